/*
 * Boots a dedicated server with an operator who places a ballot box, then checks candidate
 * commands, voting at the box, the server settings that gate voting, results and vote removal.
 * Candidates are saved in election.json and votes in votes.json under config/crazypimp. Before
 * each test the settings return to one vote per player with no cooldown, and every candidate and
 * vote is removed, so each test starts empty. Each voter is a new player holding a named mystery
 * box in slot 0 who right-clicks the box's north face.
 */
package fr.bravotro.crazypimp;

import static fr.bravotro.crazypimp.Games.lastMessage;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.bravotro.crazypimp.common.block.BallotBoxBlock;
import fr.bravotro.crazypimp.common.config.ServerConfig;
import fr.bravotro.crazypimp.common.config.election.VoteConfig;
import fr.bravotro.crazypimp.core.CPBlocks;
import fr.bravotro.crazypimp.core.CPItems;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Candidates, the ballot box placed and voted at, results and vote removal. */
class ElectionTest {
    static StandInLauncher game;
    static ServerPlayer admin;
    /**
     * The box is placed on the top face of GROUND, so it stands one block higher, at BOX.
     */
    static final BlockPos GROUND = new BlockPos(0, 64, 0), BOX = new BlockPos(0, 65, 0);

    @BeforeAll
    static void boot() {
        game = Games.boot(Dist.DEDICATED_SERVER, ElectionTest.class);
        admin = game.join("Admin");
        // The operator is the only player allowed to run the election, votes and remvote commands.
        game.server.getPlayerList().op(admin.getGameProfile());
        game.join("Dupont");
        game.join("Durand");
        // Placed by a player looking north, the box faces him (south).
        admin.setYRot(180);
        admin.getInventory().setItem(0, new ItemStack(CPItems.BALLOT_BOX_ITEM.get()));
        // This uses up the ballot box item, as ballotBoxPlacedFacingThePlayer checks.
        game.rightClickBlock(admin, GROUND, Direction.UP, InteractionHand.MAIN_HAND);
    }

    @BeforeEach
    void reset() {
        ServerConfig.ENABLE_ELECTIONS.set(true);
        ServerConfig.MAX_VOTES_PER_PLAYER.set(1);
        ServerConfig.VOTING_COOLDOWN_TICKS.set(0);
        game.command(admin, "/election clear");
        // Removing each vote through /remvote by its uuid also clears votes.json, not just the
        // in-memory list.
        VoteConfig.get().getAllVotes().forEach(v -> game.command(admin, "/remvote " + v.uuid()));
    }

    static String file(String name) throws Exception {
        return Files.readString(game.gameDir.resolve("config/crazypimp").resolve(name));
    }

    static ServerPlayer holding(String name, ItemStack stack) {
        ServerPlayer sp = game.join(name);
        sp.getInventory().setItem(0, stack);
        return sp;
    }

    static ItemStack box(String candidate) {
        ItemStack stack = new ItemStack(CPItems.MYSTERY_BOX_ITEM.get());
        // The custom name is the candidate the ballot is cast for.
        stack.set(DataComponents.CUSTOM_NAME, Component.literal(candidate));
        return stack;
    }

    static PlayerInteractEvent.RightClickBlock vote(ServerPlayer sp) {
        // Every attempt at the box, accepted or refused, must cancel the event with SUCCESS. Tests
        // that expect a refusal also check this through vote().
        var evt = game.rightClickBlock(sp, BOX, Direction.NORTH, InteractionHand.MAIN_HAND);
        assertTrue(evt.isCanceled());
        assertEquals(InteractionResult.SUCCESS, evt.getCancellationResult());
        return evt;
    }

    @Test
    void ballotBoxPlacedFacingThePlayer() {
        assertEquals(CPBlocks.BALLOT_BOX.get(), game.server.overworld().getBlockState(BOX).getBlock());
        assertEquals(Direction.SOUTH, game.server.overworld().getBlockState(BOX).getValue(BallotBoxBlock.FACING));
        assertTrue(admin.getInventory().getItem(0).isEmpty());
    }

