/*
 * A container menu that shows an inspector their own inventory beside a target player's inventory
 * and lets them move items in both. On the server, opening the menu logs the start and, unless the
 * inspector is a spectator, tells the target in chat; closing it logs the end. Each server-side
 * click runs the vanilla handling first. The code then compares the cursor and the slot before and
 * after to log picks, deposits, drops and swaps against the player who owns them. Shift-click does
 * nothing, a double-click collects only from the container the first click came from, and the menu
 * closes once the target is out of range unless the viewer is a level-4 operator.
 */
package fr.bravotro.crazypimp.client.components;

import fr.bravotro.crazypimp.common.config.ServerConfig;
import fr.bravotro.crazypimp.core.CPMenus;
import fr.bravotro.crazypimp.util.InspectionLogger;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class InspectionMenu extends AbstractContainerMenu {

    /* ---------- Géométrie GUI (utilisée par le client) ---------- */
    public static final int SLOT_SIZE   = 18;
    public static final int PANEL_W     = 240;
    public static final int PANEL_H     = 200;
    public static final int GAP_PANELS  = 40;

    public static final int LEFT_PAN_X  = 20;
    /**
     * This works out to 300, so ARMOR_X and ARMOR_Y below are 210 and 92.
     */
    public static final int RIGHT_PAN_X = LEFT_PAN_X + PANEL_W + GAP_PANELS;

    public static final int SKIN_X      = 16;
    public static final int SKIN_Y      = 10;

    public static final int INV_X       = LEFT_PAN_X + 19;
    public static final int INV_Y       = 110;

    public static final int ARMOR_X     = RIGHT_PAN_X - 90;
    public static final int ARMOR_Y     = INV_Y - 18;
    /* ----------------------------------------------------------- */

    private final Player target;
    /**
     * The player who opened the menu; every log entry is attributed to them.
     */
    private final Player inspector;

    /**
     * The container a left-click pickup started from. canTakeItemForPickAll only collects from
     * it.
     */
    private Container pickAllSource = null;

    /* --------------------------------------------------------------------- */
    /* --------------------------- SERVEUR --------------------------------- */
    /* --------------------------------------------------------------------- */
    public InspectionMenu(int containerId, Inventory playerInv, Player target) {
        super(CPMenus.INSPECTION_MENU.get(), containerId);
        this.target = target;
        this.inspector = playerInv.player;

        /* ---- journalisation + notif côté serveur ---------------------- */
        if (!inspector.level().isClientSide
                && inspector instanceof ServerPlayer sp
                && target instanceof ServerPlayer tp) {

            InspectionLogger.logInspectStart(sp, tp);

            if (!sp.isSpectator()) {                                    // masquer si spectateur
                // The time uses the Europe/Paris zone whatever the server's own zone is, and the
                // section-sign codes color the bracketed timestamp and the message.
                String time = ZonedDateTime.now(ZoneId.of("Europe/Paris"))
                        .format(DateTimeFormatter.ofPattern("HH:mm:ss"));
                tp.sendSystemMessage(Component.literal(
                        "§7[" + time + "] §e" + sp.getName().getString() + " est en train de vous fouiller."
                ));
            }
        }
        /* --------------------------------------------------------------- */

        final Inventory tInv = target.getInventory();

        /* 1) Armor + offhand – gauche */
        for (int i = 0; i < 4; i++)
            this.addSlot(new Slot(playerInv, 39 - i, 230, INV_Y + 2 + i * SLOT_SIZE));
        // Menu slots 0-3 above map to the inspector's inventory indices 39 down to 36, the armor,
        // and this one, slot 4, to the offhand. Slots 5-31 and 32-40 below are their main
        // inventory and hotbar.
        this.addSlot(new Slot(playerInv, 40, 230, INV_Y + SLOT_SIZE * 4 + 6));

        /* 2) Inventaire joueur – gauche ------------------------------ */
        for (int r = 0; r < 3; r++)
            for (int c = 0; c < 9; c++)
                this.addSlot(new Slot(playerInv,
                        c + r * 9 + 9,
                        INV_X + 20 + c * SLOT_SIZE,
                        INV_Y + 20 + r * SLOT_SIZE));

        for (int c = 0; c < 9; c++)
            this.addSlot(new Slot(playerInv,
                    c,
                    INV_X + 20 + c * SLOT_SIZE,
                    INV_Y + 3 * SLOT_SIZE + 24));

        /* 3) Armor target – droite ----------------------------------- */
        for (int i = 0; i < 4; i++)
            this.addSlot(new Slot(tInv, 39 - i, 510, INV_Y + 2 + i * SLOT_SIZE));
        // The target's side keeps the same order: slots 41-44 are armor, 45 the offhand, 46-72 the
        // main inventory and 73-81 the hotbar, 82 slots in all.
        this.addSlot(new Slot(tInv, 40, 510, INV_Y + SLOT_SIZE * 4 + 6));

        /* 4) Inventaire target – droite ------------------------------ */
        for (int r = 0; r < 3; r++)
            for (int c = 0; c < 9; c++)
                this.addSlot(new Slot(tInv,
                        c + r * 9 + 9,
                        339 + c * SLOT_SIZE,
                        INV_Y + 20 + r * SLOT_SIZE));

        for (int c = 0; c < 9; c++)
            this.addSlot(new Slot(tInv,
                    c,
                    339 + c * SLOT_SIZE,
                    INV_Y + 3 * SLOT_SIZE + 24));
    }

    /* --------------------------------------------------------------------- */
    /* ----------------- DÉPÔT / RETRAIT  DANS / DEPUIS LES SLOTS ----------- */
    /* --------------------------------------------------------------------- */
    @Override
    public void clicked(int slotId, int button, net.minecraft.world.inventory.ClickType type, Player player) {
        // The client only predicts the vanilla result; logging and tracking of the pick-all source
        // happen on the server alone.
        if (player.level().isClientSide) {
            super.clicked(slotId, button, type, player);
            return;
        }

        // Ids outside the slot list, such as -999 for a click outside the window, give a null
        // slot, and the checks that follow rely on validSlot rather than on the id.
        final boolean validSlot = slotId >= 0 && slotId < this.slots.size();
        final Slot slot = validSlot ? this.getSlot(slotId) : null;

        /* ---- gestion du « pick-all » --------------------------------- */
        if (type == net.minecraft.world.inventory.ClickType.PICKUP && button == 0 && slot != null) {
            // A left-click pickup, the first half of a double-click, records the source, and any
            // other click type but the pick-all itself clears it. A right-click pickup leaves it
            // untouched.
            pickAllSource = slot.container;
        } else if (type != net.minecraft.world.inventory.ClickType.PICKUP
                && type != net.minecraft.world.inventory.ClickType.PICKUP_ALL) {
            pickAllSource = null;
        }

        /* ---------- JETER (Q / Ctrl-Q / clic en dehors) ------------------ */
        if (type == net.minecraft.world.inventory.ClickType.THROW || slotId == -999) {
            // Copied before the vanilla drop, so the log still has the stack after it leaves the
            // slot or cursor; what is left there afterwards is taken off, since Q or a right click
            // drops a single item.
            ItemStack dropped = validSlot ? slot.getItem().copy() : this.getCarried().copy();

            super.clicked(slotId, button, type, player);
            // Example: Q on a slot of 10 leaves 9, so 10 - 9 = 1 is logged; Ctrl-Q empties the
            // slot and logs all 10.
            dropped.shrink((validSlot ? slot.getItem() : this.getCarried()).getCount());

            if (inspector instanceof ServerPlayer sp)
                InspectionLogger.logDrop(sp, dropped);

            return;
        }

        /* ---------- état AVANT l’action --------------------------------- */
        ItemStack beforeSlot   = validSlot ? slot.getItem().copy() : ItemStack.EMPTY;
        ItemStack carriedBefore= this.getCarried().copy();

        // Ownership is decided by checking whether the slot's container is the same object as each
        // player's inventory.
        boolean slotWasTarget     = validSlot && slot.container == target.getInventory();
        boolean slotWasInspector  = validSlot && slot.container == inspector.getInventory();

        super.clicked(slotId, button, type, player);             // vanilla
        /* ---------- état APRÈS l’action --------------------------------- */

        ItemStack carriedAfter = this.getCarried().copy();
        boolean slotIsTarget    = validSlot && slot.container == target.getInventory();
        boolean slotIsInspector = validSlot && slot.container == inspector.getInventory();

        // The log calls need a server player, so an inspector who is not one skips all logging
        // once the vanilla click has been applied.
        if (!(inspector instanceof ServerPlayer sp)) return;

        /* ---------- DÉTECTION DÉPÔT / RETRAIT -------------------------- */
        if (carriedBefore.isEmpty() && !carriedAfter.isEmpty()) {
            // Retrait pur
            Player owner = slotWasTarget ? target : inspector;
            // The cursor went from empty to holding a stack, so it was picked up. It is credited
            // to the target if the slot is theirs, and otherwise to the inspector, even when there
            // is no slot.
            InspectionLogger.logPick(sp, owner, carriedAfter);
            return;
        }

        // The cursor was emptied, so the whole former cursor stack counts as placed, with the
        // owner taken from the slot. Clicks outside the window returned earlier, so here the stack
        // went into a slot.
        if (!carriedBefore.isEmpty() && carriedAfter.isEmpty()) {
            // Dépôt pur
            Player owner = slotIsTarget ? target : inspector;
            InspectionLogger.logDeposit(sp, owner, carriedBefore);
            return;
        }

        /* ---------- DOUBLE-CLIC : ce qui rejoint le curseur vient de la source ---------- */
        if (type == net.minecraft.world.inventory.ClickType.PICKUP_ALL && carriedAfter.getCount() > carriedBefore.getCount()) {
            InspectionLogger.logPick(sp, pickAllSource == target.getInventory() ? target : inspector,
                    carriedAfter.copyWithCount(carriedAfter.getCount() - carriedBefore.getCount()));
            return;
        }

        /* ---------- CAS « échange » dans le même container -------------- */
        if (validSlot && !ItemStack.matches(beforeSlot, slot.getItem())) {

            // 1) TARGET → TARGET
            if (slotWasTarget && slotIsTarget && !carriedBefore.isEmpty()) {
                // Reached only when the slot's contents changed. Here a held stack was swapped
                // with a different one in the target's slot, so the old cursor stack counts as
                // placed and the new cursor stack as taken.
                InspectionLogger.logDeposit(sp, target, carriedBefore);
                InspectionLogger.logPick   (sp, target, carriedAfter);
            }
            // 2) INSPECTOR → INSPECTOR
            else if (slotWasInspector && slotIsInspector && !carriedBefore.isEmpty()) {
                InspectionLogger.logDeposit(sp, inspector, carriedBefore);
                InspectionLogger.logPick   (sp, inspector, carriedAfter);
            }
            // Touche 1-9 sur un slot de la cible : échange avec la barre de l’inspecteur, le curseur
            // reste vide
            else if (slotWasTarget && type == net.minecraft.world.inventory.ClickType.SWAP) {
                // The cursor plays no part, so the slot's contents before and after are compared.
                // The old stack moves to the clicking player's hotbar or offhand, and the stack
                // from there comes in.
                InspectionLogger.logPick   (sp, target, beforeSlot);
                InspectionLogger.logDeposit(sp, target, slot.getItem());
            }
            // 3) TARGET → INSPECTOR
            else if (slotWasTarget && slotIsInspector) {
                InspectionLogger.logPick   (sp, target,    beforeSlot);
                InspectionLogger.logDeposit(sp, inspector, slot.getItem());
            }
            // 4) INSPECTOR → TARGET
            else if (slotWasInspector && slotIsTarget) {
                InspectionLogger.logPick   (sp, inspector, beforeSlot);
                InspectionLogger.logDeposit(sp, target,    slot.getItem());
            }
        }
    }

    /* --------------------------------------------------------------------- */
    /* ----------------- DOUBLE-CLIC « TOUT RAMASSER » (pick-all) ----------- */
    /* --------------------------------------------------------------------- */
    @Override
    public boolean canTakeItemForPickAll(ItemStack stack, Slot candidate) {
        // The screen asks with an empty stack before it sends the double-click; the server then
        // collects from the source alone. With no source recorded, collection takes nothing.
        if (stack.isEmpty()) return true;
        if (pickAllSource == null) return false;             // pas de pick-all actif
        if (candidate.container != pickAllSource) return false; // hors source
        // A candidate qualifies only when it holds the same item with the same components and the
        // inspector may take it.
        return candidate.hasItem()
                && ItemStack.isSameItemSameComponents(candidate.getItem(), stack)
                && candidate.mayPickup(inspector);
    }

    @Override
    public void removed(Player player) {
        // Uses the same condition as the start log in the constructor, so a session logged as
        // started is also logged as ended on close.
        super.removed(player);
        if (!player.level().isClientSide && inspector instanceof ServerPlayer sp && target instanceof ServerPlayer tp)
            InspectionLogger.logInspectEnd(sp, tp);
    }

    /* --------------------------------------------------------------------- */
    /* ----------------------------   CLIENT  ------------------------------ */
    /* --------------------------------------------------------------------- */
    public InspectionMenu(int id, Inventory playerInv, FriendlyByteBuf buf) {
        this(id, playerInv, readTarget(playerInv, buf));
    }
    /**
     * The buffer must begin with the target's UUID. A target that is not loaded falls back to the
     * local player, and both panels then show the same inventory.
     */
    private static Player readTarget(Inventory inv, FriendlyByteBuf buf) {
        UUID uuid = buf.readUUID();
        Player cached = inv.player.level().getPlayerByUUID(uuid);
        return cached != null ? cached : inv.player;
    }

    @Override
    public boolean stillValid(Player player) {
        /*  Un opérateur de niveau 4 reste valide, quelle que soit la distance   */
        if (player.hasPermissions(4))
            return true;

        // Otherwise the target must still exist and be in range, compared squared: a limit of 6
        // allows 36, so a target 5 blocks away (25) keeps it open. A limit of zero or less closes
        // it.
        double max = ServerConfig.INSPECTION_MAX_DISTANCE.get();
        return target != null && !target.isRemoved() && max > 0 && player.distanceToSqr(target) <= max * max;
    }

    /**
     * Shift-click moves nothing, so every transfer goes through clicked and its logging.
     */
    @Override public net.minecraft.world.item.ItemStack quickMoveStack(Player p, int idx) {
        return net.minecraft.world.item.ItemStack.EMPTY;
    }

    /**
     * On the client this may be the local player itself when the target lookup failed.
     */
    public Player getTarget() { return target; }
}
