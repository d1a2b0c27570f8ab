// Stand-in for Minecraft's PlayerInfo, which cannot be had here; only the members this mod calls.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.GameType;

public class PlayerInfo {
    private final GameProfile profile;
    private final int latency;
    private final GameType gameMode;

    public PlayerInfo(GameProfile profile, int latency, GameType gameMode) {
        this.profile = profile;
        this.latency = latency;
        this.gameMode = gameMode;
    }

    public GameProfile getProfile() { return profile; }
    public int getLatency() { return latency; }
    public GameType getGameMode() { return gameMode; }
    /**
     * Fixed wide Steve texture here; the game returns each player's own skin.
     */
    public PlayerSkin getSkin() { return new PlayerSkin(ResourceLocation.withDefaultNamespace("textures/entity/player/wide/steve.png")); }
}
