// Stand-in for Minecraft's SoundType, which cannot be had here; only the members this mod calls.
package net.minecraft.world.level.block;

public final class SoundType {
    public static final SoundType STONE = new SoundType();
    public static final SoundType WOOD = new SoundType();

    private SoundType() {}
}
