// Stand-in for Minecraft's FormattedText, which cannot be had here; only the members this mod calls.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();

    static FormattedText of(String text) { return () -> text; }
}
