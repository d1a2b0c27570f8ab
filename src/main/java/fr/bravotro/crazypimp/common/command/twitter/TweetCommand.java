/*
 * Registers "/tweet <message>", which any player may run with no permission check. It packs the
 * sender's game profile, the message and a fixed long into a TwitterToastPayload. That payload
 * then goes to every connected player, the sender included.
 */
package fr.bravotro.crazypimp.common.command.twitter;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import fr.bravotro.crazypimp.network.TwitterToastPayload;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

public class TweetCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("tweet")
                .then(Commands.argument("message", StringArgumentType.greedyString())
                        .executes(ctx -> {
                            ServerPlayer sender = ctx.getSource().getPlayerOrException();
                            String msg = StringArgumentType.getString(ctx, "message");

                            // One payload instance is built once and reused for every recipient
                            // rather than rebuilt per player.
                            TwitterToastPayload payload =
                                    new TwitterToastPayload(sender.getGameProfile(), msg, 15000L);

                            // Envoie le toast à chaque joueur connecté
                            for (ServerPlayer player : sender.server.getPlayerList().getPlayers()) {
                                PacketDistributor.sendToPlayer(player, payload);
                            }

                            // Returns 1 whatever the number of recipients, even when only the
                            // sender is online.
                            return 1;
                        })));
    }
}
