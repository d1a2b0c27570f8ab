// Stand-in for Minecraft's ChatFormatting, which cannot be had here; only the members this mod calls.
package net.minecraft;

public enum ChatFormatting {
    GRAY('7'), GREEN('a'), RED('c'), YELLOW('e'), GOLD('6');

    private final char code;

    ChatFormatting(char code) { this.code = code; }

    @Override public String toString() { return "\u00a7" + code; }
}
