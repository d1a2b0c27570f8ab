// Stand-in for Minecraft's EntityArgument, which cannot be had here; only the members this mod calls.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

/** Players by name, @a (everyone), @s (the source) or @p; resolved when the command runs. */
public class EntityArgument implements ArgumentType<EntityArgument.Selector> {
    private static final SimpleCommandExceptionType NO_PLAYERS_FOUND = new SimpleCommandExceptionType(new LiteralMessage("No player was found"));
    private static final SimpleCommandExceptionType TOO_MANY = new SimpleCommandExceptionType(new LiteralMessage("Only one player is allowed, but the provided selector allows more than one"));
    private final boolean single;

    private EntityArgument(boolean single) { this.single = single; }

    public static EntityArgument player() { return new EntityArgument(true); }
    public static EntityArgument players() { return new EntityArgument(false); }

    @Override
    public Selector parse(StringReader reader) throws CommandSyntaxException {
        // Only '@' plus one character is read here; the game also parses bracketed selector
        // options.
        String text = reader.canRead() && reader.peek() == '@' ? "" + reader.read() + reader.read() : reader.readUnquotedString();
        if (single && text.equals("@a")) throw TOO_MANY.create();
        return new Selector(text);
    }

    public static Collection<ServerPlayer> getPlayers(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException {
        Collection<ServerPlayer> found = ctx.getArgument(name, Selector.class).find(ctx.getSource());
        if (found.isEmpty()) throw NO_PLAYERS_FOUND.create();
        return found;
    }

    public static ServerPlayer getPlayer(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException {
        return getPlayers(ctx, name).iterator().next();
    }

    public record Selector(String text) {
        Collection<ServerPlayer> find(CommandSourceStack source) {
            var list = source.getServer().getPlayerList();
            return switch (text) {
                case "@a" -> List.copyOf(list.getPlayers());
                // @p gives the source player here, not the player nearest the source's position as
                // in the game.
                case "@s", "@p" -> source.getPlayer() == null ? List.of() : List.of(source.getPlayer());
                default -> list.getPlayerByName(text) == null ? List.of() : List.of(list.getPlayerByName(text));
            };
        }
    }
}
