/*
 * Registers the /remvote command for sources with permission level 2. It takes one word and passes
 * it straight to VoteConfig.removeByNameOrUUID, which matches it against stored votes by player
 * name or UUID. Depending on whether anything was removed, the command either reports success to
 * the source and to other operators or sends a failure message.
 */
package fr.bravotro.crazypimp.election;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

public class RemoveVoteCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.literal("remvote")
                        .requires(source -> source.hasPermission(2)) // Admin uniquement
                        .then(
                                Commands.argument("target", StringArgumentType.word())
                                        .executes(context -> {
                                            // StringArgumentType.word() accepts letters, digits
                                            // and the characters -_.+ with no spaces, so a
                                            // hyphenated UUID string is still read as one word.
                                            String input = StringArgumentType.getString(context, "target");
                                            boolean success = VoteConfig.get().removeByNameOrUUID(input);

                                            if (success) {
                                                context.getSource().sendSuccess(() ->
                                                        Component.literal("✔ Vote supprimé pour : " + input)
                                                                .withStyle(Style.EMPTY.withColor(ChatFormatting.GREEN)), true);
                                                return 1;
                                            } else {
                                                context.getSource().sendFailure(
                                                        Component.literal("✘ Aucun vote trouvé pour : " + input)
                                                                .withStyle(Style.EMPTY.withColor(ChatFormatting.RED))
                                                );
                                                // Returning 0 marks the command as failed for
                                                // callers that read its result count, such as
                                                // command blocks.
                                                return 0;
                                            }
                                        })
                        )
        );
    }
}
