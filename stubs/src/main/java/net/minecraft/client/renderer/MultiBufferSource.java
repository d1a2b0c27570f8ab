// Stand-in for Minecraft's MultiBufferSource, which cannot be had here; only the members this mod calls.
package net.minecraft.client.renderer;

import net.minecraft.client.gui.GuiGraphics;

public interface MultiBufferSource {
    /** Hands batched text to the frame that owns it. */
    class BufferSource implements MultiBufferSource {
        final GuiGraphics graphics;

        public BufferSource(GuiGraphics graphics) { this.graphics = graphics; }

        public GuiGraphics graphics() { return graphics; }
    }
}
