// Stand-in for Minecraft's KeyMapping, which cannot be had here; only the members this mod calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final String name;
    private boolean down;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
    }

    public String getName() { return name; }
    public boolean isDown() { return down; }
    /** Pressed or released by the host. */
    public void setDown(boolean down) { this.down = down; }
}
