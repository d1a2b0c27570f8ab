// Stand-in for Minecraft's Style, which cannot be had here; only the members this mod calls.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(ChatFormatting color) {
    public static final Style EMPTY = new Style(null);

    public Style withColor(ChatFormatting color) { return new Style(color); }
}
