/*
 * Registers, on the mod bus and only on the client, one screen constructor for the inspection menu
 * type and one for the give menu type, so the game builds those screens when such menus open, and
 * registers the mod's key mappings.
 */
package fr.bravotro.crazypimp.client;

import fr.bravotro.crazypimp.core.CPMenus;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(modid = "crazypimp", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientSetup {
    private ClientSetup() {}

    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent evt) {
        evt.register(CPMenus.INSPECTION_MENU.get(),
                InspectionScreen::new);

        evt.register(CPMenus.GIVE_MENU.get(),
                GiveItemScreen::new);

    }

    /**
     * Keybinds.register creates the HOLD_ALT mapping that ClientEvents reads.
     */
    @SubscribeEvent
    public static void onRegisterKeys(RegisterKeyMappingsEvent event) { Keybinds.register(event); }

}
