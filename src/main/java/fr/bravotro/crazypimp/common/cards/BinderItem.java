package fr.bravotro.crazypimp.common.cards;

import fr.bravotro.crazypimp.core.CPDataComponents;
import fr.bravotro.crazypimp.platform.PlatformHooks;

import java.util.UUID;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Classeur de cartes. Sur le serveur, un classeur sans BINDER_UUID en reçoit un nouveau, au plus
 * tard à sa première utilisation, pour pouvoir être réclamé ; sur le client, il ouvre BinderScreen.
 */
public class BinderItem extends Item {

    public BinderItem(Properties props) {
        super(props);
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        // Done while the binder sits in an inventory, so the client already holds the id when it
        // first opens the screen.
        if (!level.isClientSide) ensureBinderId(stack);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        if (level.isClientSide) {
            PlatformHooks.openBinderScreen(stack);
        } else {
            ensureBinderId(stack);
        }

        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }

    private static void ensureBinderId(ItemStack stack) {
        if (!stack.has(CPDataComponents.BINDER_UUID)) {
            stack.set(CPDataComponents.BINDER_UUID, UUID.randomUUID());
        }
    }
}
