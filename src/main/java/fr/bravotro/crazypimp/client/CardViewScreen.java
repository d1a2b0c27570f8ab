/*
 * Shows one card enlarged, tilted in 3D toward the mouse pointer, with a button that stores it in
 * a binder or takes it back out. `init` works out the card size, position and button spot once per
 * layout, and `render` reads them each frame while easing the tilt. The button sends a store or
 * retrieve payload to the server, for the first owned binder in the inventory or for the binder id
 * given by the caller, after checking ownership against `BinderClientCache`.
 */
package fr.bravotro.crazypimp.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.math.Axis;

import fr.bravotro.crazypimp.client.components.CloseButton;
import fr.bravotro.crazypimp.client.data.BinderClientCache;
import fr.bravotro.crazypimp.core.CPDataComponents;
import fr.bravotro.crazypimp.core.CPItems;
import fr.bravotro.crazypimp.network.RetrieveCardFromBinderPayload;
import fr.bravotro.crazypimp.network.StoreCardInBinderPayload;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import org.lwjgl.glfw.GLFW;

public class CardViewScreen extends Screen {

    /**
     * Native card art size in pixels; the card is drawn at most this large.
     */
    private static final int CARD_WIDTH = 408;
    private static final int CARD_HEIGHT = 612;

    /**
     * Tilt reaches 15 degrees with the pointer at a screen edge; each frame closes 15% of the gap
     * to the target.
     */
    private static final float MAX_ANGLE = 15f;
    private static final float SMOOTH = 0.15f;
    private float tiltX = 0f, tiltY = 0f;
    private float targetTiltX = 0f, targetTiltY = 0f;

    /**
     * The texture is worked out once from the card's item in the constructor.
     */
    private final ResourceLocation texture;
    private final ItemStack card;
    /**
     * Picks the button's action and label: retrieve when true, store when false. `binderContext`
     * is read only for a retrieve.
     */
    private final boolean isFromBinder;
    private final UUID binderContext;

    private float cardScale;
    private int drawW, drawH;
    private int cardX, cardY;
    private int btnX, btnY;

    public CardViewScreen(ItemStack stack, boolean fromBinder, UUID binderId) {
        super(Component.empty());
        // A copy, so the card drawn and sent keeps its contents whatever happens to the stack
        // passed in.
        this.card = stack.copy();
        this.isFromBinder = fromBinder;
        this.binderContext = binderId;

        // Strips the namespace from the item's string form to name the card texture.
        String path = stack.getItem().toString().replace("crazypimp:", "");
        this.texture = ResourceLocation.fromNamespaceAndPath("crazypimp", "textures/item/cards/" + path + ".png");
    }

    public CardViewScreen(ItemStack s, boolean fromBinder) {
        this(s, fromBinder, null);
    }

    public CardViewScreen(ItemStack s) {
        this(s, false, null);
    }

    @Override
    protected void init() {
        CloseButton close = new CloseButton(true, b -> onClose());
        close.updatePosition(width, height);
        addRenderableWidget(close);

        int btnH = 20;
        int margin = 10;

        int maxCardW = (int) (width * 0.6f);
        int maxCardH = (int) (height * 0.7f);

        // Fits the card into 60% of the width and 70% of the height, less room for the button. At
        // 854x480: min(512/408, 306/612) = 0.5, so the card is 204x306 at (325, 72) and the button
        // sits at y 388.
        cardScale = Math.min(maxCardW / (float) CARD_WIDTH, (maxCardH - btnH - margin) / (float) CARD_HEIGHT);
        // Capped at 1, so the card is never drawn bigger than its native art.
        cardScale = Math.min(cardScale, 1f);
        drawW = Math.round(CARD_WIDTH * cardScale);
        drawH = Math.round(CARD_HEIGHT * cardScale);

        cardX = (width - drawW) / 2;
        cardY = (height - drawH - btnH - margin) / 2;

        btnX = (width - 140) / 2;
        btnY = cardY + drawH + margin;

        // The button is offered when any binder item is in the inventory, whoever owns it;
        // ownership is checked only on press.
        if (hasBinderInInventory()) {
            MutableComponent label = isFromBinder
                    ? Component.literal("Reprendre la carte")
                    : Component.literal("Ranger la carte");

            addRenderableWidget(Button.builder(label, b -> {
                if (isFromBinder) {
                    sendRetrieveCardToServer();
                } else {
                    sendStoreCardToServer();
                }
            }).pos(btnX, btnY).size(140, 20).build());
        }
    }

    @Override
    public boolean keyPressed(int key, int sc, int mod) {
        if (key == GLFW.GLFW_KEY_ESCAPE) {
            onClose();
            return true;
        }
        return super.keyPressed(key, sc, mod);
    }

