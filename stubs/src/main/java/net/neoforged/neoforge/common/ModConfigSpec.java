// Stand-in for NeoForge's ModConfigSpec, which cannot be had here; only the members this mod calls.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Function;

/**
 * Values come from a TOML path passed to load, with unreadable files read as empty and missing or
 * invalid entries replaced by their defaults; NeoForge loads a spec through its registered mod
 * config instead.
 */
public final class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private Path file;
    private volatile boolean loaded;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
        for (ConfigValue<?> v : values) v.spec = this;
    }

    /** Reads the TOML file (if any), fixes missing/invalid entries with defaults, and writes it back. */
    public synchronized void load(Path file) {
        this.file = file;
        Path parent = file.toAbsolutePath().getParent();
        try {
            if (parent != null) Files.createDirectories(parent);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        UnmodifiableConfig in = null;
        if (Files.exists(file)) {
            try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                in = new TomlParser().parse(r);
            } catch (Exception e) {
                in = null; // unreadable or invalid: treated as empty
            }
        }
        for (ConfigValue<?> v : values) {
            Object raw = null;
            try {
                if (in != null) raw = in.get(v.path);
            } catch (RuntimeException ignored) {
                // a parent of the path is not a table
            }
            v.accept(raw);
        }
        loaded = true;
        save();
    }

    private synchronized void save() {
        CommentedConfig out = TomlFormat.newConfig(LinkedHashMap::new);
        for (ConfigValue<?> v : values) {
            out.set(v.path, v.value);
            if (v.comment != null) out.setComment(v.path, v.comment);
        }
        try (Writer w = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
            new TomlWriter().write(out, w);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        /** Comments pile up until the next define, which takes them all. */
        public Builder comment(String text) {
            comment = comment == null ? text : comment + "\n" + text;
            return this;
        }

        private <V extends ConfigValue<?>> V add(V v) {
            values.add(v);
            comment = null;
            return v;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path, defaultValue, comment));
        }

        public ConfigValue<String> define(String path, String defaultValue) {
            return add(new ConfigValue<>(path, defaultValue, comment, o -> o instanceof String s ? s : null));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path, defaultValue, comment, min, max));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(path, defaultValue, comment, min, max));
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(new ArrayList<>(values));
        }
    }

    public static class ConfigValue<T> {
        private final String path;
        private final T defaultValue;
        private final String comment;
        private final Function<Object, T> check; // returns null when the raw value is unusable
        private ModConfigSpec spec;
        private volatile T value;

        private ConfigValue(String path, T defaultValue, String comment, Function<Object, T> check) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
            this.check = check;
        }

        private void accept(Object raw) {
            T v = raw == null ? null : check.apply(raw);
            value = v == null ? defaultValue : v;
        }

        public T get() {
            if (spec == null || !spec.loaded) throw new IllegalStateException("Cannot get config value before config is loaded.");
            return value;
        }

        /** Changes the value in memory and rewrites the file (if the spec is loaded). */
        public void set(T newValue) {
            value = newValue;
            // Once loaded, every set rewrites the whole file at once, while NeoForge's set changes
            // only the value in memory until save is called.
            if (spec != null && spec.loaded) spec.save();
        }

    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        private BooleanValue(String path, boolean def, String comment) {
            super(path, def, comment, o -> o instanceof Boolean b ? b : null);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private IntValue(String path, int def, String comment, int min, int max) {
            super(path, def, comment, o -> (o instanceof Integer || o instanceof Long)
                    && ((Number) o).longValue() >= min && ((Number) o).longValue() <= max ? ((Number) o).intValue() : null);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private DoubleValue(String path, double def, String comment, double min, double max) {
            super(path, def, comment, o -> o instanceof Number n
                    && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null);
        }
    }
}
