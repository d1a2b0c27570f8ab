/*
 * Draws a four-button popup next to a clicked player and turns a left click on a hovered button
 * into an action on that player. show records the target and the click position. Each GUI render
 * pass then lays out the buttons and recomputes which one is under the mouse, and the mouse-button
 * handler reads those stored hover flags to decide what to do. Give, inspect and carry requests go
 * to the server only when the target is in range, and report opens a screen. Any left click while
 * the popup is open closes it.
 */
package fr.bravotro.crazypimp.client.overlay;

import fr.bravotro.crazypimp.client.ReportScreen;
import fr.bravotro.crazypimp.common.config.ServerConfig;
import fr.bravotro.crazypimp.network.NetworkingInit;
import fr.bravotro.crazypimp.network.alt_click_actions.RequestCarryPayload;
import fr.bravotro.crazypimp.network.alt_click_actions.RequestGivePayload;
import fr.bravotro.crazypimp.network.alt_click_actions.RequestInspectPayload;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import org.lwjgl.glfw.GLFW;

public class SearchOverlayRenderer {
    private static final int PAD_X = 6, PAD_Y = 3, GAP = 2;
    /**
     * Scale used both to measure and to draw labels, so button sizes match the drawn text.
     */
    private static final float TXT_K = 0.9f;
    /**
     * The index order (give, inspect, report, carry) must match the button rows and hover flags
     * used in the render code.
     */
    private static final String[] LABELS = {"Donner des items", "Fouiller", "Signaler", "Porter"};

    public static boolean visible    = false;
    public static UUID    targetId   = null;

    private static int clickX = 0, clickY = 0;
    /**
     * Written during rendering and read by onMouseClick, so a click acts on whatever was under the
     * cursor in the last rendered frame.
     */
    private static boolean hoverGive, hoverFouille, hoverReport, hoverCarry;

    public static void show(Player target, double mouseX, double mouseY) {
        visible  = true;
        targetId = target.getUUID();
        clickX   = (int) mouseX;
        // The popup is drawn 10 pixels to the right of this point.
        clickY   = (int) mouseY;
    }