    @Override
    public void onClose() {
        Minecraft.getInstance().setScreen(null);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public void renderBackground(GuiGraphics g, int mx, int my, float pt) {
        g.fillGradient(0, 0, width, height, 0xC0101010, 0xD0101010);
    }

    private void sendRetrieveCardToServer() {
        UUID binderId = this.binderContext;

        // Retrieving relies on the binder id given when the screen was opened and does not search
        // the inventory.
        if (binderId == null) {
            player().sendSystemMessage(Component.literal("Aucun classeur trouvé dans votre inventaire."));
            return;
        }

        if (!isOwnedBySelf(binderId)) {
            player().sendSystemMessage(Component.literal("Ce classeur ne vous appartient pas."));
            return;
        }

        Minecraft.getInstance().getConnection()
                .send(new RetrieveCardFromBinderPayload(binderId, card.getItem().toString()));
        player().playSound(SoundEvents.ITEM_PICKUP, 1f, 1f);
        onClose();
    }

    private void sendStoreCardToServer() {
        if (card.isEmpty()) return;

        // Store goes to the first binder that passes the ownership rule in `findOwnedBinderUUID`.
        UUID binderId = findOwnedBinderUUID();

        if (binderId == null) {
            player().sendSystemMessage(Component.literal("Aucun classeur trouvé dans votre inventaire."));
            return;
        }

        if (!isOwnedBySelf(binderId)) {
            player().sendSystemMessage(Component.literal("Ce classeur ne vous appartient pas."));
            return;
        }

        Inventory inv = player().getInventory();
        // Takes one item from the first slot holding the same item with the same components, then
        // sends the full card.
        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack st = inv.getItem(i);
            if (ItemStack.isSameItemSameComponents(st, card)) {
                inv.removeItem(i, 1);
                break;
            }
        }

        Minecraft.getInstance().getConnection()
                .send(new StoreCardInBinderPayload(card, binderId));
        player().playSound(SoundEvents.BUNDLE_INSERT, 1f, 1f);
        onClose();
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float pt) {
        super.render(g, mx, my, pt);

        // Target tilt is linear in pointer offset from the centre: pointer at the right edge gives
        // 15 degrees about Y, at the top edge 15 degrees about X.
        targetTiltY = MAX_ANGLE * (2f * (mx - (width / 2f)) / width);
        targetTiltX = -MAX_ANGLE * (2f * (my - (height / 2f)) / height);

        // Eases toward the target once per frame, so how fast it settles depends on frame rate.
        tiltX += (targetTiltX - tiltX) * SMOOTH;
        tiltY += (targetTiltY - tiltY) * SMOOTH;

        RenderSystem.setShaderTexture(0, texture);
        // setFilter binds the card texture itself, so nearest filtering lands on it and on no other.
        Minecraft.getInstance().getTextureManager().getTexture(texture).setFilter(false, false);

        g.pose().pushPose();
        g.pose().translate(cardX + drawW / 2f, cardY + drawH / 2f, 100f);
        g.pose().scale(cardScale, cardScale, 1f);

        // Rotations apply after the translate to the card centre and the scale, so the card pivots
        // about its own middle.
        g.pose().mulPose(Axis.YP.rotationDegrees(tiltY));
        g.pose().mulPose(Axis.XP.rotationDegrees(tiltX));

        g.blit(texture, -CARD_WIDTH / 2, -CARD_HEIGHT / 2, 0, 0, CARD_WIDTH, CARD_HEIGHT, CARD_WIDTH, CARD_HEIGHT);
        g.pose().popPose();
    }

    private UUID findOwnedBinderUUID() {
        // Searches the main inventory list only, for binders carrying a UUID, and returns the
        // first whose cached owner is unknown or is this player, or null if none is.
        UUID self = player().getUUID();
        return player().getInventory().items.stream()
                .filter(st -> st.is(CPItems.BINDER.get()) && st.has(CPDataComponents.BINDER_UUID))
                .map(st -> st.get(CPDataComponents.BINDER_UUID))
                .filter(id -> {
                    UUID owner = BinderClientCache.getOwnerId(id);
                    return owner == null || owner.equals(self);
                })
                .findFirst().orElse(null);
    }

    private boolean isOwnedBySelf(UUID binderId) {
        // A binder whose owner is not in the client cache counts as the player's own; only a known
        // different owner fails.
        if (binderId == null) return false;
        UUID owner = BinderClientCache.getOwnerId(binderId);
        return owner == null || owner.equals(player().getUUID());
    }

    private boolean hasBinderInInventory() {
        // Checks the item type alone, not the UUID component or the owner.
        return player().getInventory().items.stream().anyMatch(st -> st.getItem() == CPItems.BINDER.get());
    }

    private Player player() {
        return Minecraft.getInstance().player;
    }
}
