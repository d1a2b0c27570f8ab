/*
 * Sets the mod up when the loader constructs it: registries and data components go on the mod bus,
 * client-only handlers are added only on a client, then common events, the server config and two
 * game-bus listeners. The right-click listener turns the ballot box block into a voting point. On
 * the server it checks that elections are on, that the player has not voted and is not in
 * cooldown, that the held item is the mystery box item, and that the item's display name matches a
 * configured candidate. It then records the vote in VoteConfig and uses up one item. Every
 * right-click on the ballot box is canceled, on both sides, and the command listener hands the
 * dispatcher to six command classes.
 */
package fr.bravotro.crazypimp;

import fr.bravotro.crazypimp.client.ClientEvents;
import fr.bravotro.crazypimp.client.TooltipHandler;
import fr.bravotro.crazypimp.client.overlay.SearchOverlayRenderer;
import fr.bravotro.crazypimp.common.command.alt_click.FouilleCommand;
import fr.bravotro.crazypimp.common.command.election.ElectionCommands;
import fr.bravotro.crazypimp.common.command.election.RemoveVoteCommand;
import fr.bravotro.crazypimp.common.command.election.ShowVotesCommand;
import fr.bravotro.crazypimp.common.command.pokecrazy.GiveBinderCommand;
import fr.bravotro.crazypimp.common.command.twitter.TweetCommand;
import fr.bravotro.crazypimp.common.config.ServerConfig;
import fr.bravotro.crazypimp.common.config.election.CandidateConfig;
import fr.bravotro.crazypimp.common.config.election.VoteConfig;
import fr.bravotro.crazypimp.common.events.CommonEvents;
import fr.bravotro.crazypimp.core.CPBlocks;
import fr.bravotro.crazypimp.core.CPDataComponents;
import fr.bravotro.crazypimp.core.CPItems;
import fr.bravotro.crazypimp.core.CPRegistries;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@Mod("crazypimp")
public class Crazypimp {

    public Crazypimp(IEventBus modBus, ModContainer container) {
        // ==========================================
        // INITIALISATION DU MOD
        // ==========================================

        // ========== Registres et données ==========
        CPRegistries.init(modBus);
        modBus.register(CPDataComponents.class);

        // ========== Événements CLIENT (uniquement si côté client) ==========
        if (FMLEnvironment.dist.isClient()) {
            // Registered only when running on a client, so a dedicated server never subscribes
            // these client handlers.
            NeoForge.EVENT_BUS.register(ClientEvents.class);
            NeoForge.EVENT_BUS.register(TooltipHandler.class);
            NeoForge.EVENT_BUS.register(SearchOverlayRenderer.class);
        }

        // ========== Événements et configuration ==========
        NeoForge.EVENT_BUS.register(CommonEvents.class);
        // The ballot box listener reads ServerConfig.ENABLE_ELECTIONS on every click, so the
        // config is registered here with the container.
        ServerConfig.register(container);

        // ==========================================
        // ÉVÉNEMENTS NEOFORGE
        // ==========================================

        NeoForge.EVENT_BUS.addListener(this::onRightClickBlock);
        NeoForge.EVENT_BUS.addListener(this::onRegisterCommands);
    }

    // ==========================================
    // ÉVÉNEMENT : Clic sur bloc (Vote par Mystery Box)
    // ==========================================

    private void onRightClickBlock(PlayerInteractEvent.RightClickBlock evt) {
        Level level = evt.getLevel();
        BlockPos pos = evt.getPos();
        BlockState st = level.getBlockState(pos);
        Player player = evt.getEntity();

        // Clicks on any other block return here without canceling, so their normal interaction is
        // untouched.
        if (st.getBlock() != CPBlocks.BALLOT_BOX.get()) return;

        // On the client this branch is skipped and only the final cancel runs, so the client does
        // not use the block or item while the server decides.
        if (!level.isClientSide && player instanceof ServerPlayer sp) {
            if (!ServerConfig.ENABLE_ELECTIONS.get()) {
                sp.sendSystemMessage(Component.literal("✘ Les élections sont désactivées.").withStyle(ChatFormatting.RED));
                cancel(evt);
                return;
            }

            // The vote limit and cooldown checks run before the item check, so a refused voter is
            // refused whatever they hold.
            if (VoteConfig.get().hasVoted(sp)) {
                sp.sendSystemMessage(Component.literal("✘ Vous avez déjà voté.").withStyle(ChatFormatting.RED));
                cancel(evt);
                return;
            }
            if (VoteConfig.get().inCooldown(sp)) {
                sp.sendSystemMessage(Component.literal("✘ Vous devez attendre avant de voter à nouveau.").withStyle(ChatFormatting.RED));
                cancel(evt);
                return;
            }

            ItemStack stack = sp.getItemInHand(evt.getHand());
            if (!stack.is(CPItems.MYSTERY_BOX_ITEM.get())) {
                sp.sendSystemMessage(Component.literal("⚠ Vous devez tenir un bloc de vote valide avec un nom.").withStyle(ChatFormatting.GOLD));
                cancel(evt);
                return;
            }

            // The candidate is the item's displayed name. It is matched against the config
            // ignoring case, and registered with the name as the config holds it.
            String candidate = stack.getHoverName().getString();
            // Example: with a configured candidate "Parti Vert", an item renamed "parti vert"
            // matches and the vote is stored under "Parti Vert"; if two entries differ only in
            // case, the first in getAll order wins.
            String registered = CandidateConfig.get().getAll().stream()
                    .map(CandidateConfig.Entry::name)
                    .filter(name -> name.equalsIgnoreCase(candidate))
                    .findFirst().orElse(null);
            // An unknown name only sends a warning: no vote is recorded and the item is kept.
            if (registered == null) {
                sp.sendSystemMessage(Component.literal("⚠ Candidat inconnu : " + candidate).withStyle(ChatFormatting.GOLD));
            } else {
                VoteConfig.get().registerVote(sp, registered);
                sp.sendSystemMessage(Component.literal("✔ Vote enregistré pour " + registered).withStyle(ChatFormatting.GREEN));
                // One item is consumed per recorded vote.
                stack.shrink(1);
            }
        }
        cancel(evt);
    }

    private static void cancel(PlayerInteractEvent.RightClickBlock evt) {
        // Canceling with a SUCCESS result marks the click as handled, so neither the block's own
        // use nor the held item's use runs.
        evt.setCanceled(true);
        evt.setCancellationResult(InteractionResult.SUCCESS);
    }

    // ==========================================
    // ÉVÉNEMENT : Enregistrement des commandes
    // ==========================================

    private void onRegisterCommands(RegisterCommandsEvent evt) {
        // All six registrations share the same dispatcher from the event.
        ElectionCommands.register(evt.getDispatcher());
        RemoveVoteCommand.register(evt.getDispatcher());
        ShowVotesCommand.register(evt.getDispatcher());
        GiveBinderCommand.register(evt.getDispatcher());
        TweetCommand.register(evt.getDispatcher());
        FouilleCommand.register(evt.getDispatcher());
    }
}
