/*
 * Plays a card-pack opening as a tick-driven state machine: a click cuts the sealed pack, the open
 * pack shows for a while, and then each card in `cards` is revealed in order and slid off screen.
 * `phase` picks both what `tick` advances and what `render` draws, while `timer`, `slideTimer`,
 * `revealIdx` and the spin fields carry progress between ticks. Clicks move the machine only from
 * SEALED, STACK and the two reveal phases; every other step is timed in `tick`. The server is told
 * when the pack is first cut and again, through `onClose`, once every card has slid out, and each
 * sound started here is tracked so it can be stopped on close.
 */
package fr.bravotro.crazypimp.client;

import com.mojang.blaze3d.systems.RenderSystem;

import fr.bravotro.crazypimp.client.components.CloseButton;
import fr.bravotro.crazypimp.core.CPDataComponents;
import fr.bravotro.crazypimp.core.CPSounds;
import fr.bravotro.crazypimp.network.BoosterClaimPayload;
import fr.bravotro.crazypimp.network.ConfirmBoosterOpenPayload;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import org.lwjgl.glfw.GLFW;

public class BoosterScreen extends Screen {
    /**
     * SEALED to DONE in order of play. CRAZY_SPIN and CRAZY_REVEAL replace REVEAL for cards whose
     * rarity is CRAZY.
     */
    private enum Phase { SEALED, CUTTING, OPEN, STACK, CRAZY_SPIN, CRAZY_REVEAL, REVEAL, SLIDE_OUT, DONE }

    private static final ResourceLocation BOOSTER_TEX =
            ResourceLocation.fromNamespaceAndPath("crazypimp", "textures/item/booster_pokecrazy.png");
    private static final ResourceLocation BOOSTER_OPEN =
            ResourceLocation.fromNamespaceAndPath("crazypimp", "textures/item/booster_pokecrazy_open.png");
    private static final ResourceLocation BACK_TEX =
            ResourceLocation.fromNamespaceAndPath("crazypimp", "textures/gui/card_back.png");

    /**
     * Native pixel size of the pack and card-back art; `render` scales from it to fit the window.
     */
    private static final int BOOST_W = 192, BOOST_H = 256;
    /**
     * Durations in client ticks, counted down by `tick`.
     */
    private static final int CUT_DURATION    = 8;
    private static final int OPEN_DURATION   = 40;
    private static final int SLIDE_DURATION = 10;

    /**
     * Cards to reveal, shown from index 0 upward; the list is kept as passed in.
     */
    private final List<ItemStack> cards;

    private Phase phase = Phase.SEALED;
    private int timer   = 0;
    /**
     * Index of the card currently on show; it reaches `cards.size()` only when the reveal is
     * finished.
     */
    private int revealIdx  = 0;
    private int slideTimer = 0;

    /**
     * Spin state for a CRAZY card, reset to 0 and 30 each time a spin finishes.
     */
    private float crazyRotation      = 0f;
    private float crazySpinSpeed     = 30f;
    private boolean hasPlayedCrazySpinSound = false;

    /**
     * Wall-clock time of the last accepted left click, used to drop clicks closer together than
     * `CLICK_COOLDOWN_MS`.
     */
    private long lastClickTime = 0;
    private static final long CLICK_COOLDOWN_MS = 500;

    private CloseButton closeButton = null;
    private SoundInstance packOpeningSoundInstance = null;
    private final List<SoundInstance> playingSounds = new ArrayList<>();

    public BoosterScreen(List<ItemStack> cards) {
        super(Component.empty());
        this.cards = cards;
    }

