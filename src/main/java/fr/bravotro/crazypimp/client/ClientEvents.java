/*
 * Handles client input around the inspect key. While the key is held, each tick frees the mouse
 * cursor. A right-click casts a ray from the camera through the cursor and, if it finds another
 * player, shows the search overlay at the cursor. onRightClick turns raw cursor pixels into GUI
 * pixels, getEntityUnderCursor builds a 100-block segment, and getMouseRay turns the GUI point
 * into a world direction from the field of view and camera rotation. Releasing the key with no
 * screen open hides the overlay and grabs the mouse again. Toasts are drawn after the GUI.
 */
package fr.bravotro.crazypimp.client;

import fr.bravotro.crazypimp.client.overlay.SearchOverlayRenderer;
import fr.bravotro.crazypimp.client.toast.ToastManager;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

import org.joml.Vector3f;
import org.lwjgl.glfw.GLFW;

public class ClientEvents {
    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();

        // The else branch runs only with no screen open and the window focused, so an open screen
        // or an unfocused window never makes it hide the overlay or grab the mouse.
        if (Keybinds.HOLD_ALT.isDown()) {
            mc.mouseHandler.releaseMouse();
        } else if (mc.screen == null && mc.isWindowActive()) {
            // Si ALT relâché → cacher overlay
            SearchOverlayRenderer.hide();

            // Si pas d'écran/Screen → capturer souris
            if (mc.screen == null && mc.isWindowActive()) {
                mc.mouseHandler.grabMouse();
            }
        }
    }

    @SubscribeEvent
    public static void onRightClick(InputEvent.MouseButton.Pre event) {
        Minecraft mc = Minecraft.getInstance();

        // Any mouse event, of any button or action, is cancelled while the key is held with no
        // overlay and no screen, so it never reaches the game; the method does not return, so a
        // right press still goes on to the raycast below.
        if (Keybinds.HOLD_ALT.isDown() && !SearchOverlayRenderer.visible && mc.screen == null) {
            event.setCanceled(true);
        }

        // Only a right-button press goes on.
        if (event.getButton() != GLFW.GLFW_MOUSE_BUTTON_RIGHT || event.getAction() != GLFW.GLFW_PRESS) return;

        if (!Keybinds.HOLD_ALT.isDown() || mc.level == null || mc.player == null) return;

        // Convertir coordonnées écran réel → GUI Scaled
        double mouseX = mc.mouseHandler.xpos() * mc.getWindow().getGuiScaledWidth() / mc.getWindow().getScreenWidth();
        double mouseY = mc.mouseHandler.ypos() * mc.getWindow().getGuiScaledHeight() / mc.getWindow().getScreenHeight();

        float reach = 100.0f;
        Player target = getEntityUnderCursor(mouseX, mouseY, reach);

        if (target != null) {
            SearchOverlayRenderer.show(target, mouseX, mouseY);
        }
    }

    /**
     * Raycast qui part de la caméra et suit la direction du curseur
     */
    private static Player getEntityUnderCursor(double screenX, double screenY, float reach) {
        Minecraft mc = Minecraft.getInstance();

        // Position de la caméra du joueur
        Camera camera = mc.gameRenderer.getMainCamera();
        Vec3 from = camera.getPosition();

        // Direction du curseur dans le monde
        Vec3 direction = getMouseRay(screenX, screenY);
        // The direction is unit length, so the end point lies exactly reach blocks from the
        // camera.
        Vec3 to = from.add(direction.scale(reach));

        System.out.println("[DEBUG] Raycast from: " + from + " to: " + to);

        // RayCast vers les autres joueurs
        EntityHitResult result = ProjectileUtil.getEntityHitResult(
                mc.level,
                mc.player,
                from,
                to,
                new AABB(from, to).inflate(2.0),
                e -> e instanceof Player && !e.equals(mc.player)
        );

        // The search box is the from-to box grown by 2 blocks each way, and the filter keeps only
        // players other than the local one, so a hit is always another player; a miss gives null.
        if (result != null && result.getEntity() instanceof Player player) {
            return player;
        }
        return null;
    }

    /**
     * Calcule la direction du curseur dans le monde.
     * x et y sont en pixels GUI (getWindow().getGuiScaledWidth/Height)
     */
    private static Vec3 getMouseRay(double screenX, double screenY) {
        Minecraft mc = Minecraft.getInstance();

        // Coordonnées GUI scaled → normalisées (-1 à 1)
        double guiWidth = mc.getWindow().getGuiScaledWidth();
        double guiHeight = mc.getWindow().getGuiScaledHeight();
        // GUI x from 0 to width maps to -1..1, and y is negated because screen y grows downward;
        // the centre gives (0, 0) and the top-left corner gives (-1, 1).
        double x = (2.0 * screenX) / guiWidth - 1.0;
        double y = -((2.0 * screenY) / guiHeight - 1.0);

        // FOV vertical
        float fov = mc.options.fov().get().floatValue();
        double aspectRatio = guiWidth / guiHeight;
        double fovRad = Math.toRadians(fov);
        // tan(fov/2) is the half-height of the view plane at distance 1, e.g. a 70 degree fov
        // gives about 0.70; x is also stretched by the aspect ratio.
        double scale = Math.tan(fovRad / 2.0);

        // Direction caméra dans l'espace écran
        Vector3f dir = new Vector3f(
                (float)(x * aspectRatio * scale),
                (float)(y * scale),
                -1.0f
        ).normalize();

        // Transformer par la rotation de la caméra
        Camera camera = mc.gameRenderer.getMainCamera();
        // The view-space vector points along -Z through that plane; the camera quaternion rotates
        // it in place into world space and keeps it unit length.
        camera.rotation().transform(dir);

        return new Vec3(dir.x(), dir.y(), dir.z());
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        // Toasts are drawn only while a player exists, after the rest of the GUI.
        if (Minecraft.getInstance().player == null) return;
        ToastManager.get().render(event.getGuiGraphics());
    }
}
