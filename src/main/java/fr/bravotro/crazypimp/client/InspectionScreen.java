/*
 * Draws the inspection menu as two grey panels: the local player on the left and the menu's target
 * on the right, each with a name and a model at scale 28, plus a frame under every menu slot. Each
 * tick the screen closes if either player is missing. For a player below permission level 4 it
 * also closes once the target passes the configured distance. Hovered items show a tooltip, and
 * the game is not paused. The close button is placed from the whole screen's size.
 */
package fr.bravotro.crazypimp.client;

import com.mojang.blaze3d.systems.RenderSystem;

import fr.bravotro.crazypimp.client.components.CloseButton;
import fr.bravotro.crazypimp.client.components.InspectionMenu;
import fr.bravotro.crazypimp.common.config.ServerConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;

public class InspectionScreen extends AbstractContainerScreen<InspectionMenu> {

    private final CloseButton closeButton;

    public InspectionScreen(InspectionMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // Set before super.init, which centres the image from these sizes.
        this.imageWidth = 560;
        this.imageHeight = 240;
        this.closeButton = new CloseButton(true, b -> onClose());
    }

    @Override
    protected void init() {
        super.init();
        // Halving each width before subtracting can differ by one from halving the difference: a
        // 101-pixel title gives 280 - 50 = 230.
        this.titleLabelX = (this.imageWidth / 2) - (this.font.width(this.title) / 2);

        closeButton.updatePosition(this.width, this.height);
        addRenderableWidget(closeButton);
    }

    @Override
    protected void containerTick() {
        super.containerTick();
        Player self = Minecraft.getInstance().player;
        Player tgt = menu.getTarget();
        if (self == null || tgt == null) { onClose(); return; }
        // Level 4 players are never closed for distance.
        if (self.hasPermissions(4)) return;
        double max = ServerConfig.INSPECTION_MAX_DISTANCE.get();
        // With max 8, squared distance up to 64 stays open; a max of zero or less closes for every
        // player below level 4.
        if (max <= 0 || self.distanceToSqr(tgt) > max*max) {
            self.displayClientMessage(Component.literal("§cTrop loin, inspection annulée."), true);
            onClose();
        }
    }

    @Override
    protected void renderBg(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        int guiX = this.leftPos;
        int guiY = this.topPos;

        g.fill(guiX, guiY, guiX + imageWidth, guiY + imageHeight, 0xFF2C2F33);

        int panelTop = guiY + 20;
        int leftX = guiX + 20;
        // Panels are 240 by 200, at 20 and 300 pixels in, which fits the 560-pixel width with 20
        // to spare on each side.
        int rightX = guiX + 300;

        g.fill(leftX, panelTop, leftX + 240, panelTop + 200, 0xFFB3B3B3);

        g.fill(rightX, panelTop, rightX + 240, panelTop + 200, 0xFFB3B3B3);

        String selfName = Minecraft.getInstance().player.getName().getString();
        String targetName = menu.getTarget().getName().getString();
        g.drawString(this.font, selfName, leftX + 240 - this.font.width(selfName) - 10, panelTop + 10, 0x000000, false);
        g.drawString(this.font, targetName, rightX + 240 - this.font.width(targetName) - 10, panelTop + 10, 0x000000, false);

        // Scale 28 is passed in, so model size can differ per call; the centre sits 36 pixels into
        // the panel and 50 pixels down.
        renderEntity(g, leftX + 16 + 20, panelTop + 10 + 40, 28, Minecraft.getInstance().player);
        renderEntity(g, rightX + 16 + 20, panelTop + 10 + 40, 28, menu.getTarget());

        // Each slot's position is added to the image origin, and the frame is a light 18-pixel
        // square with 1-pixel darker edges around the 16-pixel item area.
        for (Slot s : menu.slots) {
            int sx = guiX + s.x;
            int sy = guiY + s.y;
            g.fill(sx - 1, sy - 1, sx + 17, sy + 17, 0xFFE0E0E0);
            g.fill(sx - 1, sy - 1, sx + 17, sy, 0xFFAAAAAA);
            g.fill(sx - 1, sy + 16, sx + 17, sy + 17, 0xFFAAAAAA);
            g.fill(sx - 1, sy, sx, sy + 17, 0xFFAAAAAA);
            g.fill(sx + 16, sy, sx + 17, sy + 17, 0xFFAAAAAA);
        }
    }

    private void renderEntity(GuiGraphics g, int cx, int cy, int scale, Player p) {
        // A null player draws nothing, not even the dark backdrop.
        if (p == null) return;

        g.fill(cx - 20, cy - 40, cx + 20, cy + 40, 0xFF333333);
        var pose = g.pose();
        pose.pushPose();

        // Depth 1050 puts the model in front of the panels, and the negated y scale turns the
        // model's upward y into screen space.
        pose.translate(cx, cy + 28, 1050.0);
        pose.scale(scale, -scale, scale);
        pose.translate(0, 0, -0.5);

        RenderSystem.enableDepthTest();

        var ed = Minecraft.getInstance().getEntityRenderDispatcher();
        ed.setRenderShadow(false);

        // These fields are all overwritten for the pose below and put back afterwards.
        float body = p.yBodyRot;
        float bodyO = p.yBodyRotO;
        float head = p.yHeadRot;
        float headO = p.yHeadRotO;
        float pitch = p.getXRot();
        float pitchO = p.xRotO;
        int ticks = p.tickCount;
        boolean crouch = p.isShiftKeyDown();
        var prevPose = p.getPose();
        boolean visName = p.isCustomNameVisible();

        p.setShiftKeyDown(false);
        p.setPose(Pose.STANDING);
        // The render call uses partial tick 0, which picks the previous-tick O values, so they are
        // cleared as well as the current ones.
        p.yBodyRotO = p.yBodyRot = 0;
        p.yHeadRotO = p.yHeadRot = 0;
        p.setXRot(0);
        p.xRotO = 0;
        // Resetting the age makes tick-driven animation start from zero for this frame.
        p.tickCount = 0;
        p.setCustomNameVisible(false);

        // Packed light 0xF000F0 is full block and sky light.
        ed.render(p, 0, 0, 0, 0, 0, pose, g.bufferSource(), 0xF000F0);
        // The buffered model is drawn now, then shadows are turned back on for world rendering.
        g.flush();
        ed.setRenderShadow(true);

        p.tickCount = ticks;
        p.setPose(prevPose);
        p.setShiftKeyDown(crouch);
        p.yBodyRot = body;
        p.yBodyRotO = bodyO;
        p.yHeadRot = head;
        p.yHeadRotO = headO;
        p.setXRot(pitch);
        p.xRotO = pitchO;
        p.setCustomNameVisible(visName);

        pose.popPose();
    }

    @Override
    protected void renderLabels(GuiGraphics g, int mouseX, int mouseY) {
        // Coordinates here are relative to the image origin, hence the leftPos/topPos shift; no
        // other label is drawn.
        if (this.hoveredSlot != null && this.hoveredSlot.hasItem()) {
            g.renderTooltip(this.font, this.hoveredSlot.getItem(), mouseX - this.leftPos, mouseY - this.topPos);
        }
    }

    @Override public boolean isPauseScreen() { return false; }
}