    @Override
    protected void init() {
        // A resize runs init again after clearing the widgets: the close button is made anew on the
        // next tick, and the opening sound already playing is kept.
        closeButton = null;
        // Reading `mc.player` and `mc.level` below assumes the screen is opened while in a world.
        if (packOpeningSoundInstance != null) return;
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;

        packOpeningSoundInstance = new SimpleSoundInstance(
                CPSounds.PACK_OPENING.get(), SoundSource.PLAYERS,
                0.05f, 1f, mc.level.getRandom(),
                player.getX(), player.getY(), player.getZ()
        );

        mc.getSoundManager().play(packOpeningSoundInstance);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int mods) {
        // Escape closes the screen only while sealed; after that it is consumed, so the opening
        // cannot be left halfway.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            if (phase == Phase.SEALED) onClose();
            return true;
        }
        return super.keyPressed(keyCode, scanCode, mods);
    }

    @Override
    public boolean mouseClicked(double mx, double my, int button) {
        // Widgets such as the close button get the click first, so a click on them never advances
        // the phase.
        if (super.mouseClicked(mx, my, button)) return true;
        if (button != 0) return false;

        long now = System.currentTimeMillis();
        // A click inside the cooldown is dropped without moving the phase, so a fast double click
        // cannot skip a reveal.
        if (now - lastClickTime < CLICK_COOLDOWN_MS) return false;
        lastClickTime = now;

        switch (phase) {
            case SEALED -> {
                phase = Phase.CUTTING;
                timer = CUT_DURATION;
                // The server is told about the opening the moment the cut starts, before any card
                // is shown.
                Minecraft.getInstance().getConnection()
                        .send(new ConfirmBoosterOpenPayload());
                playSound(CPSounds.CARDDRAW.get(), 1.0f);
                // The button is taken down at once instead of on the next tick, so it can no
                // longer be pressed once the cut has begun.
                if (closeButton != null) {
                    removeWidget(closeButton);
                    closeButton = null;
                }
            }
            case STACK -> {
                // From STACK the first card is due; it is index 0, since `revealIdx` has not moved
                // yet.
                if (isCrazyCard(revealIdx)) {
                    phase = Phase.CRAZY_SPIN;
                    hasPlayedCrazySpinSound = false;
                } else {
                    phase = Phase.REVEAL;
                    playSound(CPSounds.CARDREVEAL.get(), 1.0f);
                }
            }
            case CRAZY_REVEAL, REVEAL -> {
                phase     = Phase.SLIDE_OUT;
                slideTimer = SLIDE_DURATION;
                playSound(CPSounds.CARDSLIDE.get(), 1.0f);
            }
        }

        // Left clicks in CUTTING, OPEN and CRAZY_SPIN are still consumed even though they change
        // nothing.
        return true;
    }

    @Override
    public void tick() {
        // The close button exists only in SEALED; making it here instead of in `init` also brings
        // it back after a resize clears the widgets.
        if (phase == Phase.SEALED && closeButton == null) {
            closeButton = new CloseButton(true, b -> onClose());
            closeButton.updatePosition(width, height);
            addRenderableWidget(closeButton);
        } else if (phase != Phase.SEALED && closeButton != null) {
            removeWidget(closeButton);
            closeButton = null;
        }

        switch (phase) {
            case CUTTING -> {
                // Pre-decrement: from 8 the cut lasts 8 ticks before OPEN, and OPEN lasts 40 ticks
                // before STACK.
                if (--timer <= 0) {
                    phase = Phase.OPEN;
                    timer = OPEN_DURATION;
                }
            }
            case OPEN -> {
                if (--timer <= 0) phase = Phase.STACK;
            }
            case CRAZY_SPIN -> {
                if (!hasPlayedCrazySpinSound) {
                    playSound(CPSounds.PACK_CARD_CRAZY.get(), 1.0f);
                    hasPlayedCrazySpinSound = true;
                }

                // Decelerating spin; ends once slow and facing front again
                crazyRotation += crazySpinSpeed;
                // Speed is added before it shrinks by 8%. From 30, the speed first drops below 1
                // on tick 41, when the total turn is about 362.7 degrees, so 362.7 % 360 = 2.7
                // passes the check and the spin ends after one full turn.
                crazySpinSpeed *= 0.92f;
                if (crazySpinSpeed < 1f && Math.abs(crazyRotation % 360f) < 10f) {
                    crazyRotation  = 0f;
                    crazySpinSpeed = 30f;
                    phase = Phase.CRAZY_REVEAL;
                }
            }
            case SLIDE_OUT -> {
                if (--slideTimer <= 0) {
                    // When the slide ends, the next index decides the phase: past the end closes
                    // the screen in DONE so `onClose` sends the claim, a CRAZY card spins, and any
                    // other card is revealed.
                    revealIdx++;
                    if (revealIdx >= cards.size()) {
                        phase = Phase.DONE;
                        stopAllSounds();
                        onClose();
                    } else if (isCrazyCard(revealIdx)) {
                        phase = Phase.CRAZY_SPIN;
                        hasPlayedCrazySpinSound = false;
                    } else {
                        phase = Phase.REVEAL;
                        playSound(CPSounds.CARDREVEAL.get(), 1.0f);
                    }
                }
            }
            default -> {}
        }
    }

    /**
     * Stops the opening sound and every sound started through `playSound`, then forgets them;
     * calling it a second time does nothing more.
     */
    private void stopAllSounds() {
        SoundManager manager = Minecraft.getInstance().getSoundManager();

        if (packOpeningSoundInstance != null) {
            manager.stop(packOpeningSoundInstance);
            packOpeningSoundInstance = null;
        }

        for (SoundInstance s : playingSounds) {
            manager.stop(s);
        }
        playingSounds.clear();
    }

    private boolean isCrazyCard(int idx) {
        // Indexes past the end count as not CRAZY, so callers need not check the bound first.
        if (idx >= cards.size()) return false;
        ItemStack stack = cards.get(idx);
        String rarity = stack.get(CPDataComponents.RARITY);
        return rarity != null && rarity.equals("CRAZY");
    }

    @Override
    public void renderBackground(GuiGraphics g, int mx, int my, float pt) {
        g.fillGradient(0, 0, width, height, 0xC0101010, 0xD0101010);
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float pt) {
        super.render(g, mx, my, pt);

        // Fits the art into 40% of the width and 60% of the height, keeping its ratio. At 480x270:
        // min(192/192, 162/256) = 0.633, so the pack is drawn 122x162.
        float scale = Math.min(width * 0.4f / BOOST_W, height * 0.6f / BOOST_H);
        int drawW = Math.round(BOOST_W * scale);
        int drawH = Math.round(BOOST_H * scale);
        int cx = width / 2, cy = height / 2;

        switch (phase) {
            case SEALED, CUTTING -> {
                renderBooster(g, cx, cy, pt, drawW, drawH);
            }
            case OPEN                   -> renderOpenBooster(g, cx, cy, drawW, drawH);
            case STACK                  -> renderStack(g, cx, cy, drawW, drawH, 0);
            case CRAZY_SPIN,
                 CRAZY_REVEAL,
                 REVEAL,
                 SLIDE_OUT             -> {
                // Cards up to and including the current one are left out of the stack, so the face
                // or spinning back drawn next sits over the remaining backs.
                renderStack(g, cx, cy, drawW, drawH, revealIdx + 1);
                renderFace(g, cx, cy, pt, drawW, drawH, scale);
            }
            default -> {}
        }
    }

    private void renderBooster(GuiGraphics g, int cx, int cy, float pt, int drawW, int drawH) {
        // Thickness of the cut line is at least 2 pixels, and it runs a twelfth of the pack height
        // below its top edge.
        final int THICK = Math.max(2, drawH / 64);
        final int OFFSET_Y = drawH / 12;
        g.blit(BOOSTER_TEX, cx - drawW / 2, cy - drawH / 2, 0, 0, drawW, drawH, drawW, drawH);

        if (phase == Phase.CUTTING) {
            // The partial tick smooths the cut between ticks: timer 8 with pt 0 gives 0, and timer
            // 1 with pt 1 gives the full width.
            float prog = 1f - (timer - pt) / CUT_DURATION;
            int cutW = (int)(drawW * prog);
            int left = cx - drawW / 2;
            int top = cy - drawH / 2 + OFFSET_Y - THICK / 2;
            g.fill(left, top, left + cutW, top + THICK, 0xA0FFFFFF);
        }
    }

    private void renderOpenBooster(GuiGraphics g, int cx, int cy, int drawW, int drawH) {
        g.blit(BOOSTER_OPEN, cx - drawW / 2, cy - drawH / 2, 0, 0, drawW, drawH, drawW, drawH);
    }

    private void renderStack(GuiGraphics g, int cx, int cy, int drawW, int drawH, int skip) {
        // Offset per card scales with the drawn width, 4 pixels at native size, kept within 1 to
        // 8.
        final int   maxOffset = Mth.clamp(Math.round(4 * (drawW / (float)BOOST_W)), 1, 8);

        // Drawn from the last card back to `skip`, so lower indexes land on top, each shifted
        // down-right by `maxOffset` times its index.
        for (int i = cards.size() - 1; i >= skip; i--) {
            int dx = maxOffset * i;
            int dy = maxOffset * i;
            g.blit(BACK_TEX,
                    cx - drawW / 2 + dx,
                    cy - drawH / 2 + dy,
                    0, 0,
                    drawW, drawH,
                    drawW, drawH);
        }
    }

    private void renderFace(GuiGraphics g, int cx, int cy, float pt, int drawW, int drawH, float scale) {
        if (revealIdx >= cards.size()) return;
        ItemStack card = cards.get(revealIdx);
        if (card.isEmpty()) return;

        int offset = 0;
        if (phase == Phase.SLIDE_OUT) {
            // Slides right by a share of the screen width: `slideTimer` 10 gives 0, 5 gives half
            // the width, and 0 gives the full width.
            offset = (int)((1f - (slideTimer / (float)SLIDE_DURATION)) * width);
        }

        if (phase == Phase.CRAZY_SPIN) {
            g.pose().pushPose();
            g.pose().translate(cx + offset, cy, 0);

            // A negative x scale flips the quad's winding, so culling is turned off for this draw
            // to keep the mirrored half-turn visible.
            RenderSystem.disableCull();

            float angle = crazyRotation % 360f;
            // The card's width follows the cosine of the angle, so it narrows edge-on and mirrors
            // past 90 degrees. Values near zero become 0.05, so the card never collapses to
            // nothing.
            float scaleX = (float) Math.cos(Math.toRadians(angle));
            if (Math.abs(scaleX) < 0.05f) scaleX = 0.05f;

            g.pose().scale(scaleX * scale, scale, 1f);

            int drawX = -BOOST_W / 2;
            int drawY = -BOOST_H / 2;

            g.blit(BACK_TEX, drawX, drawY, 0, 0, BOOST_W, BOOST_H, BOOST_W, BOOST_H);

            RenderSystem.enableCull();

            g.pose().popPose();
            return;
        }

        // The face texture is found from the item's registry path under textures/item/cards.
        String path = BuiltInRegistries.ITEM
                .getKey(card.getItem())
                .getPath();

        ResourceLocation tex = ResourceLocation.fromNamespaceAndPath(
                "crazypimp",
                "textures/item/cards/" + path + ".png"
        );

        // Nearest filtering for the card face: setFilter binds that texture before setting it
        RenderSystem.setShaderTexture(0, tex);
        Minecraft.getInstance().getTextureManager().getTexture(tex).setFilter(false, false);

        // CRAZY cards are revealed 20% larger than the pack.
        float finalScale = isCrazyCard(revealIdx) ? scale * 1.2f : scale;

        g.pose().pushPose();
        g.pose().translate(cx + offset, cy, 0);
        g.pose().scale(finalScale, finalScale, 1f);

        g.blit(tex, -BOOST_W / 2, -BOOST_H / 2, 0, 0, BOOST_W, BOOST_H, BOOST_W, BOOST_H);

        g.pose().popPose();
    }

    private void playSound(SoundEvent sound, float volume) {

        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;

        SimpleSoundInstance soundInstance = new SimpleSoundInstance(
                sound, SoundSource.PLAYERS,
                volume, 1f, mc.level.getRandom(),
                player.getX(), player.getY(), player.getZ()
        );

        // Each sound is kept so that `stopAllSounds` can cut it short when the screen closes.
        playingSounds.add(soundInstance);
        mc.getSoundManager().play(soundInstance);
    }

    @Override
    public void onClose() {
        stopAllSounds();
        // The claim is sent only after every card has been shown. Closing while still sealed, the
        // only other way out, sends nothing.
        if (phase == Phase.DONE) {
            Minecraft.getInstance().getConnection()
                    .send(new BoosterClaimPayload());
        }
        super.onClose();
    }
}
