/*
 * Stores the election candidate list as (UUID, name) entries in config/crazypimp/election.json
 * through one shared instance loaded at class initialisation. add, remove and clear each change
 * the in-memory list and then rewrite the whole file. uuids and getAll hand out copies for lookups
 * and display. Every public method synchronises on the instance, so a check followed by a change
 * inside one method cannot interleave with another caller.
 */
package fr.bravotro.crazypimp.common.config.election;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.loading.FMLPaths;

public final class CandidateConfig {

    /* ---------------------------------------------------------------------
     * Types
     * ------------------------------------------------------------------- */
    public record Entry(UUID uuid, String name) {}

    /* ---------------------------------------------------------------------
     * Fichiers & JSON helpers
     * ------------------------------------------------------------------- */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path   FILE = FMLPaths.CONFIGDIR.get()
                                                        .resolve("crazypimp")
                                                        .resolve("election.json");
    /**
     * Captures the generic List<Entry> type so Gson rebuilds Entry records instead of generic
     * maps.
     */
    private static final Type   LIST_TYPE = new TypeToken<List<Entry>>() {}.getType();

    /* ---------------------------------------------------------------------
     * État
     * ------------------------------------------------------------------- */
    private final List<Entry> entries = new ArrayList<>();

    /* ---------------------------------------------------------------------
     * Singleton
     * ------------------------------------------------------------------- */
    private static final CandidateConfig INSTANCE = new CandidateConfig();
    /**
     * The instance is created during class initialisation, so the first call to get() triggers the
     * file load.
     */
    public static CandidateConfig get() { return INSTANCE; }

    /**
     * The entries list is an instance field initialised before this body runs, so load can fill
     * it.
     */
    private CandidateConfig() { load(); }

    /* ---------------------------------------------------------------------
     * Public API
     * ------------------------------------------------------------------- */
    public synchronized boolean add(ServerPlayer player) {
        // A player already on the list is rejected by UUID and the file is left untouched; for
        // example, adding the same player twice returns true, then false.
        if (getEntry(player.getUUID()).isPresent()) return false;
        entries.add(toEntry(player));
        save();
        return true;
    }

    public synchronized boolean remove(UUID id) {
        // Every entry with a matching UUID is removed; save runs only if at least one went.
        boolean removed = entries.removeIf(e -> e.uuid.equals(id));
        if (removed) save();
        return removed;
    }

    /**
     * Saves unconditionally, so clearing an already empty list still rewrites the file as an empty
     * array.
     */
    public synchronized void clear() {
        entries.clear();
        save();
    }

    /**
     * A new HashSet is built on every call, so callers can mutate it freely and list order is not
     * kept.
     */
    public synchronized Set<UUID> uuids() {
        Set<UUID> s = new HashSet<>();
        entries.forEach(e -> s.add(e.uuid));
        return s;
    }

    public synchronized List<Entry> getAll() {
        // Unmodifiable snapshot in insertion order, detached from later changes.
        return List.copyOf(entries);
    }

    /* ---------------------------------------------------------------------
     * Internal helpers
     * ------------------------------------------------------------------- */
    private void load() {
        try {
            if (Files.notExists(FILE)) {
                Files.createDirectories(FILE.getParent());
                save();  // crée un fichier avec une liste vide
                return;
            }
            String json = Files.readString(FILE);
            List<Entry> list = GSON.fromJson(json, LIST_TYPE);
            // An empty file parses to null, which leaves the candidate list empty instead of
            // failing.
            if (list != null) entries.addAll(list);
        } catch (IOException e) {
            throw new RuntimeException("Unable to load election.json", e);
        }
    }

    private void save() {
        try {
            Files.createDirectories(FILE.getParent());
            // Writes the full list each time, truncating the old content so no stale bytes remain.
            Files.writeString(
                    FILE,
                    GSON.toJson(entries, LIST_TYPE),
                    StandardOpenOption.CREATE,      // crée le fichier
                    StandardOpenOption.TRUNCATE_EXISTING,
                    StandardOpenOption.WRITE
            );
        } catch (IOException e) {
            // The list was already changed in memory when this escapes, so callers see the
            // exception after the change.
            throw new RuntimeException("Unable to save election.json", e);
        }
    }

    /**
     * Uses the game-profile name as it is at registration time.
     */
    private static Entry toEntry(ServerPlayer p) {
        return new Entry(p.getUUID(), p.getGameProfile().getName());
    }

    /**
     * Linear scan returning the first UUID match; add only uses it to test presence.
     */
    private Optional<Entry> getEntry(UUID id) {
        return entries.stream().filter(e -> e.uuid.equals(id)).findFirst();
    }
}
