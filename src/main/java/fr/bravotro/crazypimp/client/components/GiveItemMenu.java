/*
 * A container menu through which one player hands items to another. The giver's armor, offhand,
 * main inventory and hotbar are shown beside a single donation slot. On the server, a non-empty
 * stack placed in that slot is pushed straight into the target's inventory, and toasts tell both
 * players. Shift-click moves a stack into the empty donation slot or back out. Closing returns any
 * leftover to the closing player, and the menu stays open only while the target is in range or the
 * viewer is a level-4 operator.
 */
package fr.bravotro.crazypimp.client.components;

import fr.bravotro.crazypimp.client.toast.ToastType;
import fr.bravotro.crazypimp.common.config.ServerConfig;
import fr.bravotro.crazypimp.core.CPMenus;
import fr.bravotro.crazypimp.network.CPPacketSender;
import fr.bravotro.crazypimp.network.ToastPayload;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/* Menu « donner » : 4 armure, 1 offhand, 27 inv, 9 hotbar, 1 don */
public class GiveItemMenu extends AbstractContainerMenu {

    /* géométrie GUI */
    public static final int SLOT_SIZE = 18;
    public static final int PANEL_W   = 240;
    public static final int PANEL_H   = 200;
    public static final int GAP_PAN   = 40;
    public static final int LEFT_PAN_X = 20;
    public static final int RIGHT_PAN_X= LEFT_PAN_X + PANEL_W + GAP_PAN;
    public static final int INV_X     = LEFT_PAN_X + 19;
    public static final int INV_Y     = 110;

    private final Player target;
    private final Player giver;
    private final Slot   donateSlot;
    private final int    DONATE_IDX;

    /* serveur */
    public GiveItemMenu(int id, Inventory inv, Player target) {
        super(CPMenus.GIVE_MENU.get(), id);
        this.target = target;
        this.giver  = inv.player;

        // Menu slots 0-3 map to inventory indices 39 down to 36, the armor from head to feet, and
        // slot 4 is the offhand at index 40.
        for (int i = 0; i < 4; i++)                    // armure
            addSlot(new Slot(inv, 39 - i, 230, INV_Y + 2 + i * SLOT_SIZE));
        addSlot(new Slot(inv, 40, 230, INV_Y + SLOT_SIZE * 4 + 6)); // offhand

        // Menu slots 5-31 hold inventory indices 9-35, and slots 32-40 hold the hotbar, indices
        // 0-8; the donation slot then becomes menu slot 41.
        for (int r = 0; r < 3; r++)                    // main
            for (int c = 0; c < 9; c++)
                addSlot(new Slot(inv, c + r * 9 + 9, INV_X + 20 + c * SLOT_SIZE, INV_Y + 20 + r * SLOT_SIZE));
        for (int c = 0; c < 9; c++)                    // hotbar
            addSlot(new Slot(inv, c, INV_X + 20 + c * SLOT_SIZE, INV_Y + 3 * SLOT_SIZE + 24));

        /* slot de don – côté target */
        int donateX = RIGHT_PAN_X + 111;
        int donateY = INV_Y + 1;
        // The donation slot has its own one-slot container, so a stack in it belongs to neither
        // player until it is transferred. Only the giver, matched by UUID, may take it back out.
        donateSlot = addSlot(new Slot(new SimpleContainer(1), 0, donateX, donateY) {
                    @Override
                    public boolean mayPickup(Player p) { return p.getUUID().equals(giver.getUUID()); }

                    @Override
                    public void set(ItemStack stack) {
                        super.set(stack);
                        // Every server-side set with a non-empty stack starts a transfer. This
                        // includes the set of the remainder inside attemptTransfer, which checks
                        // again for room for what is left.
                        if (!giver.level().isClientSide && !stack.isEmpty()) attemptTransfer();
                    }
                });
        DONATE_IDX = slots.size() - 1;
    }

