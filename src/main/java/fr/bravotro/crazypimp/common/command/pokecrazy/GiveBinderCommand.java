/*
 * Registers the operator-only command "/pokecrazy give binder <player> [target]" and hands out a
 * binder item for the named owner. Both branches of the command tree feed giveToTargets, which
 * reloads BinderConfig and resolves the owner name to a binder UUID. It then builds one stamped
 * binder stack per recipient, falling back to a ground drop when the inventory is full. Without a
 * target the caller is the recipient, so that form needs a player source.
 */
package fr.bravotro.crazypimp.common.command.pokecrazy;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import fr.bravotro.crazypimp.common.config.pokecrazy.BinderConfig;
import fr.bravotro.crazypimp.core.CPDataComponents;
import fr.bravotro.crazypimp.core.CPItems;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class GiveBinderCommand {
	
	/**
	 * "player" is a plain single-word string, not an entity selector, so the binder owner can be
	 * any registered name, online or not; only "target" is resolved to online players.
	 */
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
	    dispatcher.register(
	        Commands.literal("pokecrazy")
	            .requires(src -> src.hasPermission(2))
	            .then(Commands.literal("give")
	                .then(Commands.literal("binder")
	                .then(Commands.argument("player", StringArgumentType.word())
	                .executes(ctx -> {
	                	// getPlayerOrException makes this branch fail when run from the console or
	                	// a command block, which have no player entity.
	                	ServerPlayer source = ctx.getSource().getPlayerOrException();
	                	String binderOwnerName = StringArgumentType.getString(ctx, "player");
	                	return giveToTargets(ctx.getSource(), List.of(source), binderOwnerName);
	                    })
	                    .then(Commands.argument("target", EntityArgument.players())
	                        .executes(ctx -> {
	                            Collection<ServerPlayer> targets = EntityArgument.getPlayers(ctx, "target");
	                            String binderOwnerName = StringArgumentType.getString(ctx, "player");
	                            return giveToTargets(ctx.getSource(), targets, binderOwnerName);
	                        })
	                    )
	                )
	            )
	        )
	    );
	}

	private static int giveToTargets(CommandSourceStack source,
            Collection<ServerPlayer> targets,
            String binderOwnerName) {
			// Recharge la configuration des binders avant la recherche
			BinderConfig.reload();
			UUID binderId = BinderConfig.getBinderIdFromName(binderOwnerName);
			// An unknown owner name stops everything before any item is created, and the command
			// returns 0 so Brigadier reports it as unsuccessful.
			if (binderId == null) {
			source.sendFailure(Component.literal(
			"§cAucun binder enregistré pour le joueur nommé '" + binderOwnerName + "'."
			));
			return 0;
			}
	
			int given = 0;
			for (ServerPlayer target : targets) {
			// A fresh stack is built for each target so no two recipients share one ItemStack
			// instance.
			ItemStack binder = new ItemStack(CPItems.BINDER.get());
			binder.set(CPDataComponents.BINDER_UUID, binderId);

			// The inventory receives a copy, which leaves the original stack untouched for the
			// drop branch when add reports failure.
			if (!target.getInventory().add(binder.copy())) {
			target.drop(binder, false);
			target.sendSystemMessage(Component.literal("§cInventaire plein, le classeur a été déposé au sol !"));
			} else {
			target.sendSystemMessage(Component.literal("§aTu as reçu le classeur de " + binderOwnerName + "."));
			}
	
			// Dropped binders are counted too, so the total always equals the number of targets.
			given++;
			}
			// The lambda passed to sendSuccess needs an effectively final variable, hence this
			// copy of the loop counter; true broadcasts the feedback to other operators.
			int givenFinal = given;
			source.sendSuccess(() -> Component.literal("§aClasseur de " + binderOwnerName + " donné à " + givenFinal + " joueur(s)."), true);
			return givenFinal;
	}
}
