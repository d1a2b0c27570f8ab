/*
 * Shows a card binder as pages of 18 slots, laid out as two 3×3 groups side by side, one slot for
 * each entry of CPItems.ALL_CARDS in order. Each init asks the server to sync the binder by its
 * BINDER_UUID, sizes the panel to 80% of the window, adds the page arrows and close button, and
 * rebuilds the slots for the current page; a page change clears every widget and runs init again.
 * Rendering and clicks read only BinderClientCache for the owner, the stored cards and their
 * counts, so while the cache holds nothing for this binder every slot shows the card back and the
 * binder counts as editable. A left click on a stored card opens CardViewScreen, unless the binder
 * belongs to another player.
 */
package fr.bravotro.crazypimp.client;

import fr.bravotro.crazypimp.client.components.ArrowButton;
import fr.bravotro.crazypimp.client.components.CloseButton;
import fr.bravotro.crazypimp.client.data.BinderClientCache;
import fr.bravotro.crazypimp.common.cards.CardItem;
import fr.bravotro.crazypimp.core.CPDataComponents;
import fr.bravotro.crazypimp.core.CPItems;
import fr.bravotro.crazypimp.network.NetworkingInit;
import fr.bravotro.crazypimp.network.RequestBinderSyncPayload;
import fr.bravotro.crazypimp.util.CPLog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.lwjgl.glfw.GLFW;

public class BinderScreen extends Screen {
    /**
     * Only its BINDER_UUID component is read; a stack without it gets no sync request, draws every
     * slot as a card back and lets clicks fall through to the default handling.
     */
    private final ItemStack binderStack;

    // Stockage des slots de cartes
    private final List<CardSlot> cardSlots = new ArrayList<>();
    private final int maxPages;

    private int page = 1;

     private int slotWidth  = 64;                   // ≈ carte réelle
    /**
     * Starting values only: buildCardSlots recomputes both from the panel height on every init.
     */
    private int slotHeight = Math.round(slotWidth / 0.727f); // 0.727 ratio largeur/hauteur d'une carte


    private int spacingX = 10;
    private int spacingY = 10;
    private int groupSpacing;

    private int leftPos;
    private int topPos;
    private int imageWidth;
    private int imageHeight;

    public BinderScreen(ItemStack binderStack) {
        super(Component.empty());
        this.binderStack = binderStack;
        // Fixed at construction from the card count: 40 cards give ceil(40 / 18.0) = 3 pages.
        this.maxPages = (int) Math.ceil(CPItems.ALL_CARDS.size() / 18.0); // 18 slots par page
    }

    @Override
    protected void init() {
        super.init();

        /* === 1. Demande de synchro serveur → client === */


        if (binderStack.has(CPDataComponents.BINDER_UUID)) {
            UUID binderId = binderStack.get(CPDataComponents.BINDER_UUID);
            CPLog.log("[BinderScreen] open binder=" + binderId);
            NetworkingInit.sendToServer(new RequestBinderSyncPayload(binderId));
        }

        /* === 2. Dimensions / positions === */
        this.imageWidth  = (int) (width  * 0.8f);
        this.imageHeight = (int) (height * 0.8f);
        // Example: an 800×500 window gives a 640×400 panel and a gap of max(40, 80) = 80 pixels
        // between the two groups.
        this.groupSpacing = Math.max(40, imageWidth / 8);

        this.leftPos = (width  - imageWidth)  / 2;
        this.topPos  = (height - imageHeight) / 2;

        /* === 3. Boutons de navigation === */
        int arrowSize = 20;
        // Each arrow ignores clicks past the first or last page instead of wrapping.
        addRenderableWidget(new ArrowButton(
                leftPos - 25, topPos + imageHeight - arrowSize, arrowSize,
                tex("left_arrow"), tex("left_arrow_hover"),
                b -> { if (page > 1) changePage(page - 1); }));
        addRenderableWidget(new ArrowButton(
                leftPos + imageWidth + 5, topPos + imageHeight - arrowSize, arrowSize,
                tex("right_arrow"), tex("right_arrow_hover"),
                b -> { if (page < maxPages) changePage(page + 1); }));

        CloseButton close = new CloseButton(true, b -> onClose());
        close.updatePosition(width, height);
        addRenderableWidget(close);

        // Runs last because the slot layout depends on imageWidth, imageHeight, leftPos, topPos
        // and groupSpacing computed above.
        buildCardSlots();
    }

    private void changePage(int newPage) {
        page = newPage;
        Minecraft.getInstance().player.playSound(SoundEvents.BOOK_PAGE_TURN, 1f, 1f);
        // Clearing first stops the arrows and close button from being added a second time when
        // init runs again.
        clearWidgets();
        init(); // reconstruit les slots et widgets
    }

