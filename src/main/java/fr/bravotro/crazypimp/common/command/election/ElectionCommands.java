/*
 * Builds the /election command tree over the candidate list held by CandidateConfig.get(). add and
 * remove resolve a player on the server and answer in green or red according to the boolean the
 * config returns, list prints the stored names, and clear empties the list. Every subcommand sits
 * behind the level-2 check. Brigadier results are 1 on success, 0 on a refused change, or the
 * candidate count for a non-empty list.
 */
package fr.bravotro.crazypimp.common.command.election;

import com.mojang.brigadier.CommandDispatcher;

import fr.bravotro.crazypimp.common.config.election.CandidateConfig;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * Registers /election add|remove <player>, /election list and /election clear, limited to
 * permission level 2, over the candidates of CandidateConfig.
 */
public class ElectionCommands {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The clear branch is written inline because it takes no argument and has no failing case.
        dispatcher.register(
                Commands.literal("election")
                        .requires(source -> source.hasPermission(2)) // admin only
                        .then(Commands.literal("add")
                                .then(Commands.argument("player", EntityArgument.player())
                                        .executes(ctx -> add(ctx.getSource(), EntityArgument.getPlayer(ctx, "player")))))
                        .then(Commands.literal("remove")
                                .then(Commands.argument("player", EntityArgument.player())
                                        .executes(ctx -> remove(ctx.getSource(), EntityArgument.getPlayer(ctx, "player")))))
                        .then(Commands.literal("list")
                                .executes(ctx -> list(ctx.getSource())))
                        .then(Commands.literal("clear")
                                .executes(ctx -> {
                                    // clear reports success whether or not the list held anyone,
                                    // so running it on an empty list still returns 1.
                                    CandidateConfig.get().clear();
                                    // The true flag shares the message with other operators and
                                    // the server log.
                                    ctx.getSource().sendSuccess(() ->
                                            Component.literal("✔ Liste des candidats vidée.").withStyle(ChatFormatting.GREEN), true);
                                    return 1;
                                })));
    }

    private static int add(CommandSourceStack source, ServerPlayer player) {
        String name = player.getGameProfile().getName();
        // A false return is shown as the player already being a candidate and yields 0.
        if (!CandidateConfig.get().add(player)) {
            source.sendFailure(Component.literal("✘ " + name + " est déjà candidat.").withStyle(ChatFormatting.RED));
            return 0;
        }
        source.sendSuccess(() -> Component.literal("✔ Candidat ajouté : " + name).withStyle(ChatFormatting.GREEN), true);
        return 1;
    }

    private static int remove(CommandSourceStack source, ServerPlayer player) {
        String name = player.getGameProfile().getName();
        // Candidates are removed by UUID, and false means no candidate had this id.
        if (!CandidateConfig.get().remove(player.getUUID())) {
            source.sendFailure(Component.literal("✘ " + name + " n'est pas candidat.").withStyle(ChatFormatting.RED));
            return 0;
        }
        source.sendSuccess(() -> Component.literal("✔ Candidat retiré : " + name).withStyle(ChatFormatting.GREEN), true);
        return 1;
    }

    private static int list(CommandSourceStack source) {
        List<CandidateConfig.Entry> all = CandidateConfig.get().getAll();
        // An empty list returns 1, not 0, so the command still counts as run.
        if (all.isEmpty()) {
            source.sendSystemMessage(Component.literal("Aucun candidat enregistré.").withStyle(ChatFormatting.GRAY));
            return 1;
        }
        source.sendSystemMessage(Component.literal("Candidats :").withStyle(ChatFormatting.GOLD));
        all.forEach(c -> source.sendSystemMessage(Component.literal("- " + c.name()).withStyle(ChatFormatting.YELLOW)));
        // With two candidates listed, the command returns 2.
        return all.size();
    }
}
