/*
 * Attaches the block, item, sound, creative tab and menu registers to the mod event bus in a
 * single call.
 */
package fr.bravotro.crazypimp.core;

import net.neoforged.bus.api.IEventBus;

public final class CPRegistries {

    public static void init(IEventBus modBus) {
        CPBlocks.init(modBus);
        CPItems.init(modBus);
        CPSounds.init(modBus);
        CPCreativeTabs.init(modBus);
        CPMenus.init(modBus);
    }
}
