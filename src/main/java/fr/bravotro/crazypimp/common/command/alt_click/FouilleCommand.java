/*
 * Builds the /fouille command tree and turns each outcome of the inspection whitelist into a chat
 * reply. Each subcommand resolves its player argument, calls InspectionWhitelistConfig.get() and
 * answers in green on success or red on failure. The whole tree sits behind a level-2 permission
 * check, so a source without it cannot run any subcommand.
 */
package fr.bravotro.crazypimp.common.command.alt_click;

import com.mojang.brigadier.CommandDispatcher;

import fr.bravotro.crazypimp.common.config.alt_click.InspectionWhitelistConfig;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * Registers /fouille whitelist add|remove <player> and /fouille whitelist list, limited to
 * permission level 2. The list is used when the server config's inspection.mode is "whitelist".
 */
public class FouilleCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // EntityArgument.player() resolves to one player present on the server, so an absent
        // player cannot be named; add passes the whole player while remove passes only the UUID.
        dispatcher.register(
                Commands.literal("fouille")
                        .requires(source -> source.hasPermission(2)) // admin only
                        .then(Commands.literal("whitelist")
                                .then(Commands.literal("add")
                                        .then(Commands.argument("player", EntityArgument.player())
                                                .executes(ctx -> add(ctx.getSource(), EntityArgument.getPlayer(ctx, "player")))))
                                .then(Commands.literal("remove")
                                        .then(Commands.argument("player", EntityArgument.player())
                                                .executes(ctx -> remove(ctx.getSource(), EntityArgument.getPlayer(ctx, "player")))))
                                .then(Commands.literal("list")
                                        .executes(ctx -> list(ctx.getSource())))));
    }

    private static int add(CommandSourceStack source, ServerPlayer player) {
        String name = player.getGameProfile().getName();
        // A false return from add is shown as the player already being listed and gives result 0,
        // which Brigadier counts as a failed run.
        if (!InspectionWhitelistConfig.get().add(player)) {
            source.sendFailure(Component.literal("✘ " + name + " est déjà autorisé à fouiller.").withStyle(ChatFormatting.RED));
            return 0;
        }
        // The true flag also sends this feedback to other operators and the server log, as vanilla
        // admin commands do.
        source.sendSuccess(() -> Component.literal("✔ " + name + " peut maintenant fouiller.").withStyle(ChatFormatting.GREEN), true);
        return 1;
    }

    private static int remove(CommandSourceStack source, ServerPlayer player) {
        String name = player.getGameProfile().getName();
        // Removal goes by UUID, and a false return means no entry had that id.
        if (!InspectionWhitelistConfig.get().remove(player.getUUID())) {
            source.sendFailure(Component.literal("✘ " + name + " n'est pas sur la liste blanche.").withStyle(ChatFormatting.RED));
            return 0;
        }
        source.sendSuccess(() -> Component.literal("✔ " + name + " ne peut plus fouiller.").withStyle(ChatFormatting.GREEN), true);
        return 1;
    }

    private static int list(CommandSourceStack source) {
        List<InspectionWhitelistConfig.Entry> all = InspectionWhitelistConfig.get().getAll();
        // An empty list still counts as a successful run and returns 1 rather than 0.
        if (all.isEmpty()) {
            source.sendSystemMessage(Component.literal("Aucun joueur sur la liste blanche.").withStyle(ChatFormatting.GRAY));
            return 1;
        }
        source.sendSystemMessage(Component.literal("Liste blanche de fouille :").withStyle(ChatFormatting.GOLD));
        all.forEach(e -> source.sendSystemMessage(Component.literal("- " + e.name()).withStyle(ChatFormatting.YELLOW)));
        // Otherwise the result is the number of names printed, for example 3 for three entries.
        return all.size();
    }
}
