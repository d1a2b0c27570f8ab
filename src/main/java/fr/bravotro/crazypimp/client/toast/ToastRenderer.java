package fr.bravotro.crazypimp.client.toast;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Rendu visuel des toasts : gère le slide, le fond, le texte et la barre de progression.
 */
public class ToastRenderer {

    public static int render(GuiGraphics g, ToastComponent toast, int y) {
        Minecraft mc = Minecraft.getInstance();
        Font font = mc.font;

        int x = toast.getSlideX();
        int padding = 6;
        int width = 200;

        // Texte (auto-sizing)
        Component message = Component.literal(toast.message);
        int messageHeight = font.wordWrapHeight(message, width - padding * 2);
        int height = messageHeight + padding * 2;

        // Fond principal
        g.fill(x, y, x + width, y + height, 0xCC222222);

        // Texte
        g.drawWordWrap(font, message, x + padding, y + padding, width - padding * 2, 0xFFFFFF);

        // Barre de progression
        long now = System.currentTimeMillis();
        // Same clamp as the other renderers: 0 once the duration has elapsed, 1 at creation.
        float percent = 1f - ((float)(now - toast.startTime) / toast.duration);
        percent = Math.max(0f, Math.min(1f, percent));

        int barHeight = 2;
        // The bar spans only the inner 188 px, starting at the left padding. The alert and success
        // bars instead span the full 200 px width.
        int progressWidth = (int)((width - (padding * 2)) * percent);
        int progressX = x + padding;
        int progressY = y + height - barHeight;

        g.fill(progressX, progressY, progressX + progressWidth, progressY + barHeight, 0xFF00BFFF);

        return height + 4; // retourne la hauteur utilisée + marge
    }
}
