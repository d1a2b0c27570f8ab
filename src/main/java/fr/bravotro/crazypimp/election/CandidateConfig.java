/*
 * Keeps the list of election candidates in memory and mirrors it to config/crazypimp/election.json
 * as a pretty-printed JSON array of UUID and name entries. The single instance loads the file when
 * the class is first used and creates an empty file if none exists. Each call that changes the
 * list rewrites the whole file. The public methods are synchronized on the instance, so adds,
 * removals and reads do not interleave, and the read methods return copies that callers cannot use
 * to change the stored list.
 */
package fr.bravotro.crazypimp.election;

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

/**
 * Persistance des candidats :
 *  - config/crazypimp/election.json
 *  - stockage par UUID (et nom pour mémoire), ajout unique
 */
public final class CandidateConfig {

    /* ------------------ Fichier & Gson ------------------ */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Static fields initialize in declaration order, and INSTANCE below calls load() during that
     * pass, so GSON, FILE and LIST_TYPE must stay declared above it.
     */
    private static final Path FILE = FMLPaths.CONFIGDIR.get()
            .resolve("crazypimp").resolve("election.json");
    private static final Type LIST_TYPE = new TypeToken<List<Entry>>() {}.getType();

    /* ------------------ Données ------------------ */
    public record Entry(UUID uuid, String name) {}

    private final List<Entry> entries = new ArrayList<>();

    /* ------------------ Singleton ------------------ */
    private static final CandidateConfig INSTANCE = new CandidateConfig();
    public static CandidateConfig get() { return INSTANCE; }

    private CandidateConfig() { load(); }

    /* ------------------ API ------------------ */

    /** Ajoute un candidat (refus si déjà présent) */
    public synchronized boolean add(ServerPlayer player) {
        // Duplicates are detected by UUID only: a player who has been renamed still matches their
        // existing entry, and the stored name is not updated.
        if (getEntry(player.getUUID()).isPresent()) return false;
        entries.add(toEntry(player));
        save();
        return true;
    }

    /** Supprime par UUID */
    public synchronized boolean remove(UUID id) {
        // Removes every entry with that UUID, which is normally at most one because add refuses
        // duplicates; the file is rewritten only when something was removed.
        boolean removed = entries.removeIf(e -> e.uuid.equals(id));
        if (removed) save();
        return removed;
    }

    /** Vide la liste entière */
    public synchronized void clear() {
        entries.clear();
        save();
    }

    /** Retourne tous les UUID des candidats */
    public synchronized Set<UUID> uuids() {
        Set<UUID> s = new HashSet<>();
        entries.forEach(e -> s.add(e.uuid));
        return s;
    }

    /** Retourne la liste complète des candidats (copie immuable) */
    public synchronized List<Entry> getAll() {
        return List.copyOf(entries);
    }

    /* ------------------ Persistence ------------------ */
    private void load() {
        try {
            if (Files.notExists(FILE)) {
                Files.createDirectories(FILE.getParent());
                save();
                return;
            }
            String json = Files.readString(FILE);
            // An empty file parses to null, which leaves the list empty instead of failing.
            List<Entry> list = GSON.fromJson(json, LIST_TYPE);
            if (list != null) entries.addAll(list);
        } catch (IOException e) {
            // This runs during class initialization, so an I/O failure here makes the first call
            // to get() fail with an initializer error.
            throw new RuntimeException("Unable to load election.json", e);
        }
    }

    private void save() {
        try {
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE,
                    GSON.toJson(entries, LIST_TYPE),
                    StandardOpenOption.CREATE,
                    StandardOpenOption.TRUNCATE_EXISTING,
                    StandardOpenOption.WRITE);
        } catch (IOException e) {
            throw new RuntimeException("Unable to save election.json", e);
        }
    }

    /* ------------------ Utils ------------------ */
    private static Entry toEntry(ServerPlayer p) {
        return new Entry(p.getUUID(), p.getGameProfile().getName());
    }

    private Optional<Entry> getEntry(UUID id) {
        return entries.stream().filter(e -> e.uuid.equals(id)).findFirst();
    }
}
