// Stand-in for Minecraft's PlayerSkin, which cannot be had here; only the members this mod calls.
package net.minecraft.client.resources;

import net.minecraft.resources.ResourceLocation;

public record PlayerSkin(ResourceLocation texture) {}
