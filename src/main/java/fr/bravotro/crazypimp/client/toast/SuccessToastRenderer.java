package fr.bravotro.crazypimp.client.toast;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Rendu visuel pour les notifications de succès (fond semi-transparent, texte vert).
 */
public class SuccessToastRenderer {

    public static int render(GuiGraphics g, ToastComponent toast, int y) {
        int x      = toast.getSlideX();
        int width  = 200, padding = 6;
        Component msg   = Component.literal(toast.message);
        Font font  = Minecraft.getInstance().font;
        // Hauteur en pixels du texte avec retour à la ligne
        int textHeight = font.wordWrapHeight(msg, width - 2 * padding);
        // The height follows the wrapped text: a 188 px wrap width, plus 6 px of padding above and
        // below.
        int height     = textHeight + padding * 2;

        // Fond semi-transparent
        g.fill(x, y, x + width, y + height, 0x80000000);
        // Texte en vert vif
        g.drawWordWrap(font, msg, x + padding, y + padding, width - 2 * padding, 0xFF55FF55);

        // Barre de progression
        long  now      = System.currentTimeMillis();
        // For example, 750 ms into a 3000 ms toast leaves 0.75, which is a 150 px bar across the
        // full 200 px width.
        float percent  = 1f - (float)(now - toast.startTime) / toast.duration;
        percent        = Math.max(0f, Math.min(1f, percent));
        int barWidth   = (int)(width * percent);
        g.fill(x, y + height - 2, x + barWidth, y + height, 0xFF55FF55);

        return height + 4; // hauteur pour empiler le prochain toast
    }
}
