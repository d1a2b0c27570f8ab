// Stand-in for Minecraft's AbstractContainerMenu, which cannot be had here; only the members this mod calls.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Slots and the carried stack, with the game's click rules. */
public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() { return menuType; }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    public Slot getSlot(int index) { return slots.get(index); }
    public ItemStack getCarried() { return carried; }
    public void setCarried(ItemStack stack) { carried = stack; }
    public abstract ItemStack quickMoveStack(Player player, int index);
    public abstract boolean stillValid(Player player);
    public boolean canTakeItemForPickAll(ItemStack stack, Slot slot) { return true; }

    public void removed(Player player) {
        if (player instanceof ServerPlayer && !carried.isEmpty()) {
            if (!player.getInventory().add(carried)) player.drop(carried, false);
        }
        carried = ItemStack.EMPTY;
    }

    public void clicked(int slotId, int button, ClickType type, Player player) {
        if (slotId == -999 && (type == ClickType.PICKUP || type == ClickType.QUICK_MOVE)) {
            if (!carried.isEmpty()) {
                player.drop(button == 0 ? carried : carried.split(1), true);
                if (button == 0) carried = ItemStack.EMPTY;
            }
        } else if (slotId < 0) {
            return;
        } else if (type == ClickType.QUICK_MOVE) {
            // quickMoveStack runs once here, while Minecraft's menu calls it again and again as
            // long as it returns a non-empty stack that is still the same item as the slot's.
            if (getSlot(slotId).mayPickup(player)) quickMoveStack(player, slotId);
        } else if (type == ClickType.PICKUP) {
            pickup(getSlot(slotId), button, player);
        } else if (type == ClickType.THROW) {
            Slot slot = getSlot(slotId);
            if (carried.isEmpty() && slot.hasItem() && slot.mayPickup(player))
                player.drop(slot.remove(button == 0 ? 1 : slot.getItem().getCount()), true);
        } else if (type == ClickType.SWAP) {
            // The clicked slot and the clicker's hotbar slot `button` trade their stacks.
            Slot slot = getSlot(slotId);
            ItemStack hotbar = player.getInventory().getItem(button);
            if (slot.hasItem() && !slot.mayPickup(player) || !hotbar.isEmpty() && !slot.mayPlace(hotbar)) return;
            player.getInventory().setItem(button, slot.getItem());
            slot.set(hotbar);
        } else if (type == ClickType.PICKUP_ALL) {
            Slot clicked = getSlot(slotId);
            if (carried.isEmpty() || clicked.hasItem() && clicked.mayPickup(player)) return;
            // Slots are scanned once, from first to last, whatever the button, while Minecraft's
            // menu makes two passes, skipping full stacks on the first, and scans from the end
            // when button is not 0.
            for (Slot s : slots) {
                if (carried.getCount() >= carried.getMaxStackSize()) break;
                if (s.hasItem() && ItemStack.isSameItemSameComponents(s.getItem(), carried) && s.mayPickup(player)
                        && canTakeItemForPickAll(carried, s)) {
                    carried.grow(s.remove(carried.getMaxStackSize() - carried.getCount()).getCount());
                }
            }
        }
    }

    private void pickup(Slot slot, int button, Player player) {
        ItemStack inSlot = slot.getItem();
        if (inSlot.isEmpty()) {
            if (!carried.isEmpty() && slot.mayPlace(carried)) {
                int n = Math.min(button == 0 ? carried.getCount() : 1, slot.getMaxStackSize(carried));
                ItemStack placed = carried.split(n);
                if (carried.isEmpty()) carried = ItemStack.EMPTY;
                slot.set(placed);
            }
        } else if (slot.mayPickup(player)) {
            if (carried.isEmpty()) {
                carried = slot.remove(button == 0 ? inSlot.getCount() : (inSlot.getCount() + 1) / 2);
            } else if (slot.mayPlace(carried)) {
                if (ItemStack.isSameItemSameComponents(inSlot, carried)) {
                    int n = Math.min(button == 0 ? carried.getCount() : 1, slot.getMaxStackSize(carried) - inSlot.getCount());
                    if (n > 0) { inSlot.grow(n); carried.shrink(n); slot.setChanged(); }
                    if (carried.isEmpty()) carried = ItemStack.EMPTY;
                } else if (carried.getCount() <= slot.getMaxStackSize(carried)) {
                    ItemStack previous = inSlot;
                    slot.set(carried);
                    carried = previous;
                }
            }
        }
    }

    /** Merges into matching slots of [start, end), then empty ones; true when anything moved. */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int k = 0; k < end - start && !stack.isEmpty(); k++) {
                Slot slot = slots.get(reverse ? end - 1 - k : start + k);
                ItemStack in = slot.getItem();
                if (pass == 0 && !in.isEmpty() && ItemStack.isSameItemSameComponents(in, stack)) {
                    int n = Math.min(stack.getCount(), slot.getMaxStackSize(stack) - in.getCount());
                    if (n > 0) { in.grow(n); stack.shrink(n); slot.setChanged(); moved = true; }
                } else if (pass == 1 && in.isEmpty() && slot.mayPlace(stack)) {
                    slot.set(stack.split(Math.min(stack.getCount(), slot.getMaxStackSize(stack))));
                    moved = true;
                }
            }
        }
        return moved;
    }
}
