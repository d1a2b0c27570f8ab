/*
 * Registers a single creative tab that lists the mod's ballot box, mystery box, milk bottle,
 * booster and binder, with the booster as its icon.
 */
package fr.bravotro.crazypimp.core;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import static fr.bravotro.crazypimp.core.CPConstants.MODID;
import static fr.bravotro.crazypimp.core.CPItems.BALLOT_BOX_ITEM;
import static fr.bravotro.crazypimp.core.CPItems.BINDER;
import static fr.bravotro.crazypimp.core.CPItems.BOOSTER_POKECRAZY;
import static fr.bravotro.crazypimp.core.CPItems.MILK_BOTTLE;
import static fr.bravotro.crazypimp.core.CPItems.MYSTERY_BOX_ITEM;

public final class CPCreativeTabs {

    private CPCreativeTabs() {}

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    /**
     * withTabsBefore(COMBAT) places this tab after the vanilla combat tab. The icon and
     * display-item lambdas run only when the tab is built or shown, which happens after the items
     * are registered. That is why .get() is safe to call inside them.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> CRAZYPIMP_TAB =
            TABS.register("crazypimp", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.crazypimp"))
                    .icon(() -> new ItemStack(BOOSTER_POKECRAZY.get()))
                    .withTabsBefore(CreativeModeTabs.COMBAT)
                    .displayItems((parameters, output) -> {
                        // BLOCK
                        output.accept(BALLOT_BOX_ITEM.get());

                        // ITEM
                        output.accept(MYSTERY_BOX_ITEM.get());
                        output.accept(MILK_BOTTLE.get());
                        output.accept(BOOSTER_POKECRAZY.get());
                        output.accept(BINDER.get());
                    })
                    .build());

    /**
     * Attaches the tab register to the mod bus. CPRegistries.init calls this after the items
     * register.
     */
    public static void init(IEventBus bus) {
        TABS.register(bus);
    }
}
