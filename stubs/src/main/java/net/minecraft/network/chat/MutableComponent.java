// Stand-in for Minecraft's MutableComponent, which cannot be had here; only the members this mod calls.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/** Literal text or a translation key with arguments, plus siblings and a style. */
public final class MutableComponent implements Component {
    private final String text, key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }
    public MutableComponent append(String text) { return append(Component.literal(text)); }
    public MutableComponent withStyle(ChatFormatting color) { style = style.withColor(color); return this; }
    /**
     * Replaces the style outright here; the game merges it over the current style.
     */
    public MutableComponent withStyle(Style style) { this.style = style; return this; }
    public String getKey() { return key; }
    @Override public Style getStyle() { return style; }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder();
        if (text != null) sb.append(text);
        else sb.append(Language.getInstance().format(key, Arrays.stream(args)
                .map(a -> a instanceof Component c ? c.getString() : a).toArray()));
        siblings.forEach(s -> sb.append(s.getString()));
        return sb.toString();
    }

    /**
     * Plain text here; the game's toString gives a debug form.
     */
    @Override public String toString() { return getString(); }
}
