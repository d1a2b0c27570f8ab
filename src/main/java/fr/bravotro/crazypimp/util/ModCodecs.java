package fr.bravotro.crazypimp.util;

import com.mojang.serialization.Codec;

import java.util.UUID;

/**
 * Codecs shared by the mod's data components.
 */
public final class ModCodecs {

    /**
     * A UUID saved in its usual text form, so it reads back to the same UUID.
     */
    public static final Codec<UUID> UUID_CODEC = Codec.STRING.xmap(UUID::fromString, UUID::toString);

    private ModCodecs() {}
}
