/*
 * Replaces the vanilla tab player list with two custom panels when the server config enables them.
 * The render hook draws a personal panel (name, ping, coordinates, facing) and a server panel,
 * then cancels the vanilla render. Level-4 operators see every online player with skin face, game
 * mode and ping; others see only players that OpListClientCache marks as staff. One op-list
 * request goes out per tab opening, guarded by a static flag that the setVisible hook clears when
 * the list hides.
 */
package fr.bravotro.crazypimp.mixin.client;

import fr.bravotro.crazypimp.client.data.OpListClientCache;
import fr.bravotro.crazypimp.common.config.ServerConfig;
import fr.bravotro.crazypimp.network.NetworkingInit;
import fr.bravotro.crazypimp.network.RequestOpListPayload;

import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.PlayerTabOverlay;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.Scoreboard;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PlayerTabOverlay.class)
public class PlayerTabOverlayMixin {

    /**
     * Static, so every overlay instance shares it; the first render of a tab opening sets it and
     * onSetVisible(false) clears it.
     */
    private static boolean requestedThisTab = false;

    @Inject(method = "render", at = @At("HEAD"), cancellable = true, remap = false)
    private void onRender(GuiGraphics guiGraphics, int width, Scoreboard scoreboard, @Nullable Objective objective, CallbackInfo ci) {
        Minecraft mc = Minecraft.getInstance();
        // With no player or connection, returning without cancelling lets the vanilla list render
        // instead.
        if (mc.player == null || mc.getConnection() == null) return;

            // When the custom tab is disabled, returning here also falls back to the vanilla
            // render.
            if (!ServerConfig.customTabEnabled()) return;

        // Render runs every frame, so without the flag a request would be sent on each frame the
        // list stays open.
        if (!requestedThisTab) {
            requestedThisTab = true;
            NetworkingInit.sendToServer(new RequestOpListPayload());
        }

        // Only level 4, the highest op level, unlocks the full player list; lower levels get the
        // staff-only view.
        boolean isOp = mc.player.hasPermissions(4);

        int padding = 8;
        int lineHeight = mc.font.lineHeight;

        // For example, width 480 gives 480/3 = 160, width 300 gives 100 raised to 160, and width
        // 1200 gives 400 capped at 300.
        int panelWidth = Mth.clamp(width / 3, 160, 300);

        // Two panels need panelWidth*2 plus three paddings; with panelWidth 160 that is 344, so
        // width 300 stacks and width 480 gives rightX = 480 - 160 - 8 = 312.
        boolean stacked = width < (panelWidth * 2 + padding * 3);

        int leftX = padding;
        int rightX = stacked ? leftX : width - panelWidth - padding;

        int leftTopY = padding;
        // 70 matches the left panel's background bottom, so in stacked mode the server panel
        // starts right below it.
        int rightTopY = stacked ? leftTopY + 70 : padding;

        Player player = mc.player;
        PlayerInfo playerInfo = mc.getConnection().getPlayerInfo(player.getUUID());

        guiGraphics.fill(leftX - 4, leftTopY - 4, leftX + panelWidth, leftTopY + 70, 0xAA000000);

        int y = leftTopY;
        guiGraphics.drawString(mc.font, "§l» Joueur :", leftX, y, 0xFFFFFF);
        y += lineHeight;

        // substrByWidth keeps the longest prefix that fits in panelWidth - 10 pixels, so a long
        // name is cut rather than spilling past the panel.
        FormattedText cutName = mc.font.substrByWidth(
                Component.literal(player.getName().getString()),
                panelWidth - 10
        );
        Component nameComponent = Component.literal(cutName.getString());

        guiGraphics.drawString(mc.font, Component.literal("Pseudo : ").append(nameComponent), leftX, y, 0xCCCCCC);
        y += lineHeight;

        // If the local player has no entry in the connection's list, the ping line is skipped and
        // the later lines move up.
        if (playerInfo != null) {
            ResourceLocation pingIcon = getPingIcon(playerInfo.getLatency());
            guiGraphics.blitSprite(pingIcon, leftX, y, 10, 8);
            guiGraphics.drawString(mc.font, playerInfo.getLatency() + "ms", leftX + 14, y, 0xCCCCCC);
            y += lineHeight;
        }

        // %.0f rounds each coordinate to a whole number.
        guiGraphics.drawString(mc.font,
                String.format("Coord : %.0f / %.0f / %.0f", player.getX(), player.getY(), player.getZ()),
                leftX, y, 0xCCCCCC);
        y += lineHeight;

        // Any facing other than the four named ones is shown as its upper-cased name.
        String direction = switch (player.getDirection()) {
            case NORTH -> "Nord";
            case SOUTH -> "Sud";
            case EAST  -> "Est";
            case WEST  -> "Ouest";
            default    -> player.getDirection().getName().toUpperCase();
        };
        guiGraphics.drawString(mc.font, "Orientation : " + direction, leftX, y, 0xCCCCCC);

        y = rightTopY;
        List<PlayerInfo> players = mc.getConnection().getOnlinePlayers().stream().toList();

        // The background is sized from all online players even when only staff are listed; with
        // lineHeight 9 and 5 players it ends at y + 20 + 45.
        int fullHeight = y + 20 + (players.size() * lineHeight);
        guiGraphics.fill(rightX - 4, y - 4, rightX + panelWidth, fullHeight, 0xAA000000);

        guiGraphics.drawString(mc.font, "§l» Serveur :", rightX, y, 0xFFFFFF);
        y += lineHeight;

        guiGraphics.drawString(mc.font, "Connectés : " + players.size(), rightX, y, 0xCCCCCC);
        y += lineHeight;

        if (isOp) {
            // Natural String order is case-sensitive, so names starting with an uppercase letter
            // come before lowercase ones.
            for (PlayerInfo info : players.stream().sorted(Comparator.comparing(p -> p.getProfile().getName())).toList()) {
                PlayerSkin skin = info.getSkin();
                ResourceLocation pingIcon = getPingIcon(info.getLatency());

                // Copies the 8x8 face region at u=8, v=8 of the 64x64 skin texture at 1:1 scale.
                guiGraphics.blit(skin.texture(), rightX, y, 8f, 8f, 8, 8, 64, 64);

                String gm = switch (info.getGameMode()) {
                    case CREATIVE -> "Créatif";
                    case SURVIVAL -> "Survie";
                    case ADVENTURE -> "Aventure";
                    case SPECTATOR -> "Spectateur";
                    default -> "?";
                };

                // The 40 pixels held back leave room for the ping icon and latency text placed at
                // panelWidth - 40 and - 25 from rightX.
                FormattedText cut = mc.font.substrByWidth(
                        Component.literal(info.getProfile().getName() + " [" + gm + "]"),
                        panelWidth - 40
                );
                Component pseudo = Component.literal(cut.getString());
                guiGraphics.drawString(mc.font, pseudo, rightX + 10, y, 0xAAAAAA);

                guiGraphics.blitSprite(pingIcon, rightX + panelWidth - 40, y, 10, 8);
                guiGraphics.drawString(mc.font, info.getLatency() + "ms", rightX + panelWidth - 25, y, 0xAAAAAA);

                y += lineHeight;
            }
        } else {
            // The staff list depends on whatever OpListClientCache currently holds for each
            // profile UUID.
            List<PlayerInfo> ops = players.stream()
                    .filter(p -> OpListClientCache.isOp(p.getProfile().getId()))
                    .toList();

            // The red header appears only when at least one online player is in the staff cache.
            if (!ops.isEmpty()) {
                guiGraphics.drawString(mc.font, "Staff connectés :", rightX, y, 0xFF4444);
                y += lineHeight;

                for (PlayerInfo info : ops) {
                    FormattedText cutOp = mc.font.substrByWidth(
                            Component.literal(info.getProfile().getName()),
                            panelWidth - 20
                    );
                    Component opName = Component.literal(cutOp.getString());
                    guiGraphics.drawString(mc.font, opName, rightX + 10, y, 0xFF4444);
                    y += lineHeight;
                }
            }
        }

        // Cancelling at HEAD skips the whole vanilla render, so only these panels show.
        ci.cancel();
    }

    /**
     * The game hides the list with setVisible(false) once the key is let go, so the next tab
     * opening sends a fresh op list request.
     */
    @Inject(method = "setVisible", at = @At("HEAD"), remap = false)
    private void onSetVisible(boolean visible, CallbackInfo ci) {
        if (!visible) requestedThisTab = false;
    }

    /**
     * Maps latency to a vanilla ping sprite, so 200 ms is not under 150 but is under 300 and gives
     * ping_4; negative values give ping_unknown and 1000 or more gives ping_1.
     */
    private ResourceLocation getPingIcon(int latency) {
        if (latency < 0) return ResourceLocation.fromNamespaceAndPath("minecraft", "icon/ping_unknown");
        if (latency < 150) return ResourceLocation.fromNamespaceAndPath("minecraft", "icon/ping_5");
        if (latency < 300) return ResourceLocation.fromNamespaceAndPath("minecraft", "icon/ping_4");
        if (latency < 600) return ResourceLocation.fromNamespaceAndPath("minecraft", "icon/ping_3");
        if (latency < 1000) return ResourceLocation.fromNamespaceAndPath("minecraft", "icon/ping_2");
        return ResourceLocation.fromNamespaceAndPath("minecraft", "icon/ping_1");
    }
}
