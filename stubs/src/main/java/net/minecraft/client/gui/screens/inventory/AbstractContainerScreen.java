// Stand-in for Minecraft's AbstractContainerScreen, which cannot be had here; only the members this mod calls.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.lwjgl.glfw.GLFW;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
    protected final T menu;
    protected int imageWidth = 176, imageHeight = 166;
    protected int leftPos, topPos;
    protected int titleLabelX = 8, titleLabelY = 6;
    protected Slot hoveredSlot;
    private Slot lastClickSlot;
    private long lastClickTime;
    private int lastClickButton;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.menu = menu;
    }

    @Override public T getMenu() { return menu; }

    @Override protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    protected abstract void renderBg(GuiGraphics g, float partialTick, int mouseX, int mouseY);
    protected void renderLabels(GuiGraphics g, int mouseX, int mouseY) { g.drawString(font, title, titleLabelX, titleLabelY, 0x404040); }
    protected void containerTick() {}
    @Override public void tick() { containerTick(); }

    @Override public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        renderBackground(g, mouseX, mouseY, partialTick);
        renderBg(g, partialTick, mouseX, mouseY);
        super.render(g, mouseX, mouseY, partialTick);
        hoveredSlot = findSlot(mouseX, mouseY);
        g.pose().pushPose();
        g.pose().translate(leftPos, topPos, 0);
        renderLabels(g, mouseX, mouseY);
        g.pose().popPose();
    }

    @Override public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {}

    private Slot findSlot(double mx, double my) {
        for (Slot s : menu.slots)
            if (mx >= leftPos + s.x - 1 && mx < leftPos + s.x + 17 && my >= topPos + s.y - 1 && my < topPos + s.y + 17) return s;
        return null;
    }

    /**
     * A click on a slot picks up or puts down, with shift it moves the stack across, and a second
     * left click on the same slot within 250 ms collects the matching stacks, after its own click
     * when nothing is carried; one outside the window throws the carried stack.
     */
    @Override public boolean mouseClicked(double mx, double my, int button) {
        if (super.mouseClicked(mx, my, button)) return true;
        Slot slot = findSlot(mx, my);
        long now = System.currentTimeMillis();
        boolean doubleClick = slot != null && slot == lastClickSlot && button == lastClickButton && now - lastClickTime < 250;
        lastClickSlot = slot;
        lastClickTime = now;
        lastClickButton = button;
        boolean outside = mx < leftPos || my < topPos || mx >= leftPos + imageWidth || my >= topPos + imageHeight;
        int slotId = slot != null ? slot.index : outside ? -999 : -1;
        if (slotId == -1) return true;
        boolean collect = doubleClick && button == 0 && menu.canTakeItemForPickAll(ItemStack.EMPTY, slot);
        if (!collect || menu.getCarried().isEmpty())
            slotClicked(slot, slotId, button, slotId != -999 && hasShiftDown() ? ClickType.QUICK_MOVE : ClickType.PICKUP);
        if (collect) {
            slotClicked(slot, slotId, button, ClickType.PICKUP_ALL);
            lastClickTime = 0;
        }
        return true;
    }

    /**
     * With nothing carried, the hotbar keys 1 to 9 swap the hovered slot with that hotbar slot; the
     * drop key throws one item of the hovered slot, or the whole stack with control held.
     */
    @Override public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (super.keyPressed(keyCode, scanCode, modifiers)) return true;
        if (hoveredSlot != null && menu.getCarried().isEmpty() && keyCode >= GLFW.GLFW_KEY_1 && keyCode <= GLFW.GLFW_KEY_9) {
            slotClicked(hoveredSlot, hoveredSlot.index, keyCode - GLFW.GLFW_KEY_1, ClickType.SWAP);
            return true;
        }
        if (hoveredSlot == null || !hoveredSlot.hasItem() || !minecraft.options.keyDrop.matches(keyCode, scanCode)) return false;
        slotClicked(hoveredSlot, hoveredSlot.index, hasControlDown() ? 1 : 0, ClickType.THROW);
        return true;
    }

    protected void slotClicked(Slot slot, int slotId, int button, ClickType type) {
        minecraft.gameMode.handleInventoryMouseClick(menu.containerId, slotId, button, type, minecraft.player);
    }

    @Override public void onClose() {
        minecraft.player.closeContainer();
        super.onClose();
    }
}
