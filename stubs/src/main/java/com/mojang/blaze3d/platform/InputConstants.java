// Stand-in for Minecraft's InputConstants, which cannot be had here; only the members this mod calls.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_LALT = 342;

    public enum Type { KEYSYM }

    private InputConstants() {}
}
