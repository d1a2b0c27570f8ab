/*
 * Stops a player from dismounting another player on the dedicated server unless
 * RequestCarryPayload.isDismountAllowed clears the passenger's UUID; mounting, and any pair that
 * is not player on player, passes through untouched.
 */
package fr.bravotro.crazypimp.events;

import fr.bravotro.crazypimp.network.alt_click_actions.RequestCarryPayload;

import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityMountEvent;

@EventBusSubscriber(modid = "crazypimp", value = Dist.DEDICATED_SERVER, bus = EventBusSubscriber.Bus.GAME)
public final class CarryEvents {

    private CarryEvents() {}

    @SubscribeEvent
    public static void onMount(EntityMountEvent e) {
        // The same event fires for mounting, and only the dismount side is filtered.
        if (e.isMounting()) return;
        if (!(e.getEntityMounting() instanceof Player passenger)) return;
        if (!(e.getEntityBeingMounted() instanceof Player)) return;
        if (RequestCarryPayload.isDismountAllowed(passenger.getUUID())) return;
        e.setCanceled(true);
    }
}
