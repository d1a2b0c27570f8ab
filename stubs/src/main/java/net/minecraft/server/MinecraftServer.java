// Stand-in for Minecraft's MinecraftServer, which cannot be had here; only the members this mod calls.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

/** The game's server: one level, its players, its commands. It does not tick. */
public class MinecraftServer {
    private final boolean dedicated;
    private final PlayerList playerList = new PlayerList();
    private final ServerLevel overworld = new ServerLevel(this);
    private final Commands commands = new Commands();
    /** What the console was told, recorded. */
    public final List<Component> consoleMessages = new ArrayList<>();
    private Consumer<String> echo = s -> {};

    public MinecraftServer(boolean dedicated) { this.dedicated = dedicated; }

    public PlayerList getPlayerList() { return playerList; }
    public ServerLevel overworld() { return overworld; }
    public Commands getCommands() { return commands; }
    public boolean isDedicatedServer() { return dedicated; }
    /** Ops have level 4, as with the default op-permission-level. */
    public int getProfilePermissions(GameProfile profile) { return playerList.isOp(profile) ? 4 : 0; }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, null, 4); }

    /** Where the stand-in prints what players and the console are told. */
    public void setEcho(Consumer<String> echo) { this.echo = echo; }
    public void echo(String line) { echo.accept(line.replaceAll("\u00a7.", "")); }

    public void sendSystemMessage(Component message) {
        consoleMessages.add(message);
        echo(message.getString());
    }
}
