/*
 * Registers the operator-only remvote command. It takes one word naming a voter by name or UUID
 * and asks the shared vote store to delete that vote. On success it sends a green confirmation,
 * also broadcast to other operators, and returns 1. When nothing matched it sends a red failure
 * message and returns 0.
 */
package fr.bravotro.crazypimp.common.command.election;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import fr.bravotro.crazypimp.common.config.election.VoteConfig;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

public class RemoveVoteCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.literal("remvote")
                        .requires(source -> source.hasPermission(2)) // admin only
                        .then(Commands.argument("target", StringArgumentType.word())
                                .executes(ctx -> {
                                    String input = StringArgumentType.getString(ctx, "target");
                                    boolean success = VoteConfig.get().removeByNameOrUUID(input);

                                    if (success) {
                                        ctx.getSource().sendSuccess(() ->
                                                Component.literal("✔ Vote supprimé pour : " + input)
                                                        .withStyle(Style.EMPTY.withColor(ChatFormatting.GREEN)), true);
                                        return 1;
                                    } else {
                                        ctx.getSource().sendFailure(
                                                Component.literal("✘ Aucun vote trouvé pour : " + input)
                                                        .withStyle(Style.EMPTY.withColor(ChatFormatting.RED)));
                                        return 0;
                                    }
                                })));
    }
}