   private void buildCardSlots() {
        int cols    = 3, rows = 3;
        int padX    = 20, padY = 20;

        /* 1) recalculer la hauteur max qui tient dans imageHeight               */
        int maxSlotH = (imageHeight - 2*padY - (rows-1)*spacingY) / rows;
      // With a 400-pixel panel: (400 - 40 - 20) / 3 = 113 and 400 / 3.5 ≈ 114, so slotHeight is
      // 113 and slotWidth is round(113 × 0.727) = 82, keeping the card ratio while three rows and
      // the padding fit.
      slotHeight = Math.min(maxSlotH, (int)(imageHeight / (rows + 0.5f)));
        slotWidth  = Math.round(slotHeight * 0.727f);

        /* 2) taille totale d’un groupe (3×3)                                    */
        int groupW  = cols * slotWidth  + (cols-1) * spacingX;
        int totalW  = groupW * 2 + groupSpacing;
        int totalH  = rows  * slotHeight + (rows-1) * spacingY;

        // The padX terms cancel out, leaving leftPos + (imageWidth - totalW) / 2, the same origin
        // render uses for the white backgrounds.
        int startX  = leftPos + padX + (imageWidth  - totalW - 2*padX) / 2;
        int startY  = topPos  + padY + (imageHeight - totalH - 2*padY) / 2;

        cardSlots.clear();

        int startIdx   = (page - 1) * 18;
        // Only the last page can be short: with 40 cards, page 3 starts at 36 and holds min(18, 4)
        // = 4 slots.
        int cardsHere  = Math.min(18, CPItems.ALL_CARDS.size() - startIdx);

        for (int i = 0; i < cardsHere; i++) {
            // Slots 0-8 fill the left group and 9-17 the right, row by row; for example i = 10
            // gives side 1, row 0, column 1.
            int col   = (i % 9) % 3;
            int row   = (i % 9) / 3;
            int side  = i / 9;                // 0 = groupe gauche (1‑9) ; 1 = droit
            int x     = startX + side * (groupW + groupSpacing) + col * (slotWidth + spacingX);
            int y     = startY + row  * (slotHeight + spacingY);
            // Slot indexes are 1-based card positions; getCardAtSlot subtracts one to reach
            // ALL_CARDS.
            cardSlots.add(new CardSlot(x, y, slotWidth, slotHeight, startIdx + i + 1));
        }
    }

    @Override
    public void renderBackground(GuiGraphics g, int mx, int my, float pt) {}

    /**
     * Lets render log only its first frame for each opened screen.
     */
    private boolean firstRenderLog = true;

    @Override
    public void render(GuiGraphics g, int mx, int my, float pt) {
        super.renderBackground(g, mx, my, pt);
        g.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFF2B2B2B);

        UUID binderId  = binderStack.has(CPDataComponents.BINDER_UUID)
                ? binderStack.get(CPDataComponents.BINDER_UUID) : null;
        UUID ownerId   = (binderId != null) ? BinderClientCache.getOwnerId(binderId)   : null;
        String ownerName = (binderId != null) ? BinderClientCache.getOwnerName(binderId) : null;
        UUID self      = Minecraft.getInstance().player.getUUID();
        // An owner not yet in the cache counts as editable, as does the viewing player's own
        // binder.
        boolean editable = (ownerId == null) || ownerId.equals(self);

        if (firstRenderLog) {
            CPLog.log("[BinderScreen] render page=" + page
                    + " binder=" + binderId
                    + " owner="  + ownerId
                    + " editable=" + editable
                    + " cacheCards=" + BinderClientCache.getAll(binderId).size());
            firstRenderLog = false;
        }

        /* ——— fond blanc des deux groupes ——— */
        int vPad  = Math.max(10, imageWidth / 40);
        int groupW= 3*slotWidth + 20;                       // 3 col + paddingX
        int groupH= 3*slotHeight+ 20;
        int group1X = leftPos + (imageWidth - (groupW*2 + groupSpacing)) / 2;
        int group2X = group1X  + groupW + groupSpacing;
        int groupY  = topPos  + (imageHeight - groupH) / 2;
        g.fill(group1X - vPad,        groupY - spacingX/2, group1X + groupW  + vPad, groupY + groupH + spacingX/2, 0xFFFFFFFF);
        g.fill(group2X - vPad,        groupY - spacingX/2, group2X + groupW  + vPad, groupY + groupH + spacingX/2, 0xFFFFFFFF);

        /* ——— cartes ——— */
        ResourceLocation BACK = tex("card_back");

