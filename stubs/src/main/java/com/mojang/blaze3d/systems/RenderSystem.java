// Stand-in for Minecraft's RenderSystem, which cannot be had here; only the members this mod calls.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

/** Nothing is drawn here: every call does nothing. */
public final class RenderSystem {
    public static void disableCull() {}
    public static void enableCull() {}
    public static void enableDepthTest() {}
    public static void setShaderTexture(int unit, ResourceLocation texture) {}

    private RenderSystem() {}
}
