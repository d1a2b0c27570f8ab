// Stand-in for Minecraft's MultiPlayerGameMode, which cannot be had here; only the members this mod calls.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.neoforged.fml.loading.StandInLauncher;

public class MultiPlayerGameMode {
    /** Clicks the client's menu, then has the server apply the same click to its menu. */
    public void handleInventoryMouseClick(int containerId, int slotId, int button, ClickType type, Player player) {
        if (player.containerMenu == null || player.containerMenu.containerId != containerId) return;
        player.containerMenu.clicked(slotId, button, type, player);
        StandInLauncher.serverClick(player.getUUID(), containerId, slotId, button, type);
    }
}
