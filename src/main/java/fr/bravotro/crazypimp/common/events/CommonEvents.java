/*
 * Lets a player fill a glass bottle from a cow. On the server the handler consumes one bottle,
 * gives the mod's milk bottle, or drops it when the inventory has no room, and plays the milking
 * sound.
 */
package fr.bravotro.crazypimp.common.events;

import fr.bravotro.crazypimp.core.CPItems;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class CommonEvents {

    /**
     * Checks only the main inventory list. There is room if any slot is empty, or if a slot holds
     * the same item and components and is below its stack limit.
     */
    private static boolean canAddToInventory(Player player, ItemStack stack) {
        for (ItemStack invStack : player.getInventory().items) {

            if (invStack.isEmpty()) return true;

            if (ItemStack.isSameItemSameComponents(invStack, stack) &&
                    invStack.getCount() < invStack.getMaxStackSize()) {
                return true;
            }
        }
        return false;
    }

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteractSpecific evt) {

        if (!(evt.getTarget() instanceof Cow)) return;

        Player player = evt.getEntity();
        Level level = evt.getLevel();
        ItemStack held = evt.getItemStack();

        if (!held.is(Items.GLASS_BOTTLE)) return;

        // The inventory change and the sound happen only on the server, which syncs them to the
        // client.
        if (!level.isClientSide) {

            held.shrink(1);

            ItemStack milk = new ItemStack(CPItems.MILK_BOTTLE.get());

            if (canAddToInventory(player, milk)) {
                player.getInventory().add(milk);
            } else {
                // Passing false drops the bottle as a normal player drop rather than throwing it
                // in a random direction.
                player.drop(milk, false);
            }

            level.playSound(null, player, SoundEvents.COW_MILK, SoundSource.PLAYERS, 1.0F, 1.0F);
        }

        // The event is cancelled on both sides with SUCCESS, so client and server both treat the
        // click as handled and normal processing of the event stops.
        evt.setCanceled(true);
        evt.setCancellationResult(InteractionResult.SUCCESS);
    }
}
