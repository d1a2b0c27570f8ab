// Stand-in for Minecraft's KeyMapping, which cannot be had here; only the members this mod calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();
    private final int keyCode;
    private boolean down;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.keyCode = keyCode;
        ALL.add(this);
    }

    public boolean isDown() { return down; }
    public boolean matches(int keyCode, int scanCode) { return this.keyCode == keyCode; }

    /** The keyboard handler's part: every mapping bound to the key follows its state. */
    public static void set(int keyCode, boolean down) {
        for (KeyMapping mapping : ALL) if (mapping.keyCode == keyCode) mapping.down = down;
    }
}
