/*
 * Keeps client-side copies of each binder's card counts, owner id and owner name, keyed by binder
 * UUID. Each sync payload replaces all three entries for its binder, and the getters fall back to
 * an empty map or zero for a binder that was never synced.
 */
package fr.bravotro.crazypimp.client.data;

import fr.bravotro.crazypimp.network.BinderSyncPayload;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class BinderClientCache {

    private static final Map<UUID, Map<String, Integer>> CARDS = new HashMap<>();
    private static final Map<UUID, UUID> OWNERS = new HashMap<>();
    private static final Map<UUID, String> NAMES = new HashMap<>();

    public static void sync(BinderSyncPayload payload) {
        CARDS.put(payload.binderId(), payload.cards());
        OWNERS.put(payload.binderId(), payload.ownerId());
        NAMES.put(payload.binderId(), payload.ownerName());
    }

    public static int getCardCount(UUID id, String card) {
        // An unknown binder or an unknown card both yield 0, so isCardStored is false in either
        // case.
        return CARDS.getOrDefault(id, Map.of()).getOrDefault(card, 0);
    }

    public static boolean isCardStored(UUID id, String card) {
        return getCardCount(id, card) > 0;
    }

    public static Map<String, Integer> getAll(UUID id) {
        return CARDS.getOrDefault(id, Map.of());
    }

    public static UUID getOwnerId(UUID id) {
        return OWNERS.get(id);
    }

    public static String getOwnerName(UUID id) {
        return NAMES.get(id);
    }

    private BinderClientCache() {}
}
