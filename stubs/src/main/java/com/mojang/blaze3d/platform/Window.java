// Stand-in for Minecraft's Window, which cannot be had here; only the members this mod calls.
package com.mojang.blaze3d.platform;

/** A fixed 1280 x 720 window at GUI scale 2. */
public final class Window {
    public int getScreenWidth() { return 1280; }
    public int getScreenHeight() { return 720; }
    public int getGuiScaledWidth() { return 640; }
    public int getGuiScaledHeight() { return 360; }
}
