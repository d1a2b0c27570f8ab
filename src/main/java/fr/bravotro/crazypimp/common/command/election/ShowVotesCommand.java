/*
 * Registers the operator-only votes command. It tallies every stored vote by candidate and prints
 * one line per candidate, highest count first. With no votes it prints a single gray notice
 * instead, and it returns 1 in both cases.
 */
package fr.bravotro.crazypimp.common.command.election;

import com.mojang.brigadier.CommandDispatcher;

import fr.bravotro.crazypimp.common.config.election.VoteConfig;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public class ShowVotesCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.literal("votes")
                        .requires(src -> src.hasPermission(2))
                        .executes(ctx -> {
                            CommandSourceStack source = ctx.getSource();
                            List<VoteConfig.Entry> allVotes = VoteConfig.get().getAllVotes();

                            if (allVotes.isEmpty()) {
                                source.sendSystemMessage(Component.literal("Aucun vote enregistré.").withStyle(ChatFormatting.GRAY));
                                return 1;
                            }

                            // Counts entries per candidate name: votes for A, B and A give A=2 and
                            // B=1.
                            Map<String, Long> results = allVotes.stream()
                                    .collect(Collectors.groupingBy(VoteConfig.Entry::candidate, Collectors.counting()));

                            source.sendSystemMessage(Component.literal("Résultats des votes :").withStyle(ChatFormatting.GOLD));
                            // Sorting is by count alone, descending; candidates with equal counts
                            // come out in the map's unspecified order.
                            results.entrySet().stream()
                                    .sorted(Map.Entry.<String, Long>comparingByValue().reversed())
                                    .forEach(entry -> {
                                        String msg = "✔ " + entry.getKey() + " : " + entry.getValue() + " vote(s)";
                                        source.sendSystemMessage(Component.literal(msg).withStyle(ChatFormatting.YELLOW));
                                    });

                            // Returns 1 whether or not any votes were listed.
                            return 1;
                        }));
    }
}
