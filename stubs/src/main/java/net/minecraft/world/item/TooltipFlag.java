// Stand-in for Minecraft's TooltipFlag, which cannot be had here; only the members this mod calls.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = () -> false;

    boolean isAdvanced();
}
