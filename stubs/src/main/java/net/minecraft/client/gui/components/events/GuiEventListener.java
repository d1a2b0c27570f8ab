// Stand-in for Minecraft's GuiEventListener, which cannot be had here; only the members this mod calls.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    default boolean mouseClicked(double mouseX, double mouseY, int button) { return false; }
    default boolean keyPressed(int keyCode, int scanCode, int modifiers) { return false; }
    default boolean charTyped(char c, int modifiers) { return false; }
    default void setFocused(boolean focused) {}
    default boolean isFocused() { return false; }
}
