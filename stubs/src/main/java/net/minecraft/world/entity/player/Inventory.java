// Stand-in for Minecraft's Inventory, which cannot be had here; only the members this mod calls.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** Indexes 0-35 main (0-8 the hotbar), 36-39 armor, 40 offhand. */
public class Inventory implements Container {
    public final List<ItemStack> items = emptyList(36);
    public final List<ItemStack> armor = emptyList(4);
    public final List<ItemStack> offhand = emptyList(1);
    public final Player player;
    public int selected;

    public Inventory(Player player) { this.player = player; }

    private static List<ItemStack> emptyList(int size) {
        ItemStack[] a = new ItemStack[size];
        Arrays.fill(a, ItemStack.EMPTY);
        return Arrays.asList(a);
    }

    @Override public int getContainerSize() { return 41; }

    @Override public ItemStack getItem(int slot) {
        return slot < 36 ? items.get(slot) : slot < 40 ? armor.get(slot - 36) : offhand.get(0);
    }

    @Override public void setItem(int slot, ItemStack stack) {
        if (slot < 36) items.set(slot, stack);
        else if (slot < 40) armor.set(slot - 36, stack);
        else offhand.set(0, stack);
    }

    public ItemStack getSelected() { return items.get(selected); }

    public boolean contains(Predicate<ItemStack> predicate) {
        for (int i = 0; i < getContainerSize(); i++) if (predicate.test(getItem(i))) return true;
        return false;
    }

    /** Merges into matching stacks, then fills empty main slots; false when not all of it fits. */
    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) return false;
        // Scans from slot 0, while Minecraft tries the selected slot and the offhand first when
        // merging.
        for (int i = 0; i < 36 && !stack.isEmpty(); i++) {
            ItemStack slot = items.get(i);
            if (!slot.isEmpty() && ItemStack.isSameItemSameComponents(slot, stack)) {
                int moved = Math.min(stack.getCount(), slot.getMaxStackSize() - slot.getCount());
                if (moved > 0) { slot.grow(moved); stack.shrink(moved); }
            }
        }
        for (int i = 0; i < 36 && !stack.isEmpty(); i++) {
            if (items.get(i).isEmpty()) items.set(i, stack.split(stack.getMaxStackSize()));
        }
        return stack.isEmpty();
    }

    /** Lets each carried item run its inventory tick. */
    public void tick() {
        for (int i = 0; i < getContainerSize(); i++) {
            ItemStack stack = getItem(i);
            // Passes the whole-inventory index, while Minecraft passes each stack's index within
            // its own list, so armor and offhand count from 0.
            if (!stack.isEmpty()) stack.getItem().inventoryTick(stack, player.level(), player, i, i == selected);
        }
    }
}
