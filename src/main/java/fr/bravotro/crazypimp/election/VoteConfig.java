package fr.bravotro.crazypimp.election;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.loading.FMLPaths;

/** Gère l’enregistrement des votes des joueurs. */
public class VoteConfig {

    /* ──────────  Fichier & Gson  ────────── */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Shares the config/crazypimp directory with election.json.
     */
    private static final Path FILE = FMLPaths.CONFIGDIR.get()
            .resolve("crazypimp").resolve("votes.json");
    private static final Type  LIST_TYPE = new TypeToken<List<Entry>>() {}.getType();

    /** Représente un vote enregistré pour un candidat */
    public record Entry(UUID uuid, String name, String candidate, String timestamp) {}

    /* ──────────  Données  ────────── */
    private final List<Entry> entries = new ArrayList<>();

    /* ──────────  Singleton  ────────── */
    private static final VoteConfig INSTANCE = new VoteConfig();
    public static VoteConfig get() { return INSTANCE; }

    /**
     * An IO failure here surfaces as an ExceptionInInitializerError on the first get().
     */
    private VoteConfig() { load(); }

    /* ──────────  API  ────────── */

    /**
     * Tente d’enregistrer un vote si le joueur ne possède pas déjà de vote.
     * @param player joueur voteur
     * @param candidateName nom du candidat
     * @return true si le vote a été pris en compte, false si déjà voté
     */
    public synchronized boolean registerVote(ServerPlayer player,String candidateName) {
        /* Un seul vote par UUID */
        if (hasVoted(player)) return false;

        // The name is taken from the player's name component when the vote is cast. The timestamp
        // is Instant.toString(), an ISO-8601 instant in UTC.
        entries.add(new Entry(player.getUUID(),
                player.getName().getString(),
                candidateName,
                Instant.now().toString()));
        // Every vote rewrites the whole file. If this throws, the vote is already in memory but
        // not on disk.
        save();
        return true;
    }

    /**
     * Indique si le joueur a déjà voté pour qui que ce soit.
     */
    public synchronized boolean hasVoted(ServerPlayer player) {
        // Only the UUID counts, so a renamed player still counts as having voted.
        return entries.stream().anyMatch(e -> e.uuid().equals(player.getUUID()));
    }

    /** Liste complète, « lecture seule » pour les autres classes */
    public synchronized List<Entry> getAllVotes() {
        // The snapshot cannot be modified and does not change when votes are added later.
        return List.copyOf(entries);
    }

    /* ──────────  Persistance interne  ────────── */

    private void load() {
        try {
            if (Files.notExists(FILE)) {
                /* Fichier manquant : on le crée immédiatement */
                Files.createDirectories(FILE.getParent());
                // Creates the file with an empty list so later loads find it.
                save();          // écrit une liste vide
                return;
            }
            String json = Files.readString(FILE);
            // Returns null for an empty file, which leaves the list empty.
            List<Entry> list = GSON.fromJson(json, LIST_TYPE);
            if (list != null) entries.addAll(list);
        } catch (IOException e) {
            throw new RuntimeException("Unable to load votes.json", e);
        }
    }

    private void save() {
        try {
            Files.createDirectories(FILE.getParent());  // config/crazypimp
            // TRUNCATE_EXISTING clears the old content before the shorter list is written.
            Files.writeString(FILE,
                    GSON.toJson(entries, LIST_TYPE),
                    StandardOpenOption.CREATE,
                    StandardOpenOption.TRUNCATE_EXISTING,
                    StandardOpenOption.WRITE);
        } catch (IOException e) {
            throw new RuntimeException("Unable to save votes.json", e);
        }
    }

    /** Supprime un vote en fonction du nom (sans tenir compte de la casse) ou de l’UUID */
    public synchronized boolean removeByNameOrUUID(String input) {
        // null for any input that is not a UUID, so only name matching applies then.
        UUID uuid = tryParseUUID(input);

        boolean removed = entries.removeIf(e ->
                e.name().equalsIgnoreCase(input) || (uuid != null && e.uuid().equals(uuid)));

        // Writes the file only when at least one entry was removed.
        if (removed) save();
        return removed;
    }

    /**
     * Returns null instead of throwing so that plain names can fall through to name matching.
     */
    private UUID tryParseUUID(String input) {
        try {
            return UUID.fromString(input);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
