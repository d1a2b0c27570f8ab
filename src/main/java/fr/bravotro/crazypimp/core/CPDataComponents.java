/*
 * Defines five item data components: rarity, card number, binder UUID, binder owner name and card
 * owner UUID. Each is registered under the mod's namespace when the data component registry fires.
 */
package fr.bravotro.crazypimp.core;

import com.mojang.serialization.Codec;

import fr.bravotro.crazypimp.util.ModCodecs;

import java.util.UUID;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import static fr.bravotro.crazypimp.core.CPConstants.MODID;

public class CPDataComponents {

    /**
     * Unlike the deferred holders in the other core classes, these fields are plain statics. They
     * stay null until registerComponents has run, so no code may read them before that registry
     * event.
     */
    public static DataComponentType<String> RARITY;
    public static DataComponentType<Integer> CARD_NUMBER;
    public static DataComponentType<UUID> BINDER_UUID;
    public static DataComponentType<String> BINDER_OWNER;
    public static DataComponentType<UUID> CARD_OWNER;

    @SubscribeEvent
    public static void registerComponents(RegisterEvent event) {
        // The consumer is called only for the data component registry, not for every registry that
        // RegisterEvent is fired for.
        event.register(Registries.DATA_COMPONENT_TYPE, helper -> {

            // persistent(...) gives the component a codec, so its value is saved with the item
            // stack.
            RARITY = DataComponentType.<String>builder()
                    .persistent(Codec.STRING)
                    .build();
            helper.register(ResourceLocation.fromNamespaceAndPath(MODID, "rarity"), RARITY);

            CARD_NUMBER = DataComponentType.<Integer>builder()
                    .persistent(Codec.INT)
                    .build();
            helper.register(ResourceLocation.fromNamespaceAndPath(MODID, "card_number"), CARD_NUMBER);

            BINDER_UUID = DataComponentType.<UUID>builder()
                    .persistent(ModCodecs.UUID_CODEC)
                    .build();
            helper.register(ResourceLocation.fromNamespaceAndPath(MODID, "binder_uuid"), BINDER_UUID);

            BINDER_OWNER = DataComponentType.<String>builder()
                    .persistent(Codec.STRING)
                    .build();
            helper.register(ResourceLocation.fromNamespaceAndPath(MODID, "binder_owner"), BINDER_OWNER);

            CARD_OWNER = DataComponentType.<UUID>builder()
                    .persistent(ModCodecs.UUID_CODEC)
                    .build();
            helper.register(ResourceLocation.fromNamespaceAndPath(MODID, "card_owner"), CARD_OWNER);
        });
    }
}
