package fr.bravotro.crazypimp.client.toast;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Rendu visuel spécialisé pour les toasts de type TWITTER.
 * <p>
 * Affiche :
 * <ul>
 *     <li>Skin du joueur cible (si la GameProfile est présente)</li>
 *     <li>Titre en gras</li>
 *     <li>Timestamp formaté sous le titre</li>
 *     <li>Logo Twitter en haut à droite</li>
 *     <li>Message avec word-wrap, fond blanc, texte noir</li>
 *     <li>Barre de progression Twitter en bas</li>
 * </ul>
 */
public class TwitterToastRenderer {

    private static final ResourceLocation TWITTER_LOGO =
            ResourceLocation.fromNamespaceAndPath("crazypimp", "textures/gui/twitter_logo.png");

    /**
     * Rend un toast Twitter à la position donnée.
     *
     * @param g       Contexte de rendu graphique.
     * @param toast   Objet toast à afficher.
     * @param y       Position verticale actuelle du toast dans la pile.
     * @return hauteur consommée (pour empiler les toasts verticalement).
     */
    public static int render(GuiGraphics g, ToastComponent toast, int y) {
        Minecraft mc = Minecraft.getInstance();
        Font font = mc.font;

        int x = toast.getSlideX(); // Animation de slide
        int padding = 6;
        int width = 200;

        Component msg = Component.literal(toast.message);
        // A fixed 44 px header holds the face, title, date and logo. The white message panel
        // starts right below it.
        int headerHeight = 44;
        int messageHeight = font.wordWrapHeight(msg, width - padding * 4);
        // Padding is added only once here. The text is drawn padding px into the panel, so the
        // text's bottom meets the panel's bottom.
        int bodyHeight = messageHeight + padding;

        // Hauteur totale dynamique
        int height = headerHeight + bodyHeight + padding;

        // Fond général
        g.fill(x, y, x + width, y + height, 0x80000000);

        // Fond de la section message
        g.fill(
                x + padding,
                y + headerHeight,
                x + width - padding,
                y + headerHeight + bodyHeight,
                0xFFFFFFFF
        );

        // Skin
        if (toast.type == ToastType.TWITTER && toast.twitterProfile != null) {
            // If the profile's player has no entry in the connection's player list, no face is
            // drawn.
            PlayerInfo info = mc.getConnection().getPlayerInfo(toast.twitterProfile.getId());
            if (info != null) {
                ResourceLocation skin = info.getSkin().texture();
                g.pose().pushPose();
                // Positions are divided by 3 because the pose is scaled. The 8x8 face at (8,8) of
                // the 64x64 skin is drawn as 24x24 px. Integer division can move it up to 2 px.
                g.pose().scale(3.0f, 3.0f, 1.0f); // facteur x3

                g.blit(skin, (x + padding) / 3, (y + padding) / 3, 8.0f, 8.0f, 8, 8, 64, 64);

                g.pose().popPose();
            }
        }

        // Titre en gras
        int textX = x + 40;
        int textY = y + padding;
        g.drawString(font, "§l" + toast.title, textX, textY, 0xFFFFFF, false);

        // Date sous le titre
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")
                .withZone(ZoneId.systemDefault());
        String formattedDate = formatter.format(Instant.ofEpochMilli(toast.startTime));
        g.drawString(font, formattedDate, textX, textY + 15, 0xFFFFFF, false);

        // Logo
        int logoSize = 25;
        int logoX = x + width - padding - logoSize;
        int logoY = y + padding;
        g.blit(TWITTER_LOGO, logoX, logoY, 0.0f, 0.0f, logoSize, logoSize, logoSize, logoSize);

        int bodyY = y + headerHeight + padding;
        g.drawWordWrap(font, msg, x + padding * 2, bodyY, width - padding * 4, 0x000000);

        // --- Barre de progression ---
        long now = System.currentTimeMillis();
        float percent = 1f - (float)(now - toast.startTime) / toast.duration;
        percent = Math.max(0f, Math.min(1f, percent));
        int barHeight = 3;
        int progressWidth = (int)((width - padding * 2) * percent);
        // The bar starts at the toast's left edge but is at most 188 px wide, so it never reaches
        // the right edge.
        int progressX = x;
        int progressY = y + height - barHeight;
        g.fill(progressX, progressY, progressX + progressWidth, progressY + barHeight, 0xFF1DA1F2);

        return height + 4; // on empile avec un petit espace entre les toasts
    }
}
