// Stand-in for Minecraft's MapColor, which cannot be had here; only the members this mod calls.
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor WOOD = new MapColor();

    private MapColor() {}
}
