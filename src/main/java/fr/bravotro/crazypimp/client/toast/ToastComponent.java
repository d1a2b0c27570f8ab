/*
 * Holds one notification's type, text, optional player profile and timing. startTime is fixed at
 * construction, so isExpired and getSlideX depend only on the current time. ToastManager drops the
 * toast once isExpired turns true, and the renderers take its x position from getSlideX.
 */
package fr.bravotro.crazypimp.client.toast;

import com.mojang.authlib.GameProfile;

import javax.annotation.Nullable;

/**
 * Représente un toast de notification (message d’information ou d’alerte).
 */
public class ToastComponent {
    public final ToastType type;
    public final String    title;
    public final String    message;
    public final long      startTime;
    public final long      duration;
    @Nullable public final GameProfile twitterProfile;

    public ToastComponent(ToastType type, String title,
                          String message, long duration) {
        this(type, title, message, duration, null);
    }

    public ToastComponent(ToastType type, String title,
                          String message, long duration,
                          @Nullable GameProfile twitterProfile) {
        this.type            = type;
        this.title           = title;
        this.message         = message;
        this.duration        = duration;
        this.startTime       = System.currentTimeMillis();
        this.twitterProfile  = twitterProfile;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() > startTime + duration;
    }

    public int getSlideX() {
        long elapsed = System.currentTimeMillis() - startTime;
        // Slides from x -220 to 10 over 300 ms with a cubic ease-out; at 150 ms, t = 0.5 and eased
        // = 0.875, giving (int)(-220 + 230 * 0.875) = -18.
        int startX = -220, endX = 10, duration = 300;
        if (elapsed >= duration) return endX;
        float t = (float) elapsed / duration;
        float eased = (float)(1 - Math.pow(1 - t, 3)); // easeOutCubic
        return (int)(startX + (endX - startX) * eased);
    }

}
