// Stand-in for Minecraft's EntityRenderDispatcher, which cannot be had here; only the members this mod calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;

/** Entity models are not drawn here. */
public class EntityRenderDispatcher {
    public void setRenderShadow(boolean renderShadow) {}
    public <E extends Entity> void render(E entity, double x, double y, double z, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffer, int light) {}
}
