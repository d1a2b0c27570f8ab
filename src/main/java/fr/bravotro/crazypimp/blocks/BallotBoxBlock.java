/*
 * A plain block with a single horizontal facing property, set at placement so that its front
 * points back toward the placing player.
 */
package fr.bravotro.crazypimp.blocks;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class BallotBoxBlock extends Block {
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    public BallotBoxBlock(BlockBehaviour.Properties props) {
        super(props);
        // North is the facing used whenever the default state is taken without a placement
        // context.
        this.registerDefaultState(this.defaultBlockState().setValue(FACING, Direction.NORTH));
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // On fait face au joueur.
        return this.defaultBlockState().setValue(FACING, ctx.getHorizontalDirection().getOpposite());
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) {
        // FACING must be added here, or the setValue calls in the constructor and in
        // getStateForPlacement would throw, because the property would not be part of the state
        // definition.
        b.add(FACING);
    }
}
