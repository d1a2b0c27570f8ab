// Stand-in for Minecraft's AbstractTexture, which cannot be had here; only the members this mod calls.
package net.minecraft.client.renderer.texture;

/** Nothing is drawn here: the filter is not applied to anything. */
public class AbstractTexture {
    public void setFilter(boolean blur, boolean mipmap) {}
}
