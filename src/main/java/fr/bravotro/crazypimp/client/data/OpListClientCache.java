/*
 * Keeps the client's set of operator UUIDs: set replaces the whole set, and isOp checks membership
 * in it.
 */
package fr.bravotro.crazypimp.client.data;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class OpListClientCache {

    private static final Set<UUID> OP_UUIDS = new HashSet<>();

    public static void set(Set<UUID> uuids) {
        OP_UUIDS.clear();
        OP_UUIDS.addAll(uuids);
    }

    public static boolean isOp(UUID uuid) {
        return OP_UUIDS.contains(uuid);
    }
}
