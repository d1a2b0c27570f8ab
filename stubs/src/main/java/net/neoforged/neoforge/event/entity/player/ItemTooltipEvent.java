// Stand-in for NeoForge's ItemTooltipEvent, which cannot be had here; only the members this mod calls.
package net.neoforged.neoforge.event.entity.player;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

public class ItemTooltipEvent extends Event {
    private final ItemStack stack;
    private final List<Component> toolTip;
    private final Player player;

    public ItemTooltipEvent(ItemStack stack, List<Component> toolTip, Player player) {
        this.stack = stack;
        this.toolTip = toolTip;
        this.player = player;
    }

    public ItemStack getItemStack() { return stack; }
    public List<Component> getToolTip() { return toolTip; }
    public Player getEntity() { return player; }
}
