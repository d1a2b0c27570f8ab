// Stand-in for Minecraft's LocalPlayer, which cannot be had here; only the members this mod calls.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;
import net.neoforged.fml.loading.StandInLauncher;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level, GameProfile profile) { super(level, profile); }

    /** Closes the client menu and tells the server to close its own. */
    @Override public void closeContainer() {
        super.closeContainer();
        StandInLauncher.serverCloseContainer(getUUID());
    }
}
