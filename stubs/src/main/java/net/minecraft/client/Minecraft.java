// Stand-in for Minecraft's Minecraft, which cannot be had here; only the members this mod calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.sounds.SoundManager;

/** The client game: its player, level, screen and connection; nothing is rendered on a window. */
public class Minecraft {
    private static Minecraft instance;
    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    public final Font font = new Font();
    public final MouseHandler mouseHandler = new MouseHandler();
    public final Options options = new Options();
    public final GameRenderer gameRenderer = new GameRenderer();
    public final MultiPlayerGameMode gameMode = new MultiPlayerGameMode();
    private final Window window = new Window();
    private final ClientPacketListener connection = new ClientPacketListener();
    private final SoundManager soundManager = new SoundManager();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final TextureManager textureManager = new TextureManager();

    public Minecraft() { instance = this; }

    /** Null on a dedicated server, where no client exists. */
    public static Minecraft getInstance() { return instance; }

    /**
     * A null screen stays null here; the game shows the title screen or the death screen instead
     * in some states.
     */
    public void setScreen(Screen newScreen) {
        if (screen != null) screen.removed();
        screen = newScreen;
        if (newScreen != null) newScreen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
    }

    /**
     * Runs the task at once on the calling thread; the game queues it for the client thread when
     * it is called from another thread.
     */
    public void execute(Runnable task) { task.run(); }
    public ClientPacketListener getConnection() { return player == null ? null : connection; }
    public Window getWindow() { return window; }
    public SoundManager getSoundManager() { return soundManager; }
    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }
    public TextureManager getTextureManager() { return textureManager; }
    /**
     * Always true here; the game reports whether its window has focus.
     */
    public boolean isWindowActive() { return true; }
}