    @Test
    void candidatesFollowEachCommand() throws Exception {
        game.command(admin, "/election add Dupont");
        game.command(admin, "/election add Durand");
        // Candidate names are saved as quoted JSON strings.
        assertTrue(file("election.json").contains("\"Dupont\"") && file("election.json").contains("\"Durand\""));
        game.command(admin, "/election list");
        assertEquals(List.of("Candidats :", "- Dupont", "- Durand"),
                admin.messages.subList(admin.messages.size() - 3, admin.messages.size()).stream().map(Component::getString).toList());
        game.command(admin, "/election remove Durand");
        assertEquals("✔ Candidat retiré : Durand", lastMessage(admin));
        assertFalse(file("election.json").contains("Durand"));
        game.command(admin, "/election clear");
        // Clearing leaves an empty JSON array.
        assertEquals("[]", file("election.json"));
        game.command(admin, "/election list");
        assertEquals("Aucun candidat enregistré.", lastMessage(admin));
        game.command(admin, "/election add Durand");
        assertEquals("✔ Candidat ajouté : Durand", lastMessage(admin));
        assertTrue(file("election.json").contains("\"Durand\""));
    }

    @Test
    void candidateRulesAndPermission() throws Exception {
        game.command(admin, "/election add Dupont");
        // Adding a name twice returns 0, and removing an unknown name returns 0, each with a reply
        // naming the candidate.
        assertEquals(0, game.command(admin, "/election add Dupont"));
        assertEquals("✘ Dupont est déjà candidat.", lastMessage(admin));
        assertEquals(0, game.command(admin, "/election remove Durand"));
        assertEquals("✘ Durand n'est pas candidat.", lastMessage(admin));
        ServerPlayer user = game.join("Joueur");
        // A player who is not an operator gets 0 from both commands, and the file keeps Dupont
        // without Joueur.
        assertEquals(0, game.command(user, "/election add Joueur"));
        assertEquals(0, game.command(user, "/election clear"));
        assertTrue(file("election.json").contains("Dupont") && !file("election.json").contains("Joueur"));
    }

    @Test
    void votesStoredUnderTheConfigName() throws Exception {
        game.command(admin, "/election add Dupont");
        for (String name : List.of("Alice", "Bob")) {
            // Bob's ballot reads "dUPONT". It still matches, and the vote is recorded under the
            // configured spelling "Dupont".
            ServerPlayer sp = holding(name, box(name.equals("Alice") ? "Dupont" : "dUPONT"));
            vote(sp);
            assertTrue(sp.getInventory().getItem(0).isEmpty());
            assertEquals("✔ Vote enregistré pour Dupont", lastMessage(sp));
            assertEquals(ChatFormatting.GREEN, sp.messages.get(sp.messages.size() - 1).getStyle().color());
        }
        assertEquals(List.of("Dupont", "Dupont"), VoteConfig.get().getAllVotes().stream().map(VoteConfig.Entry::candidate).toList());
        // votes.json is pretty-printed with four-space indents, each entry's name followed by its
        // candidate.
        assertTrue(file("votes.json").contains("\"name\": \"Bob\",\n    \"candidate\": \"Dupont\""), file("votes.json"));
    }

    @Test
    void refusedVotes() throws Exception {
        game.command(admin, "/election add Dupont");
        ServerPlayer carl = holding("Carl", box("Dupont"));
        vote(carl);
        carl.getInventory().setItem(0, box("Dupont"));
        // With one vote per player, the second ballot is refused and stays in hand.
        vote(carl);
        assertEquals("✘ Vous avez déjà voté.", lastMessage(carl));
        assertFalse(carl.getInventory().getItem(0).isEmpty());

        ServerPlayer dan = holding("Dan", new ItemStack(Items.GLASS_BOTTLE));
        // A glass bottle is not a ballot, and a name that is not a candidate is refused too.
        // Neither ballot is used up or saved.
        vote(dan);
        assertEquals("⚠ Vous devez tenir un bloc de vote valide avec un nom.", lastMessage(dan));
        ServerPlayer eve = holding("Eve", box("Inconnu"));
        vote(eve);
        assertEquals("⚠ Candidat inconnu : Inconnu", lastMessage(eve));
        assertEquals(1, eve.getInventory().getItem(0).getCount());
        assertEquals(1, VoteConfig.get().getAllVotes().size());
        assertFalse(file("votes.json").contains("Dan") || file("votes.json").contains("Eve"));
        // Any other block is left to the game.
        assertFalse(game.rightClickBlock(eve, GROUND.relative(Direction.EAST), Direction.UP, InteractionHand.MAIN_HAND).isCanceled());
    }

