// Stand-in for Minecraft's ServerPlayer, which cannot be had here; only the members this mod calls.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.function.Consumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.neoforged.fml.loading.StandInLauncher;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);
    /** Payloads sent to a player whose client is not the local one, recorded. */
    public final List<CustomPacketPayload> receivedPayloads = new ArrayList<>();
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.server = server;
    }

    @Override public ServerLevel level() { return (ServerLevel) level; }
    @Override public int getPermissionLevel() { return server.getProfilePermissions(getGameProfile()); }

    @Override public void sendSystemMessage(Component message) {
        super.sendSystemMessage(message);
        server.echo("[" + getGameProfile().getName() + "] " + message.getString());
    }

    /** Builds the server menu, writes the extra data and has the player's client open its screen. */
    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        if (containerMenu != null) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        extraData.accept(buf);
        containerMenu = menu;
        StandInLauncher.openClientMenu(this, menu, provider.getDisplayName(), buf);
        return OptionalInt.of(containerCounter);
    }

    @Override public void closeContainer() {
        doCloseContainer();
        StandInLauncher.closeClientMenu(this);
    }

    /** Closes the server menu only, as when the client asked for it. */
    public void doCloseContainer() { super.closeContainer(); }
}
