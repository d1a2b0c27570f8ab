/*
 * Keeps every card binder in memory, keyed by binder UUID, and mirrors it to a JSON file under the
 * mod's config folder. The static initializer loads the file the first time the class is used.
 * After that, each method that changes a binder (ensureBinderInitialized when it adds one,
 * tryClaim, storeCard, removeCard) calls save, which rewrites the whole file from binderMap. A
 * binder must first exist through ensureBinderInitialized or load, and then be claimed by a
 * player, before storeCard accepts cards for it. Only claimed binders are written to the file, so
 * an unclaimed one lasts only until the next reload or restart.
 */
package fr.bravotro.crazypimp.common.config.pokecrazy;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.item.Item;
import net.neoforged.fml.loading.FMLPaths;

import static fr.bravotro.crazypimp.core.CPConstants.MODID;

public class BinderConfig {

    /**
     * Resolves to <config dir>/crazypimp/binder.json, since MODID is "crazypimp".
     */
    private static final Path FILE =
            FMLPaths.CONFIGDIR.get()
                    .resolve(MODID)
                    .resolve("binder.json");

    
    /**
     * Holds one binder's state. owner and name stay null until tryClaim sets them. cards maps an
     * item's toString() form to how many copies are stored, and removeCard keeps every count above
     * zero.
     */
    private static class BinderData {
        UUID owner;
        String name;
        Map<String, Integer> cards = new HashMap<>();
    }


    /**
     * Holds every known binder, claimed or not. All lookups below either index or scan this map.
     */
    private static final Map<UUID, BinderData> binderMap = new HashMap<>();

    /**
     * Maps a lowercased player name to the owner UUID. It is filled by tryClaim, and by load for
     * binders whose name is not blank.
     */
    private static final Map<String, UUID> playerNameToUUID = new HashMap<>();

    static {
        // Runs once when the class is first initialized, so the first call to any public method
        // already sees the file's contents.
        load();
    }

    public static void ensureBinderInitialized(UUID binderId) {
        // putIfAbsent returns null only when the entry is new. An existing binder keeps its owner
        // and cards, and no save is done for it.
        if (binderMap.putIfAbsent(binderId, new BinderData()) == null) {
            save();
        }
    }

   
    public static UUID getOwner(UUID binderId) {
        BinderData data = binderMap.get(binderId);
        return data != null ? data.owner : null;
    }

    public static String getName(UUID binderId) {
        BinderData d = binderMap.get(binderId);
        // Returns an empty string rather than null, both for an unknown binder and for one that
        // has no name yet.
        return d != null && d.name != null ? d.name : "";
    }

    /**
     * Scans every binder in turn. If the file ever held two binders with the same owner, whichever
     * one the HashMap yields first is returned.
     */
    public static UUID getBinderOwnedBy(UUID playerId) {
        for (Map.Entry<UUID, BinderData> entry : binderMap.entrySet()) {
            if (playerId.equals(entry.getValue().owner)) {
                return entry.getKey();
            }
        }
        return null;
    }

    public static void tryClaim(UUID binderId, UUID playerId, String playerName) {
        BinderData data = binderMap.get(binderId);
        // A binder can be claimed only once: an unknown binder or one that already has an owner is
        // left untouched.
        if (data == null || data.owner != null) return;
        // Through this path a player can hold at most one binder, because a second claim finds the
        // first binder here and stops.
        if (getBinderOwnedBy(playerId) != null) return;

        data.owner = playerId;
        data.name = playerName;
        playerNameToUUID.put(playerName.toLowerCase(), playerId);
        save();
    }

    public static boolean storeCard(UUID binderId, UUID playerId, Item card) {
        BinderData data = binderMap.get(binderId);
        if (data == null) return false;
        if (!playerId.equals(data.owner)) return false;

        // The count key is the item's toString() form, which is also the string that removeCard
        // and getAllCards use.
        String id = card.toString();
        // Increments the stored count. A card not yet present goes to 1, and one already stored
        // twice goes to 3.
        data.cards.put(id, data.cards.getOrDefault(id, 0) + 1);
        save();
        return true;
    }

    public static boolean removeCard(UUID binderId, String cardId) {
        BinderData data = binderMap.get(binderId);
        if (data == null) return false;

        Integer count = data.cards.get(cardId);
        if (count == null || count <= 0) return false;

        // Removing the key at count 1 keeps the map free of zero entries. For example, a count of
        // 3 becomes 2, while a count of 1 removes the card entirely.
        if (count == 1) {
            data.cards.remove(cardId);
        } else {
            data.cards.put(cardId, count - 1);
        }

        save();
        return true;
    }

