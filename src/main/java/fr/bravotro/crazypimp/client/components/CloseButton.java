/*
 * A square close button with a normal and a hover texture, which also shows a tooltip while
 * hovered or focused. The short constructor places it at 0,0, so when it is built for the
 * top-right corner the owning screen must call updatePosition with its size. Otherwise the given
 * coordinates stay.
 */
package fr.bravotro.crazypimp.client.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class CloseButton extends Button {

    /**
     * Side length in pixels used by the short constructor; MARGIN is the gap kept from the top and
     * right edges of the screen.
     */
    private static final int DEFAULT_SIZE = 20;
    private static final int MARGIN = 8;

    private static final ResourceLocation CLOSE =
            ResourceLocation.fromNamespaceAndPath("crazypimp",
                    "textures/gui/close.png");

    private static final ResourceLocation CLOSE_HOVER =
            ResourceLocation.fromNamespaceAndPath("crazypimp",
                    "textures/gui/close_hover.png");

    private final ResourceLocation normalTexture;
    private final ResourceLocation hoverTexture;

    private final boolean alignTopRight;

    public CloseButton(int x, int y,
                       int size,
                       ResourceLocation normal,
                       ResourceLocation hover,
                        boolean alignTopRight,
                       OnPress onPress) {

        super(x, y, size, size, Component.empty(), onPress, DEFAULT_NARRATION);

        this.normalTexture = normal;
        this.hoverTexture = hover;
        this.alignTopRight = alignTopRight;
    }

    /**
     * Uses the bundled close textures and the default size; the position is left for
     * updatePosition to set.
     */
    public CloseButton(boolean alignTopRight, OnPress onPress) {
        this(0, 0, DEFAULT_SIZE, CLOSE, CLOSE_HOVER, alignTopRight, onPress);
    }

    /**
     * Example: a 320-wide screen with the 20-pixel default gives x = 320 - 20 - 8 = 292 and y = 8.
     * The height argument is ignored, and a button not aligned top-right keeps its position.
     */
    public void updatePosition(int screenWidth, int screenHeight) {
        if(alignTopRight)
            setPosition(screenWidth - getWidth() - MARGIN, MARGIN);
    }

    @Override
    public void renderWidget(GuiGraphics g, int mx, int my, float pt) {

        ResourceLocation tex = isHoveredOrFocused() ? hoverTexture : normalTexture;

        g.blit(tex, getX(), getY(), 0, 0, getWidth(), getHeight(), getWidth(), getHeight());

        if(isHoveredOrFocused()) {
            g.renderTooltip(
                    Minecraft.getInstance().font,
                    Component.literal("Fermer"),
                    mx, my
            );
        }
    }
}