    public static void hide() {
        visible  = false;
        targetId = null;
    }

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiEvent.Post evt) {
        if (!visible) return;
        GuiGraphics g = evt.getGuiGraphics();
        Minecraft mc = Minecraft.getInstance();
        Font font = mc.font;

        // Labels are drawn at 0.9 scale, so their widths are scaled too. All buttons share
        // the widest label's width.
        int maxTextW = 0;
        for (String s : LABELS)
            maxTextW = Math.max(maxTextW, (int)(font.width(s) * TXT_K));
        final int BTN_W = maxTextW + PAD_X * 2;
        // If the line height is 9, (int)(9 * 0.9) = 8, so BTN_H = 8 + 6 = 14.
        final int BTN_H = (int)(font.lineHeight * TXT_K) + PAD_Y * 2;

        int x = clickX + 10, y = clickY;
        int btnX = x + PAD_X;
        int btnY1 = y + PAD_Y;
        // Each row sits BTN_H + GAP below the previous one, so 16 pixels apart when BTN_H is 14.
        int btnY2 = btnY1 + BTN_H + GAP;
        int btnY3 = btnY2 + BTN_H + GAP;
        int btnY4 = btnY3 + BTN_H + GAP;

        // Converts the raw window mouse position into GUI-scaled coordinates so it can be compared
        // with the button rectangles; for example, xpos 800 on a 1920-wide window scaled to 480
        // gives 200.
        double mX = mc.mouseHandler.xpos() * mc.getWindow().getGuiScaledWidth() / mc.getWindow().getScreenWidth();
        double mY = mc.mouseHandler.ypos() * mc.getWindow().getGuiScaledHeight() / mc.getWindow().getScreenHeight();
        hoverGive    = in(mX, mY, btnX, btnY1, BTN_W, BTN_H);
        hoverFouille = in(mX, mY, btnX, btnY2, BTN_W, BTN_H);
        hoverReport  = in(mX, mY, btnX, btnY3, BTN_W, BTN_H);
        hoverCarry   = in(mX, mY, btnX, btnY4, BTN_W, BTN_H);

        int boxW = BTN_W + PAD_X;
        // The box covers every button, the gaps between them and the top padding. Its bottom and right edges
        // sit flush with the buttons.
        int boxH = BTN_H * LABELS.length + GAP * (LABELS.length - 1) + PAD_Y;
        // With BTN_H 14 the box is 14*4 + 2*3 + 3 = 65 tall, which equals btnY4 + BTN_H - y = 51 +
        // 14.
        g.fill(x, y, x + boxW, y + boxH, 0x80000000);

        drawButton(g, LABELS[0], btnX, btnY1, BTN_W, BTN_H, hoverGive);
        drawButton(g, LABELS[1], btnX, btnY2, BTN_W, BTN_H, hoverFouille);
        drawButton(g, LABELS[2], btnX, btnY3, BTN_W, BTN_H, hoverReport);
        drawButton(g, LABELS[3], btnX, btnY4, BTN_W, BTN_H, hoverCarry);
    }

    private static void drawButton(GuiGraphics g, String txt,
                                   int x, int y, int w, int h,
                                   boolean hover) {
        // A hovered button gets a grey fill and white text, while an idle button shows only light
        // grey text.
        if (hover)
            g.fill(x, y, x + w, y + h, 0xFF7A7A7A);

        int color = hover ? 0xFFFFFFFF : 0xFFE0E0E0;
        float txtX = x + 2;
        // Centres the scaled text line vertically inside the button.
        float txtY = y + (h - Minecraft.getInstance().font.lineHeight * TXT_K) / 2f;
        // The text is drawn at the origin of a pose that is first moved to the text position and
        // then scaled. popPose restores the matrix for the drawing that follows.
        g.pose().pushPose();
        g.pose().translate(txtX, txtY, 0);
        g.pose().scale(TXT_K, TXT_K, 1);
        Minecraft.getInstance().font.drawInBatch(
                txt, 0, 0, color,
                false,
                g.pose().last().pose(),
                g.bufferSource(),
                Font.DisplayMode.NORMAL,
                0,
                0xF000F0
        );
        g.flush();
        g.pose().popPose();
    }

    private static boolean in(double mx, double my, int x, int y, int w, int h) {
        // Edges are inclusive, but rows are GAP pixels apart, so one mouse point matches at most
        // one button.
        return mx >= x && mx <= x + w && my >= y && my <= y + h;
    }

    @SubscribeEvent
    public static void onMouseClick(InputEvent.MouseButton.Pre evt) {
        // Only a left press while the popup is open is handled. Other buttons, releases and clicks
        // while hidden are ignored here.
        if (!visible
                || evt.getButton() != GLFW.GLFW_MOUSE_BUTTON_LEFT
                || evt.getAction() != GLFW.GLFW_PRESS) return;
        Minecraft mc = Minecraft.getInstance();

        if (hoverGive && targetId != null) {
            Player target = mc.level.getPlayerByUUID(targetId);
            // If the target is no longer in the client's level, the popup closes without sending
            // anything.
            if (target == null) { hide(); return; }
            // Permission level 4 widens the reach from inspection.maxDistance to 100 blocks (10000
            // squared).
            boolean op = mc.player.hasPermissions(4);
            // For a non-op with a max distance of 5, maxSq is 25, so a target 4 blocks away (16)
            // passes and one 6 blocks away (36) does not.
            double maxSq = op ? 10000D : Math.pow(ServerConfig.INSPECTION_MAX_DISTANCE.get(), 2);
            if (mc.player.distanceToSqr(target) <= maxSq) {
                // The inspect and carry branches below repeat this same range test, each with its
                // own payload and message.
                NetworkingInit.sendToServer(new RequestGivePayload(targetId));
            } else {
                mc.player.displayClientMessage(
                        Component.literal("§cTrop loin pour donner un item à ce joueur."), true);
            }
            hide();
            return;
        }

        // At most one hover flag can be true, so the order of these branches does not change the
        // outcome.
        if (hoverFouille && targetId != null) {
            Player target = mc.level.getPlayerByUUID(targetId);
            if (target == null) { hide(); return; }
            boolean op = mc.player.hasPermissions(4);
            double maxSq = op ? 10000D : Math.pow(ServerConfig.INSPECTION_MAX_DISTANCE.get(), 2);
            if (mc.player.distanceToSqr(target) <= maxSq) {
                NetworkingInit.sendToServer(new RequestInspectPayload(targetId));
            } else {
                mc.player.displayClientMessage(
                        Component.literal("§cTrop loin pour fouiller ce joueur."), true);
            }
            hide();
            return;
        }

        if (hoverCarry && targetId != null) {
            Player target = mc.level.getPlayerByUUID(targetId);
            if (target == null) { hide(); return; }
            boolean op = mc.player.hasPermissions(4);
            double maxSq = op ? 10000D : Math.pow(ServerConfig.INSPECTION_MAX_DISTANCE.get(), 2);
            if (mc.player.distanceToSqr(target) <= maxSq) {
                NetworkingInit.sendToServer(new RequestCarryPayload(targetId));
            } else {
                mc.player.displayClientMessage(
                        Component.literal("§cTrop loin pour porter ce joueur."), true);
            }
            hide();
            return;
        }

        if (hoverReport && targetId != null) {
            // Report skips the range check and only opens a client screen for the target.
            mc.setScreen(new ReportScreen(targetId));
            hide();
            return;
        }

        // A click outside every button also closes the popup.
        hide();
    }
}
