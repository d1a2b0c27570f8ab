/*
 * Adds lines to item tooltips when the tooltip event fires. A CardItem writes its own lines
 * through appendCardTooltip, and a binder carrying a BINDER_OWNER component gets one grey line
 * naming that owner. Any other item, and a binder with no owner, keeps its tooltip as it is.
 */
package fr.bravotro.crazypimp.client;

import fr.bravotro.crazypimp.common.cards.CardItem;
import fr.bravotro.crazypimp.core.CPDataComponents;
import fr.bravotro.crazypimp.core.CPItems;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

/**
 * Infobulles : rareté et numéro des cartes, propriétaire d'un classeur réclamé.
 */
public class TooltipHandler {

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();

        // Cards are checked first, so the binder branch only runs for items that are not cards.
        if (stack.getItem() instanceof CardItem card) {
            card.appendCardTooltip(stack, event.getToolTip());
        } else if (stack.is(CPItems.BINDER.get()) && stack.has(CPDataComponents.BINDER_OWNER)) {
            // Worded like BinderScreen's title.
            event.getToolTip().add(Component.literal("Classeur de " + stack.get(CPDataComponents.BINDER_OWNER))
                    .withStyle(ChatFormatting.GRAY));
        }
    }
}
