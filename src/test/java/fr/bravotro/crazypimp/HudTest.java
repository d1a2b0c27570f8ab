/*
 * Checks the client HUD with two players joined. It covers a tweet sent to each player and drawn
 * on screen, toasts stacked in arrival order and removed after their duration, and the custom TAB
 * list, whose staff section and game-mode labels depend on operator status and which the server
 * setting can turn off. Helpers find where a text is drawn and capture the frame drawn while TAB
 * is held.
 */
package fr.bravotro.crazypimp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.bravotro.crazypimp.client.toast.ToastType;
import fr.bravotro.crazypimp.common.config.ServerConfig;
import fr.bravotro.crazypimp.network.ToastPayload;
import fr.bravotro.crazypimp.network.TwitterToastPayload;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Tweets, toasts on the HUD and the custom TAB list, on a client with two players. */
class HudTest {
    static StandInLauncher game;
    static ServerPlayer j1, j2;

    @BeforeAll
    static void boot() {
        game = Games.boot(Dist.CLIENT, HudTest.class);
        j1 = game.join("Joueur1");
        j2 = game.join("Joueur2");
    }

    static int y(GuiGraphics g, String text) {
        // Gives the y of the first draw with exactly this text. When it is missing, the error
        // lists every drawn text.
        return g.drawn.stream().filter(d -> d.value().equals(text)).findFirst().orElseThrow(() -> new AssertionError(text + " not in " + g.texts())).y();
    }

    @Test
    void tweetReachesEveryone() {
        assertEquals(1, game.command(j1, "/tweet bonjour à tous"));
        // j2 received j1's tweet with his profile and message.
        TwitterToastPayload got = (TwitterToastPayload) j2.receivedPayloads.getLast();
        assertEquals("Joueur1", got.profile().getName());
        assertEquals("bonjour à tous", got.message());
        List<String> texts = game.renderFrame().texts();
        assertTrue(texts.contains("§lJoueur1") && texts.contains("bonjour à tous"), texts.toString());

        // The console has no profile to tweet with.
        assertEquals(0, game.command(null, "/tweet rien"));
        // Still only the first tweet: the console's attempt reached no one.
        assertEquals(1, j2.receivedPayloads.size());
    }

    @Test
    void toastsStackAndExpire() throws InterruptedException {
        // Durations are in milliseconds: the success toast lasts 50 ms, the other two a minute.
        PacketDistributor.sendToPlayer(j1, new ToastPayload(ToastType.ALERT, "alerte", 60_000));
        PacketDistributor.sendToPlayer(j1, new ToastPayload(ToastType.SUCCESS, "succès", 50));
        PacketDistributor.sendToPlayer(j1, new ToastPayload(ToastType.INFO, "info", 60_000));
        GuiGraphics g = game.renderFrame();
        int alert = y(g, "alerte"), success = y(g, "succès");
        // Toasts stack top down in the order they arrived.
        assertTrue(alert < success && success < y(g, "info"), g.drawn.toString());

        // Past its duration the success toast is gone and the info toast moves up into its place.
        Thread.sleep(80);
        g = game.renderFrame();
        assertFalse(g.texts().contains("succès"));
        assertEquals(alert, y(g, "alerte"));
        assertEquals(success, y(g, "info"));
    }

    @Test
    void customTabList() {
        // The position -3.6 is shown as -4, and a yaw of 90 faces west.
        j1.setPos(10.4, 64, -3.6);
        j1.setYRot(90);
        game.sync();
        // With no operator online, the staff section is absent.
        assertFalse(tab().contains("Staff connectés :"));
        // Each TAB opening asks the server for its op list again.
        game.server.getPlayerList().op(j2.getGameProfile());
        game.sync();
        List<String> texts = tab();
        for (String s : List.of("§l» Joueur :", "Pseudo : Joueur1", "0ms", "Coord : 10 / 64 / -4", "Orientation : Ouest",
                "§l» Serveur :", "Connectés : 2", "Staff connectés :", "Joueur2"))
            assertTrue(texts.contains(s), s + " not in " + texts);
        // While j1 is not an operator, players are listed without game-mode labels.
        assertFalse(texts.contains("Joueur1 [Survie]"));

        game.server.getPlayerList().op(j1.getGameProfile());
        game.sync();
        texts = tab();
        // Once j1 is an operator, each player shows a game mode and the staff section is gone.
        assertTrue(texts.containsAll(List.of("Joueur1 [Survie]", "Joueur2 [Survie]")), texts.toString());
        assertFalse(texts.contains("Staff connectés :"));

        // With the custom list off, the plain player names appear without the server section. The
        // setting is turned back on for other tests.
        ServerConfig.ENABLE_CUSTOM_TAB.set(false);
        texts = tab();
        assertTrue(texts.containsAll(List.of("Joueur1", "Joueur2")) && !texts.contains("§l» Serveur :"), texts.toString());
        ServerConfig.ENABLE_CUSTOM_TAB.set(true);
    }

    /** What a frame draws while TAB is held; then TAB is let go. */
    static List<String> tab() {
        game.key(GLFW.GLFW_KEY_TAB, true);
        List<String> texts = game.renderFrame().texts();
        game.key(GLFW.GLFW_KEY_TAB, false);
        // A frame is drawn after release so that the next frame is rendered without the TAB list.
        game.renderFrame();
        return texts;
    }
}
