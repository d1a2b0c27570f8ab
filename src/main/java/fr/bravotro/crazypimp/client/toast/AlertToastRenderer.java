package fr.bravotro.crazypimp.client.toast;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Rendu spécialisé pour les alertes (fond semi-transparent, texte rouge).
 */
public class AlertToastRenderer {

    public static int render(GuiGraphics g, ToastComponent toast, int y) {
        int x       = toast.getSlideX();
        int width   = 200, padding = 6;
        Component msg = Component.literal(toast.message);
        Font font   = Minecraft.getInstance().font;
        // Hauteur en pixels du texte avec retour à la ligne
        int textHeight = font.wordWrapHeight(msg, width - 2 * padding);
        int height     = textHeight + padding * 2;

        // Fond semi-transparent
        g.fill(x, y, x + width, y + height, 0x80000000);
        // Texte en rouge
        g.drawWordWrap(font, msg, x + padding, y + padding, width - 2 * padding, 0xFFFF5555);

        // Barre de progression rouge
        long   elapsed  = System.currentTimeMillis() - toast.startTime;
        // The fraction of time left, clamped to 0..1. For example, 1500 ms into a 3000 ms toast
        // gives 0.5, which is a 100 px bar.
        float    pct      = 1f - (float) elapsed / toast.duration;
        pct              = Math.max(0f, Math.min(1f, pct));
        int      filled   = (int) (width * pct);
        g.fill(x, y + height - 2, x + filled, y + height, 0xFFFF5555);

        // Returns the height plus a 4 px gap so ToastManager can stack the next toast below this
        // one.
        return height + 4;
    }
}
