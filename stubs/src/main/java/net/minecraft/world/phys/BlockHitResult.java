// Stand-in for Minecraft's BlockHitResult, which cannot be had here; only the members this mod calls.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult {
    private final Direction direction;
    private final BlockPos pos;

    public BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean inside) {
        this.direction = direction;
        this.pos = pos;
    }

    public Direction getDirection() { return direction; }
    public BlockPos getBlockPos() { return pos; }
}