    /* shift-click */
    @Override
    public ItemStack quickMoveStack(Player player, int idx) {
        Slot slot = slots.get(idx);
        if (slot == null || !slot.hasItem()) return ItemStack.EMPTY;

        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();

        // The range 5..40 is the inventory and hotbar: the armor and offhand slots take no item
        // back, since those slots check nothing.
        if (idx == DONATE_IDX) {            // depuis le slot de don → inventaire joueur
            if (!this.moveItemStackTo(stack, 5, DONATE_IDX, false)) return ItemStack.EMPTY;
        } else {                            // depuis l inventaire → injecter dans don
            // The whole stack is copied in at once, which on the server starts the transfer; an
            // occupied donation slot blocks the shift-click.
            if (!donateSlot.hasItem()) {
                donateSlot.set(stack.copy());
                slot.set(ItemStack.EMPTY);
            } else return ItemStack.EMPTY;
        }
        slot.setChanged();
        return original;
    }

    /**
     * When there is no room, the stack stays in the donation slot and only the giver is alerted.
     * On success the target receives what fits, the rest stays in the slot (and alerts the giver),
     * and both players get a toast.
     */
    private void attemptTransfer() {
        ItemStack stack = donateSlot.getItem();
        if (stack.isEmpty()) return;

        if (!canAdd(target, stack)) {
            sendToast(giver, ToastType.ALERT,
                    target.getName().getString() + " n’a plus de place !");
            return;
        }
        // add shrinks the copy, so stack keeps its original count for the arithmetic: 64 items
        // with room for 40 leave rest at 24 and report 40 given.
        ItemStack rest = stack.copy();
        target.getInventory().add(rest);
        donateSlot.set(rest);

        int given = stack.getCount() - rest.getCount();
        sendToast(target, ToastType.SUCCESS,
                "Quelqu’un vous donne " + stack.getHoverName().getString() + " x" + given);
        sendToast(giver, ToastType.SUCCESS,
                "Vous avez donné " + stack.getHoverName().getString() + " x" + given + " à " + target.getName().getString());
    }

    /**
     * Scans only the main 36-slot list, not armor or offhand. It returns true at the first empty
     * slot or matching partial stack, which guarantees room for at least one item but not for the
     * whole stack.
     */
    private static boolean canAdd(Player p, ItemStack st) {
        for (ItemStack inv : p.getInventory().items) {
            if (inv.isEmpty()) return true;
            if (ItemStack.isSameItemSameComponents(inv, st) && inv.getCount() < inv.getMaxStackSize())
                return true;
        }
        return false;
    }

    private static void sendToast(Player p, ToastType t, String msg) {
        if (p instanceof ServerPlayer sp)
            CPPacketSender.sendToPlayer(sp, new ToastPayload(t, msg, 5000L));
    }

    /* rend l objet au joueur si on quitte le GUI */
    @Override
    public void removed(Player player) {
        super.removed(player);
        if (player.level().isClientSide) return;

        ItemStack stack = donateSlot.getItem();
        if (stack.isEmpty()) return;

        // The slot is emptied before the copy is handed over, so the item is never in both places,
        // and setting it empty does not start a transfer. Whatever the inventory refuses is
        // dropped at the player.
        ItemStack copy = stack.copy();
        donateSlot.set(ItemStack.EMPTY);
        if (!player.getInventory().add(copy)) {
            player.drop(copy, false);
        }
    }

    /* client */
    public GiveItemMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        this(id, inv, resolveTarget(inv, buf));
    }
    /**
     * Reads the target's UUID from the open-menu buffer. If that player is not loaded on the
     * client, the local player is used so the menu can still be built.
     */
    private static Player resolveTarget(Inventory inv, FriendlyByteBuf buf) {
        Player t = inv.player.level().getPlayerByUUID(buf.readUUID());
        return t != null ? t : inv.player;
    }

    @Override
    public boolean stillValid(Player p) {
        // Example: a limit of 8 is compared, squared, with 64, so a target 7.5 blocks away (56.25)
        // keeps the menu open. A limit of zero or less closes it for anyone but level-4 operators.
        if (p.hasPermissions(4)) return true;
        double max = ServerConfig.INSPECTION_MAX_DISTANCE.get();
        return target != null && !target.isRemoved() && max > 0 && p.distanceToSqr(target) <= max * max;
    }

    public Player getTarget() { return target; }
}
