// Stand-in for Minecraft's Font, which cannot be had here; only the members this mod calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.FormattedText;

import org.joml.Matrix4f;

/** Every character is 6 px wide and a line is 9 px high; formatting codes take no room. */
public class Font {
    public final int lineHeight = 9;

    public enum DisplayMode { NORMAL }

    public int width(String text) { return text.replaceAll("\u00a7.", "").length() * 6; }
    public int width(FormattedText text) { return width(text.getString()); }

    public FormattedText substrByWidth(FormattedText text, int maxWidth) {
        String s = text.getString();
        return FormattedText.of(s.substring(0, Math.min(s.length(), Math.max(0, maxWidth / 6))));
    }

    /** Greedy word wrap into lines no wider than maxWidth. */
    public List<String> split(FormattedText text, int maxWidth) {
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.getString().split(" ")) {
            if (line.length() > 0 && width(line + " " + word) > maxWidth) {
                lines.add(line.toString());
                line.setLength(0);
            }
            line.append(line.length() > 0 ? " " : "").append(word);
        }
        lines.add(line.toString());
        return lines;
    }

    public int wordWrapHeight(FormattedText text, int maxWidth) { return split(text, maxWidth).size() * lineHeight; }

    public int drawInBatch(String text, float x, float y, int color, boolean shadow, Matrix4f pose,
                           MultiBufferSource buffer, DisplayMode mode, int background, int light) {
        if (buffer instanceof MultiBufferSource.BufferSource source) source.graphics().record("text", text, pose, x, y);
        return (int) x + width(text);
    }
}
