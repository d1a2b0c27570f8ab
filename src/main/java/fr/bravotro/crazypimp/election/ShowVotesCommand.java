/*
 * Registers the /votes command for permission level 2. It tallies the stored votes per candidate
 * name and prints one line per candidate, highest count first. It works on a copy of all votes
 * taken from VoteConfig, so the counting runs outside the vote lock.
 */
package fr.bravotro.crazypimp.election;

import com.mojang.brigadier.CommandDispatcher;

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
                        .requires(src -> src.hasPermission(2)) // Réservé aux admins
                        .executes(ctx -> {
                            CommandSourceStack source = ctx.getSource();

                            List<VoteConfig.Entry> allVotes = VoteConfig.get().getAllVotes();
                            if (allVotes.isEmpty()) {
                                source.sendSystemMessage(Component.literal("Aucun vote enregistré.").withStyle(ChatFormatting.GRAY));
                                // An empty tally still returns 1, so it counts as success.
                                return 1;
                            }

                            // Comptage des votes par candidat
                            Map<String, Long> results = allVotes.stream()
                                    .collect(Collectors.groupingBy(VoteConfig.Entry::candidate, Collectors.counting()));

                            source.sendSystemMessage(Component.literal("Résultats des votes :").withStyle(ChatFormatting.GOLD));
                            // Candidates are grouped by exact string, so names that differ only in
                            // case are counted separately; candidates with equal counts, for
                            // example two with 3 votes each, come out in the grouping map's
                            // iteration order, which is not defined.
                            results.entrySet().stream()
                                    .sorted(Map.Entry.<String, Long>comparingByValue().reversed())
                                    .forEach(entry -> {
                                        String msg = "✔ " + entry.getKey() + " : " + entry.getValue() + " vote(s)";
                                        source.sendSystemMessage(Component.literal(msg).withStyle(ChatFormatting.YELLOW));
                                    });

                            return 1;
                        })
        );
    }
}