    public static Map<String, Integer> getAllCards(UUID binderId) {
        BinderData data = binderMap.get(binderId);
        if (data == null) return Map.of();
        // Returns an immutable snapshot. Later stores and removals don't show up in it, and
        // callers can't change the binder through it.
        return Map.copyOf(data.cards);
    }

    
    public static UUID getBinderIdFromName(String name) {
        // Matching is case-insensitive through equalsIgnoreCase. The first binder whose name
        // matches is returned, and a binder with no name never matches.
        String key = name.toLowerCase();
        for (var entry : binderMap.entrySet()) {
            BinderData data = entry.getValue();
            if (data.name != null && data.name.equalsIgnoreCase(key)) {
                return entry.getKey();
            }
        }
        return null;
    }

    
    private static void ensureFileExists() {
        try {
            // Creates the folder and an empty "{}" file on first run. An I/O failure is only
            // printed, and load then finds no file.
            Files.createDirectories(FILE.getParent());
            if (Files.notExists(FILE)) {
                Files.writeString(FILE, "{}");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    
    private static void load() {
        // Both maps are cleared first. A binder entry that cannot be read is skipped; a file that
        // cannot be read at all leaves both maps empty.
        binderMap.clear();
        playerNameToUUID.clear();
        ensureFileExists();

        try {
            // Reached when ensureFileExists could not create the file.
            if (!Files.exists(FILE)) return;

            String content = Files.readString(FILE);
            if (content.isBlank()) return;

            // A root that isn't a JSON object throws here. The outer catch then backs up the file,
            // and both maps stay empty.
            JsonObject root = JsonParser.parseString(content).getAsJsonObject();

            for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                try {
                    UUID binderId = UUID.fromString(entry.getKey());
                    JsonObject binderJson = entry.getValue().getAsJsonObject();

                    // "owner" is required. If it is absent, this throws and the binder is skipped.
                    // "name" is optional.
                    UUID owner = UUID.fromString(binderJson.get("owner").getAsString());
                    String name = binderJson.has("name")
                            ? binderJson.get("name").getAsString()
                            : null;

                    // "cards" is also required in practice. getAsJsonObject yields null when it is
                    // missing, so the loop below throws and the binder is skipped.
                    JsonObject cardsObject = binderJson.getAsJsonObject("cards");

                    BinderData data = new BinderData();
                    data.owner = owner;
                    data.name = name;

                    for (Map.Entry<String, JsonElement> cardEntry : cardsObject.entrySet()) {
                        data.cards.put(cardEntry.getKey(), cardEntry.getValue().getAsInt());
                    }

                    // The binder is stored only after every field has parsed, so one that fails
                    // partway never enters the map.
                    binderMap.put(binderId, data);

                    if (name != null && !name.isBlank()) {
                        playerNameToUUID.put(name.toLowerCase(), owner);
                    }
                } catch (Exception e) {
                    // A binder that cannot be read is skipped, and the others are still read.
                    keepUnreadFile();
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            keepUnreadFile();
            e.printStackTrace();
        }
    }

    /**
     * Keeps the file as it was read in binder.json.bak, since the next save rewrites binder.json
     * with only what could be read.
     */
    private static void keepUnreadFile() {
        try {
            Files.copy(FILE, FILE.resolveSibling("binder.json.bak"), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces all in-memory state with the file's contents. This also drops any unclaimed binder,
     * since save never wrote it.
     */
    public static void reload() {
        load();
    }

    /**
     * Rebuilds the whole file from binderMap on every change instead of patching it. I/O errors
     * are only printed, and the in-memory state stays as it was.
     */
    private static void save() {
        try {
            Files.createDirectories(FILE.getParent());

            JsonObject root = new JsonObject();

            for (var entry : binderMap.entrySet()) {
                BinderData data = entry.getValue();
                // Unclaimed binders are not persisted, so load never sees a binder without an
                // owner.
                if (data.owner == null) continue;

                JsonObject binderJson = new JsonObject();
                binderJson.addProperty("owner", data.owner.toString());
                if (data.name != null) {
                    binderJson.addProperty("name", data.name);
                }

                JsonObject cardsObject = new JsonObject();
                for (Map.Entry<String, Integer> cardEntry : data.cards.entrySet()) {
                    cardsObject.addProperty(cardEntry.getKey(), cardEntry.getValue());
                }

                binderJson.add("cards", cardsObject);
                root.add(entry.getKey().toString(), binderJson);
            }

            // With no claimed binders the file gets a bare "{}"; otherwise the JSON is
            // pretty-printed.
            String jsonOut = root.size() == 0
                    ? "{}"
                    : new GsonBuilder().setPrettyPrinting().create().toJson(root);

            Files.writeString(FILE, jsonOut);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
