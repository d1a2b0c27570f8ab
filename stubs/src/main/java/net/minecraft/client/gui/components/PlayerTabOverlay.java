// Stand-in for Minecraft's PlayerTabOverlay, which cannot be had here; only the members this mod calls.
package net.minecraft.client.gui.components;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.Scoreboard;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The TAB list. It applies the HEAD injections into render and setVisible of the mixins that the
 * mods' mixin configs list for this class; nothing else of Mixin is rebuilt.
 */
public class PlayerTabOverlay {
    private final Minecraft minecraft;
    private final Map<String, List<Object[]>> injections = new HashMap<>();

    public PlayerTabOverlay(Minecraft minecraft) {
        this.minecraft = minecraft;
        try {
            for (String mixin : mixinClasses()) {
                Class<?> type = Class.forName(mixin);
                if (!targetsThis(mixin)) continue;
                var ctor = type.getDeclaredConstructor();
                ctor.setAccessible(true);
                // Each mixin is a separate instance whose handlers are called by reflection; with
                // real Mixin the handler code is merged into this class, so this inside a handler
                // is the overlay and shadowed members work, which they do not here.
                Object instance = ctor.newInstance();
                for (Method m : type.getDeclaredMethods()) {
                    Inject inject = m.getAnnotation(Inject.class);
                    if (inject == null || List.of(inject.at()).stream().noneMatch(at -> at.value().equals("HEAD"))) continue;
                    m.setAccessible(true);
                    for (String method : inject.method()) injections.computeIfAbsent(method, k -> new ArrayList<>()).add(new Object[]{instance, m});
                }
            }
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("Mixin could not be applied", e);
        }
    }

    private static List<String> mixinClasses() throws IOException {
        List<String> classes = new ArrayList<>();
        ClassLoader loader = PlayerTabOverlay.class.getClassLoader();
        for (var url : java.util.Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            Config toml;
            try (InputStream in = url.openStream()) { toml = new TomlParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)); }
            List<Config> mixins = toml.getOrElse("mixins", List.of());
            for (Config entry : mixins) {
                try (InputStream in = loader.getResourceAsStream(entry.get("config"))) {
                    JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    String pkg = json.get("package").getAsString();
                    for (String side : new String[]{"mixins", "client"})
                        if (json.has(side)) for (JsonElement e : json.getAsJsonArray(side)) classes.add(pkg + "." + e.getAsString());
                }
            }
        }
        return classes;
    }

    /** @Mixin is kept only in the class file, so its targets are read from there. */
    private static boolean targetsThis(String mixin) throws IOException {
        ClassNode node = new ClassNode();
        try (InputStream in = PlayerTabOverlay.class.getClassLoader().getResourceAsStream(mixin.replace('.', '/') + ".class")) {
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        }
        if (node.invisibleAnnotations == null) return false;
        for (AnnotationNode a : node.invisibleAnnotations) {
            if (!a.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;")) continue;
            for (int i = 0; i < a.values.size(); i += 2)
                if (a.values.get(i).equals("value") && ((List<?>) a.values.get(i + 1)).contains(Type.getType(PlayerTabOverlay.class))) return true;
        }
        return false;
    }

    /** Calls the HEAD injections into the method with its arguments; true when one cancels it. */
    private boolean inject(String method, Object... args) {
        // Every callback here is cancellable; real Mixin makes cancel() throw unless the injection
        // declares cancellable = true.
        CallbackInfo ci = new CallbackInfo(method, true);
        Object[] withCi = Arrays.copyOf(args, args.length + 1);
        withCi[args.length] = ci;
        for (Object[] injection : injections.getOrDefault(method, List.of())) {
            try {
                ((Method) injection[1]).invoke(injection[0], withCi);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            if (ci.isCancelled()) return true;
        }
        return false;
    }

    /**
     * Only the injections run; the game's overlay also stores the new visibility.
     */
    public void setVisible(boolean visible) { inject("setVisible", visible); }

    public void render(GuiGraphics g, int width, Scoreboard scoreboard, Objective objective) {
        if (inject("render", g, width, scoreboard, objective)) return;
        int y = 10;
        // Only names are drawn, one per line; the game's list also shows heads, latency and
        // objective scores.
        for (PlayerInfo info : minecraft.getConnection().getOnlinePlayers()) {
            g.drawCenteredString(minecraft.font, info.getProfile().getName(), width / 2, y, 0xFFFFFF);
            y += minecraft.font.lineHeight;
        }
    }
}
