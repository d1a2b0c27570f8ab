/*
 * Shows a dialog for reporting a target player. init lays out a centred box sized to the screen, a
 * focused text field of up to 256 characters, and send and cancel buttons. Sending trims the text
 * and sends a payload with both UUIDs to the server only when the text is non-empty. The dialog
 * closes either way. Render draws the default backdrop and widgets first, then the title and
 * prompt on top.
 */
package fr.bravotro.crazypimp.client;

import fr.bravotro.crazypimp.network.NetworkingInit;
import fr.bravotro.crazypimp.network.ReportPlayerPayload;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ReportScreen extends Screen {
    private final UUID targetId;
    private EditBox input;
    private int boxW, boxH, left, top;

    public ReportScreen(UUID targetId) {
        super(Component.literal("Signaler un joueur"));
        this.targetId = targetId;
    }

    @Override
    protected void init() {
        computeLayout();

        // The field fills the box minus 20-pixel margins, never below 60, e.g. a 320-wide box
        // gives 280.
        int inputW = Math.max(boxW - 40, 60);
        input = new EditBox(font, left + 20, top + 40, inputW, 20, Component.empty());
        input.setMaxLength(256);
        addRenderableWidget(input);
        // Focus is put on the field both from the screen and on the box itself, so typing goes
        // straight into it.
        setFocused(input);
        setInitialFocus(input);
        input.setFocused(true);

        // boxW is never below 220, so (boxW - 60) / 2 is at least 80 and each button is 80 wide.
        int btnW = Math.min(80, (boxW - 60) / 2);
        int btnY = top + boxH - 28;
        addRenderableWidget(Button.builder(Component.literal("Envoyer"), b -> sendReport())
                .pos(left + 20, btnY).size(btnW, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Annuler"), b -> onClose())
                .pos(left + boxW - btnW - 20, btnY).size(btnW, 20).build());
    }

    private void sendReport() {
        String reason = input.getValue().trim();
        if (!reason.isEmpty()) {
            // A blank or whitespace-only reason sends nothing.
            NetworkingInit.sendToServer(new ReportPlayerPayload(Minecraft.getInstance().player.getUUID(), targetId, reason));
        }
        onClose();
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float pt) {
        // Fond assombri : super.render draws it once, then the widgets over it; the text is drawn
        // last on top.
        super.render(g, mx, my, pt);

        // Titre
        g.drawCenteredString(font, "Signaler un joueur", width / 2, top + 10, 0xFFFFFF);

        // Consigne
        g.drawString(font, "Raison du signalement :", left + 20, top + 28, 0xAAAAAA);
    }

    private void computeLayout() {
        int maxW = 320, maxH = 160, minW = 220, minH = 120;
        // Each side is the screen size minus 20, held between its minimum and maximum; e.g. a 300
        // by 200 screen gives 280 by 160 with left 10 and top 20.
        boxW = Math.clamp(width - 20, minW, maxW);
        boxH = Math.clamp(height - 20, minH, maxH);
        left = (width - boxW) / 2;
        top = (height - boxH) / 2;
    }
}