    @Test
    void serverConfigDrivesTheBallotBox() throws Exception {
        game.command(admin, "/election add Dupont");
        ServerPlayer ivy = holding("Ivy", box("Dupont"));
        // With elections off, the vote is refused, the ballot stays and nothing is saved.
        ServerConfig.ENABLE_ELECTIONS.set(false);
        vote(ivy);
        assertEquals("✘ Les élections sont désactivées.", lastMessage(ivy));
        assertEquals(1, ivy.getInventory().getItem(0).getCount());
        assertTrue(VoteConfig.get().getAllVotes().isEmpty());
        ServerConfig.ENABLE_ELECTIONS.set(true);

        // Three votes each, the next one only once the cooldown since the last has passed.
        ServerConfig.MAX_VOTES_PER_PLAYER.set(3);
        ServerConfig.VOTING_COOLDOWN_TICKS.set(20);
        vote(ivy);
        ivy.getInventory().setItem(0, box("Dupont"));
        // Right after a vote, a 20-tick cooldown refuses the next one.
        vote(ivy);
        assertEquals("✘ Vous devez attendre avant de voter à nouveau.", lastMessage(ivy));
        assertEquals(1, ivy.getInventory().getItem(0).getCount());
        ServerConfig.VOTING_COOLDOWN_TICKS.set(1);
        // No ticks are run. The 100 ms sleep is twice one 50 ms tick, so it outlasts the one-tick
        // cooldown set just above.
        Thread.sleep(100);
        vote(ivy);
        assertEquals("✔ Vote enregistré pour Dupont", lastMessage(ivy));
        ServerConfig.VOTING_COOLDOWN_TICKS.set(0);
        ivy.getInventory().setItem(0, box("Dupont"));
        vote(ivy);
        ivy.getInventory().setItem(0, box("Dupont"));
        // Without a cooldown the third vote is accepted and the fourth reaches the limit of three.
        vote(ivy);
        assertEquals("✘ Vous avez déjà voté.", lastMessage(ivy));
        assertEquals(3, VoteConfig.get().getAllVotes().size());
    }

    @Test
    void showAndRemoveVotes() throws Exception {
        game.command(admin, "/votes");
        assertEquals("Aucun vote enregistré.", lastMessage(admin));
        game.command(admin, "/election add Dupont");
        game.command(admin, "/election add Durand");
        vote(holding("Fred", box("Durand")));
        vote(holding("Gina", box("Dupont")));
        vote(holding("Hugo", box("Durand")));
        game.command(admin, "/votes");
        // Results list candidates by vote count, highest first, so Durand with 2 comes before
        // Dupont with 1.
        assertEquals(List.of("Résultats des votes :", "✔ Durand : 2 vote(s)", "✔ Dupont : 1 vote(s)"),
                admin.messages.subList(admin.messages.size() - 3, admin.messages.size()).stream().map(Component::getString).toList());

        ServerPlayer user = game.join("Joueur2");
        assertEquals(0, game.command(user, "/votes"));
        // Without operator rights both commands return 0, and all three votes remain.
        assertEquals(0, game.command(user, "/remvote Fred"));
        assertEquals(3, VoteConfig.get().getAllVotes().size());

        // A name matches in any case, and the reply echoes the argument as typed.
        assertEquals(1, game.command(admin, "/remvote fred"));
        assertEquals("✔ Vote supprimé pour : fred", lastMessage(admin));
        String gina = game.server.getPlayerList().getPlayerByName("Gina").getUUID().toString();
        // A vote can also be removed by the voter's UUID.
        assertEquals(1, game.command(admin, "/remvote " + gina));
        assertFalse(file("votes.json").contains("Fred") || file("votes.json").contains("Gina"));
        assertTrue(file("votes.json").contains("Hugo"));
        // Fred's vote is already gone, so a second removal finds nothing and returns 0.
        assertEquals(0, game.command(admin, "/remvote Fred"));
        assertEquals("✘ Aucun vote trouvé pour : Fred", lastMessage(admin));
    }
}
