/*
 * Keeps a persistent whitelist of (UUID, name) entries in
 * config/crazypimp/inspection_whitelist.json behind a single shared instance. The instance loads
 * the file while the class initialises. add and remove change the in-memory list and then rewrite
 * the whole file. All public methods synchronise on the instance, and getAll returns a snapshot,
 * so callers never hold the live list.
 */
package fr.bravotro.crazypimp.common.config.alt_click;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.loading.FMLPaths;

public final class InspectionWhitelistConfig {

    /** Entrée de liste blanche : UUID + nom du joueur */
    public record Entry(UUID uuid, String name) {}

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path   FILE   = FMLPaths.CONFIGDIR.get()
                                                           .resolve("crazypimp")
                                                           .resolve("inspection_whitelist.json");
    /**
     * TypeToken keeps the generic List<Entry> type that Gson needs to rebuild records; a raw List
     * would not deserialise into Entry objects.
     */
    private static final Type   LIST_TYPE = new TypeToken<List<Entry>>() {}.getType();

    /* ---------- État ---------- */
    private final List<Entry> entries = new ArrayList<>();

    /**
     * Eager singleton: load runs during class initialisation, so an I/O failure there surfaces as
     * an initialiser error on first use of the class.
     */
    private static final InspectionWhitelistConfig INSTANCE = new InspectionWhitelistConfig();
    public static InspectionWhitelistConfig get() { return INSTANCE; }

    /* ---------- Constructeur ---------- */
    private InspectionWhitelistConfig() { load(); }

    /* ---------- Accès public ---------- */

    public synchronized boolean isAllowed(UUID id) {
        // Matching is by UUID only; the stored name plays no part in permission checks.
        return entries.stream().anyMatch(e -> e.uuid.equals(id));
    }

    /**
     * @return true si le joueur n’était pas déjà présent
     */
    public synchronized boolean add(ServerPlayer player) {
        if (isAllowed(player.getUUID())) return false;
        // The name is captured at the moment of adding and is not refreshed if the player renames.
        entries.add(new Entry(player.getUUID(), player.getGameProfile().getName()));
        save();
        return true;
    }

    /**
     * @return true si une entrée a été supprimée
     */
    public synchronized boolean remove(UUID id) {
        // removeIf drops every entry with that UUID, and the file is rewritten only when something
        // was removed.
        boolean removed = entries.removeIf(e -> e.uuid.equals(id));
        if (removed) save();
        return removed;
    }

    public synchronized List<Entry> getAll() {
        // List.copyOf returns an unmodifiable snapshot, so later add or remove calls do not show
        // up in a list already returned.
        return List.copyOf(entries);
    }

    /* ---------- Persistance ---------- */

    private void load() {
        try {
            // On first run the directory is created and an empty list is written, giving later
            // loads a file to read.
            if (Files.notExists(FILE)) {
                Files.createDirectories(FILE.getParent());
                save();
                return;
            }
            String json = Files.readString(FILE);
            List<Entry> list = GSON.fromJson(json, LIST_TYPE);
            // Gson yields null for an empty file, in which case the list simply stays empty.
            if (list != null) entries.addAll(list);
        } catch (IOException e) {
            throw new RuntimeException("Impossible de charger inspection_whitelist.json", e);
        }
    }

    private void save() {
        try {
            Files.createDirectories(FILE.getParent());
            // TRUNCATE_EXISTING ensures a shorter list does not leave trailing bytes of the
            // previous content.
            Files.writeString(
                    FILE,
                    GSON.toJson(entries, LIST_TYPE),
                    StandardOpenOption.CREATE,
                    StandardOpenOption.TRUNCATE_EXISTING,
                    StandardOpenOption.WRITE
            );
        } catch (IOException e) {
            // The in-memory change has already happened when this is thrown, so the exception
            // propagates out of add or remove with the list and file differing.
            throw new RuntimeException("Impossible de sauvegarder inspection_whitelist.json", e);
        }
    }
}
