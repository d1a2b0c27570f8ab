// Stand-in for Minecraft's BlockPos, which cannot be had here; only the members this mod calls.
package net.minecraft.core;

import net.minecraft.core.Direction;

public record BlockPos(int getX, int getY, int getZ) {
    public BlockPos relative(Direction d) { return new BlockPos(getX + d.getStepX(), getY + d.getStepY(), getZ + d.getStepZ()); }
}
