/*
 * Holds the one key mapping for the inspect action, bound to left Alt by default in the mod's own
 * category. HOLD_ALT stays null until register runs at key-mapping registration.
 */
package fr.bravotro.crazypimp.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

public class Keybinds {

    public static KeyMapping HOLD_ALT;

    public static void register(RegisterKeyMappingsEvent event) {
        HOLD_ALT = new KeyMapping(
                "key.crazypimp.inspect", // clé de traduction
                InputConstants.Type.KEYSYM,
                InputConstants.KEY_LALT, // GLFW_KEY_LEFT_ALT
                "key.categories.crazypimp"
        );
        event.register(HOLD_ALT);
    }

}
