/*
 * Keeps one shared list of active toasts and draws them stacked downward from y = 10, each
 * starting where the previous one's returned height ends. show only appends, and expired toasts
 * are removed during render, so nothing is cleaned up unless render is called.
 */
package fr.bravotro.crazypimp.client.toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;

/**
 * Gère l’ensemble des ToastComponent pour affichage empilé à l’écran.
 * Applique le rendu approprié selon le type de toast.
 */
public class ToastManager {

    private static final ToastManager INSTANCE = new ToastManager();
    private final List<ToastComponent> toasts = new ArrayList<>();

    public static ToastManager get() {
        return INSTANCE;
    }

    public void show(ToastComponent toast) {
        toasts.add(toast);
    }

    public void render(GuiGraphics g) {
        int y = 10;
        Iterator<ToastComponent> it = toasts.iterator();
        while (it.hasNext()) {
            ToastComponent toast = it.next();
            if (toast.isExpired()) {
                // Removing through the iterator avoids a ConcurrentModificationException, and a
                // removed toast takes no space, so the toasts after it move up.
                it.remove();
                continue;
            }

            int height;
            switch (toast.type) {
                case TWITTER -> height = TwitterToastRenderer.render(g, toast, y);
                case ALERT   -> height = AlertToastRenderer.render(g, toast, y);
                case SUCCESS -> height = SuccessToastRenderer.render(g, toast, y);
                default      -> height = ToastRenderer.render(g, toast, y);
            }
            y += height;
        }
    }
}