        for (CardSlot slot : cardSlots) {
            boolean hov = slot.isHovered(mx, my);
            float sc = hov ? 1.1f : 1f;

            Item cardItem = getCardAtSlot(slot.index);
            ResourceLocation tex = BACK;

            // A card stored in this binder shows its own texture, found by dropping any
            // "crazypimp:" prefix from the item's string and using the rest as the file name;
            // every other slot shows the back.
            if (binderId != null && cardItem != null &&
                    BinderClientCache.isCardStored(binderId, cardItem.toString())) {
                // Normalisation du nom pour la texture
                String path = cardItem.toString().replace("crazypimp:", "");
                tex = ResourceLocation.fromNamespaceAndPath("crazypimp",
                        "textures/item/cards/" + path + ".png");
            }
            drawCard(g, tex, slot.x, slot.y, sc, slot.width, slot.height);

            if (binderId != null && cardItem != null) {
                int count = BinderClientCache.getCardCount(binderId, cardItem.toString());
                // A count badge appears only for duplicates, so a single copy shows none.
                if (count > 1) drawCount(g, slot, count);
            }
        }

        /* ——— titres ——— */
        if (ownerName != null && !ownerName.isBlank())
            g.drawString(font, "Classeur de " + ownerName, leftPos, topPos - 20, 0xFFFFFF);

        g.drawCenteredString(font, "Page " + page + " / " + maxPages,
                width / 2, topPos - 20, 0xFFFFFF);

        // Drawn last so the arrows and close button sit on top of the cards.
        super.render(g, mx, my, pt);
    }



    /* ---------- utilitaires rendu ---------- */

    private void drawCard(GuiGraphics g, ResourceLocation tex, int x, int y,
                          float scale, int w, int h) {
        g.pose().pushPose();
        // Moving the origin to the card's center before scaling makes the 1.1 hover zoom grow
        // evenly on every side: an 82-pixel card becomes about 90 pixels, about 4 more on each
        // side.
        g.pose().translate(x + w/2f, y + h/2f, 0);
        g.pose().scale(scale, scale, 1);
        g.pose().translate(-w/2f, -h/2f, 0);
        g.blit(tex, 0, 0, 0f, 0f, w, h, w, h);
        g.pose().popPose();
    }

    private void drawCount(GuiGraphics g, CardSlot s, int n) {
        String lbl = "x" + n;
        int tw = font.width(lbl), th = font.lineHeight, pad = 2;
        // Dark translucent box behind the label at the slot's bottom-left corner, with 2 pixels of
        // padding.
        g.fill(s.x + pad - pad, s.y + s.height - th - pad,
                s.x + pad + tw + pad, s.y + s.height + pad, 0xAA000000);
        g.drawString(font, lbl, s.x + pad, s.y + s.height - th - pad, 0xFFFFFF);
    }


    @Override
    public boolean mouseClicked(double mx, double my, int button) {
        if (!binderStack.has(CPDataComponents.BINDER_UUID)) {
            return super.mouseClicked(mx, my, button);
        }

        if (button != GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            return super.mouseClicked(mx, my, button);
        }

        UUID binderId = binderStack.get(CPDataComponents.BINDER_UUID);
        UUID ownerId  = BinderClientCache.getOwnerId(binderId);
        UUID self     = Minecraft.getInstance().player.getUUID();
        boolean editable = ownerId == null || ownerId.equals(self);

        // ▸ uniquement clic GAUCHE ouvre la vue agrandie
        for (CardSlot slot : cardSlots) {
            if (slot.isHovered(mx, my)) {

                // Clicking any slot of another player's binder only sends this message and
                // consumes the click.
                if (!editable) { // classeur d’un autre joueur → on bloque l’ouverture
                    Minecraft.getInstance().player.sendSystemMessage(
                            Component.literal("Ce classeur ne vous appartient pas."));
                    return true;
                }

                Item cardItem = getCardAtSlot(slot.index);
                if (cardItem != null &&
                        BinderClientCache.isCardStored(binderId, cardItem.toString())) {

                    // — Carte présente → ouvrir CardViewScreen
                    ItemStack toShow = ((CardItem) cardItem).createStack();
                    toShow.set(CPDataComponents.CARD_OWNER, self);
                    Minecraft.getInstance().setScreen(
                            new CardViewScreen(toShow, true, binderId));
                } else {
                    // — Slot vide → message
                    Minecraft.getInstance().player.sendSystemMessage(
                            Component.literal("Aucune carte rangée ici."));
                }
                // Any click inside a slot is consumed, whether or not a card is stored there.
                return true; // on a consommé l’événement
            }
        }
        return super.mouseClicked(mx, my, button);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    private Item getCardAtSlot(int idx) {
        // Maps a 1-based slot index to ALL_CARDS; zero, negative or past-the-end indexes give
        // null, which render draws as a card back.
        return (idx > 0 && idx <= CPItems.ALL_CARDS.size())
                ? CPItems.ALL_CARDS.get(idx - 1).get()
                : null;
    }

    private static ResourceLocation tex(String name) {
        return ResourceLocation.fromNamespaceAndPath("crazypimp", "textures/gui/" + name + ".png");
    }

}
