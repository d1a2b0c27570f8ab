/*
 * Registers the mod's blocks through a deferred register that init attaches to the mod event bus.
 */
package fr.bravotro.crazypimp.core;

import fr.bravotro.crazypimp.common.block.BallotBoxBlock;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import static fr.bravotro.crazypimp.core.CPConstants.MODID;

public final class CPBlocks {

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(Registries.BLOCK, MODID);

    /**
     * The ballot box is created lazily at registration time. It has a wood map color, a destroy
     * time and explosion resistance of 2.0, and oak plank sounds.
     */
    public static final DeferredHolder<Block, Block> BALLOT_BOX =
            BLOCKS.register("ballot_box", () -> new BallotBoxBlock(
                    BlockBehaviour.Properties.of()
                            .mapColor(MapColor.WOOD)
                            .strength(2.0F)
                            .sound(Blocks.OAK_PLANKS.defaultBlockState().getSoundType())
            ));

    /**
     * Must run while the mod is being constructed, so the entries exist when the block registry is
     * filled.
     */
    public static void init(IEventBus bus) {
        BLOCKS.register(bus);
    }
}
