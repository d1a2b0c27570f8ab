/*
 * Records election votes as (UUID, player name, candidate, timestamp) entries in
 * config/crazypimp/votes.json through one shared instance loaded at class initialisation.
 * registerVote appends an entry and rewrites the file. hasVoted and inCooldown derive limits from
 * the stored entries plus ServerConfig values read on each call, so config edits apply without
 * reloading votes. removeByNameOrUUID lets one string match either a stored name or a UUID.
 */
package fr.bravotro.crazypimp.common.config.election;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import fr.bravotro.crazypimp.common.config.ServerConfig;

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

/**
 * Votes stored in config/crazypimp/votes.json, at most election.maxVotesPerPlayer per player UUID.
 */
public class VoteConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE = FMLPaths.CONFIGDIR.get()
                                                     .resolve("crazypimp")
                                                     .resolve("votes.json");
    /**
     * Generic list type for Gson so votes deserialise back into Entry records.
     */
    private static final Type LIST_TYPE = new TypeToken<List<Entry>>() {}.getType();

    /**
     * timestamp holds Instant.toString() output (ISO-8601) and is parsed back with Instant.parse
     * in inCooldown.
     */
    public record Entry(UUID uuid, String name, String candidate, String timestamp) {}

    private final List<Entry> entries = new ArrayList<>();
    /**
     * Declared after the Gson and path constants, so those are set when the constructor's load
     * runs.
     */
    private static final VoteConfig INSTANCE = new VoteConfig();

    public static VoteConfig get() { return INSTANCE; }

    private VoteConfig() {
        load();
    }

    /**
     * Returns false once the UUID has recorded election.maxVotesPerPlayer votes. candidateName is
     * stored as given, with no check against the candidate list.
     */
    public synchronized boolean registerVote(ServerPlayer player, String candidateName) {
        // The limit check and the append run under the same lock, so two concurrent calls cannot
        // both pass at the last allowed vote; the cooldown is not checked here.
        if (hasVoted(player)) return false;

        // Unlike the candidate and whitelist entries, the name comes from getName().getString()
        // rather than the game profile.
        entries.add(new Entry(
            player.getUUID(),
            player.getName().getString(),
            candidateName,
            Instant.now().toString()
        ));
        save();
        return true;
    }

    public synchronized boolean hasVoted(ServerPlayer player) {
        // Counts entries for this UUID against the configured maximum; with a maximum of 2, a
        // player with 2 stored votes gets 2 >= 2, so true and further votes are refused.
        return entries.stream().filter(e -> e.uuid().equals(player.getUUID())).count() >= ServerConfig.MAX_VOTES_PER_PLAYER.get();
    }

    /**
     * True until election.voteCooldown ticks (50 ms each) have passed since the player's last vote,
     * read from its stored timestamp.
     */
    public synchronized boolean inCooldown(ServerPlayer player) {
        // Ticks become milliseconds at 50 each; with 200 ticks, since is 10 s ago, so a vote
        // stored 5 s ago is after since and the player is still in cooldown. Any of the player's
        // votes can trigger it.
        Instant since = Instant.now().minusMillis(ServerConfig.VOTING_COOLDOWN_TICKS.get() * 50L);
        return entries.stream().anyMatch(e -> e.uuid().equals(player.getUUID()) && Instant.parse(e.timestamp()).isAfter(since));
    }

    public synchronized List<Entry> getAllVotes() {
        // Unmodifiable snapshot of all votes, unaffected by later registrations or removals.
        return List.copyOf(entries);
    }

    private void load() {
        try {
            // First run writes an empty list so the file exists for later loads.
            if (Files.notExists(FILE)) {
                Files.createDirectories(FILE.getParent());
                save();
                return;
            }
            String json = Files.readString(FILE);
            List<Entry> list = GSON.fromJson(json, LIST_TYPE);
            // Gson returns null for an empty file; the null check keeps the vote list empty.
            if (list != null) entries.addAll(list);
        } catch (IOException e) {
            throw new RuntimeException("Unable to load votes.json", e);
        }
    }

    private void save() {
        try {
            Files.createDirectories(FILE.getParent());
            // The whole vote list is rewritten on every change, truncating the previous content.
            Files.writeString(
                FILE,
                GSON.toJson(entries, LIST_TYPE),
                StandardOpenOption.CREATE,
                StandardOpenOption.TRUNCATE_EXISTING,
                StandardOpenOption.WRITE
            );
        } catch (IOException e) {
            throw new RuntimeException("Unable to save votes.json", e);
        }
    }
    
    public synchronized boolean removeByNameOrUUID(String input) {
        // A null result means the input is not UUID-formatted, so only name matching applies
        // below.
        UUID uuid = tryParseUUID(input);
        // Removes every vote whose stored name matches ignoring case or whose UUID matches, so all
        // of a player's votes go at once.
        boolean removed = entries.removeIf(e ->
            e.name().equalsIgnoreCase(input) ||
            (uuid != null && e.uuid().equals(uuid))
        );
        // The file is rewritten only when at least one vote was removed.
        if (removed) save();
        return removed;
    }

    /**
     * Returns null instead of throwing, so any free-form name can be passed to removeByNameOrUUID.
     */
    private UUID tryParseUUID(String input) {
        try {
            return UUID.fromString(input);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

}
