// Stand-in for Minecraft's GameRenderer, which cannot be had here; only the members this mod calls.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;

public class GameRenderer {
    private final Camera mainCamera = new Camera();

    public Camera getMainCamera() {
        mainCamera.setup(Minecraft.getInstance().player);
        return mainCamera;
    }
}
