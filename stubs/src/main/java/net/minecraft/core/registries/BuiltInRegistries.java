// Stand-in for Minecraft's BuiltInRegistries, which cannot be had here; only the members this mod calls.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    /**
     * No default here, so unknown ids give null; the game's block registry falls back to air.
     */
    public static final Registry<Block> BLOCK = new Registry<>(Registries.BLOCK, null);
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM, () -> Items.AIR);
    public static final Registry<SoundEvent> SOUND_EVENT = new Registry<>(Registries.SOUND_EVENT, null);
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = new Registry<>(Registries.DATA_COMPONENT_TYPE, null);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(Registries.CREATIVE_MODE_TAB, null);
    public static final Registry<MenuType<?>> MENU = new Registry<>(Registries.MENU, null);
    /** In the order the loader posts their RegisterEvent. */
    public static final List<Registry<?>> ALL = List.of(BLOCK, ITEM, SOUND_EVENT, DATA_COMPONENT_TYPE, CREATIVE_MODE_TAB, MENU);

    private BuiltInRegistries() {}
}
