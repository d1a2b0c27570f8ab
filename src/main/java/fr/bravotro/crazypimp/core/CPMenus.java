/*
 * Registers two menu types, a give-item menu and an inspection menu, through a deferred register
 * that init attaches to the mod bus.
 */
package fr.bravotro.crazypimp.core;

import fr.bravotro.crazypimp.client.components.GiveItemMenu;
import fr.bravotro.crazypimp.client.components.InspectionMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import static fr.bravotro.crazypimp.core.CPConstants.MODID;

public final class CPMenus {

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, MODID);

    /**
     * IMenuTypeExtension.create takes a factory that also receives a buffer. Extra data the server
     * writes when it opens the menu therefore reaches the client-side constructor.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<GiveItemMenu>> GIVE_MENU =
            MENUS.register(
                    "give_menu",
                    () -> IMenuTypeExtension.create((id, inv, buf) -> new GiveItemMenu(id, inv, buf))
            );

    public static final DeferredHolder<MenuType<?>, MenuType<InspectionMenu>> INSPECTION_MENU =
            MENUS.register(
                    "inspection_menu",
                    () -> IMenuTypeExtension.create((id, inv, buf) -> new InspectionMenu(id, inv, buf))
            );


    private CPMenus() {}

    /**
     * Must be called with the mod event bus so that both menu types get registered.
     */
    public static void init(IEventBus bus) {
        MENUS.register(bus);
    }
}
