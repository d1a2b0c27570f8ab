/*
 * Declares the mod's deferred block and item registers under the "crazypimp" namespace and the
 * entries they hold: a wooden ballot box block with a horizontal facing, its matching block item,
 * and a mystery box item that stacks to one. The suppliers run only when the registers fire on the
 * mod event bus, so init must be called with that bus before any holder can resolve.
 */
package fr.bravotro.crazypimp;

import fr.bravotro.crazypimp.blocks.BallotBoxBlock;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModRegistry {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(Registries.BLOCK, "crazypimp");
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(Registries.ITEM, "crazypimp");

    public static final DeferredHolder<Block, Block> BALLOT_BOX = BLOCKS.register("ballot_box",
            () -> new BallotBoxBlock(
                    BlockBehaviour.Properties.of()
                            .mapColor(MapColor.WOOD)
                            .strength(2.0f)
                            .sound(Blocks.OAK_PLANKS.defaultBlockState().getSoundType())
            )
    );

    /**
     * The supplier calls BALLOT_BOX.value(), which works only because blocks are registered before
     * items.
     */
    public static final DeferredHolder<Item, Item> BALLOT_BOX_ITEM =
            ITEMS.register("ballot_box",
                    () -> new BlockItem(BALLOT_BOX.value(), new Item.Properties())
            );

    public static final DeferredHolder<Item, Item> MYSTERY_BOX_ITEM =
            ITEMS.register("mystery_box",
                    () -> new Item(new Item.Properties().stacksTo(1))
            );

    public static void init(IEventBus bus) {
        BLOCKS.register(bus);
        ITEMS.register(bus);
    }
}
