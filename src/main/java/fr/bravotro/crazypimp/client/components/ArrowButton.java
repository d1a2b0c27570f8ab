/*
 * A square button with no label that draws one of two textures. It switches to the hover texture
 * while the mouse is over it or it has keyboard focus, and clicks go to the supplied press
 * handler.
 */
package fr.bravotro.crazypimp.client.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ArrowButton extends Button {

    private final ResourceLocation normalTexture;
    private final ResourceLocation hoverTexture;

    public ArrowButton(int x, int y, int size,
                       ResourceLocation normal, ResourceLocation hover,
                       OnPress onPress) {

        super(x, y, size, size,
                Component.empty(),
                onPress,
                DEFAULT_NARRATION);

        this.normalTexture = normal;
        this.hoverTexture = hover;
    }

    @Override
    public void renderWidget(GuiGraphics g, int mx, int my, float pt) {

        ResourceLocation tex =
                isHoveredOrFocused() ? hoverTexture : normalTexture;

        // The widget size is passed both as the drawn region and as the texture size, so the whole
        // image is mapped onto the button whatever its real resolution.
        g.blit(tex,
                getX(),
                getY(),
                0,
                0,
                getWidth(),
                getHeight(),
                getWidth(),
                getHeight());
    }
}
