// Stand-in for NeoForge's IPayloadContext, which cannot be had here; only the members this mod calls.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

@FunctionalInterface
public interface IPayloadContext {
    /** The receiving side's player: the server player for a server-bound payload, the local player otherwise. */
    Player player();
}
