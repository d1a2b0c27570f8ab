// Stand-in for Minecraft's GuiGraphics, which cannot be had here; only the members this mod calls.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/** Records what a frame draws, text and textures where they land through the pose; fills draw nothing. */
public class GuiGraphics {
    public record Drawn(String kind, String value, int x, int y) {}

    private final PoseStack pose = new PoseStack();
    private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource(this);
    public final List<Drawn> drawn = new ArrayList<>();

    public PoseStack pose() { return pose; }
    public MultiBufferSource.BufferSource bufferSource() { return bufferSource; }
    public void flush() {}
    /**
     * Fills draw and record nothing here, unlike the game, which paints the rectangle.
     */
    public void fill(int x1, int y1, int x2, int y2, int color) {}
    public void fillGradient(int x1, int y1, int x2, int y2, int from, int to) {}

    void record(String kind, String value, Matrix4f pose, float x, float y) {
        Vector3f at = pose.transformPosition(x, y, 0, new Vector3f());
        drawn.add(new Drawn(kind, value, Math.round(at.x), Math.round(at.y)));
    }

    private void record(String kind, String value, int x, int y) { record(kind, value, pose.last().pose(), x, y); }

    /** The text drawn, in order. */
    public List<String> texts() {
        return drawn.stream().filter(d -> !d.kind().equals("texture")).map(Drawn::value).toList();
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        record("text", text, x, y);
        return x + font.width(text);
    }

    public int drawString(Font font, String text, int x, int y, int color) { return drawString(font, text, x, y, color, true); }
    public int drawString(Font font, Component text, int x, int y, int color) { return drawString(font, text.getString(), x, y, color, true); }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color, true);
    }

    public void drawWordWrap(Font font, FormattedText text, int x, int y, int width, int color) {
        for (String line : font.split(text, width)) {
            drawString(font, line, x, y, color, false);
            y += font.lineHeight;
        }
    }

    public void renderTooltip(Font font, Component text, int x, int y) { record("tooltip", text.getString(), x, y); }

    /**
     * Each line is recorded at the same point; the game lays the lines out in a box near the
     * cursor.
     */
    public void renderTooltip(Font font, ItemStack stack, int x, int y) {
        for (Component line : stack.getTooltipLines(Item.TooltipContext.EMPTY, Minecraft.getInstance().player, TooltipFlag.NORMAL))
            record("tooltip", line.getString(), x, y);
    }

    /**
     * Only the texture and its top-left corner are recorded; the size and UV arguments are
     * ignored.
     */
    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {
        record("texture", texture.toString(), x, y);
    }

    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
        record("texture", sprite.toString(), x, y);
    }
}
