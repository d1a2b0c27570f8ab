/*
 * Boots one game client with four joined players and drives the ALT actions on Bob. Some steps use
 * real mouse and key input, others payloads received straight from a client. The game, players and
 * server config are shared by every test, so stand() resets menus, operator status, inspection
 * settings, inventories, records and positions before each one. pick, click and hover turn menu
 * entries and container slots into screen coordinates, while size and since read only the log
 * lines a test wrote.
 */
package fr.bravotro.crazypimp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import discord.WebhookReceiver;

import fr.bravotro.crazypimp.client.GiveItemScreen;
import fr.bravotro.crazypimp.client.InspectionScreen;
import fr.bravotro.crazypimp.client.ReportScreen;
import fr.bravotro.crazypimp.client.components.GiveItemMenu;
import fr.bravotro.crazypimp.client.components.InspectionMenu;
import fr.bravotro.crazypimp.client.overlay.SearchOverlayRenderer;
import fr.bravotro.crazypimp.common.config.ServerConfig;
import fr.bravotro.crazypimp.network.ReportPlayerPayload;
import fr.bravotro.crazypimp.network.ToastPayload;
import fr.bravotro.crazypimp.network.alt_click_actions.RequestGivePayload;
import fr.bravotro.crazypimp.network.alt_click_actions.RequestInspectPayload;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The actions on a player under ALT, on a client with Alice as the local player. */
class AltActionsTest {
    /**
     * These are static and shared, so state left by one test reaches the next unless stand()
     * clears it.
     */
    static StandInLauncher game;
    static ServerPlayer alice, bob, carl, dan;

    @BeforeAll
    static void boot() {
        game = Games.boot(Dist.CLIENT, AltActionsTest.class);
        alice = game.join("Alice");
        bob = game.join("Bob");
        carl = game.join("Carl");
        dan = game.join("Dan");
    }

    /** Alice looks south at Bob two blocks away, Carl stands beside her, ALT is held; nobody carries anything. */
    @BeforeEach
    void stand() {
        // keyPressed(256, …) is how these tests close a screen throughout; here it shuts any
        // screen an earlier test left open.
        if (game.minecraft.screen != null) game.minecraft.screen.keyPressed(256, 0, 0);
        // Some tests make Alice an operator, which widens her reach and lets her search in
        // whitelist mode.
        game.server.getPlayerList().deop(alice.getGameProfile());
        ServerConfig.INSPECTION_MODE.set("all");
        ServerConfig.INSPECTION_MAX_DISTANCE.set(3.0);
        for (ServerPlayer p : List.of(alice, bob, carl)) {
            // Indexes 0 to 40 cover all 41 slots of a player inventory; Dan is left out of this
            // reset.
            for (int i = 0; i < 41; i++) p.getInventory().setItem(i, ItemStack.EMPTY);
            p.messages.clear();
            p.receivedPayloads.clear();
            p.dropped.clear();
        }
        // Alice at (0, 0) and Bob at (0, 2) put Bob 2 blocks south, inside the 3-block reach. Carl
        // at (2, 0) is about 2.83 blocks from Bob.
        at(alice, 0, 0);
        at(bob, 0, 2);
        at(carl, 2, 0);
        game.key(GLFW.GLFW_KEY_LEFT_ALT, true);
    }

    static void at(ServerPlayer p, double x, double z) {
        // Yaw 0 faces south and pitch 0 looks level, so after sync the client sees the player
        // looking toward positive z.
        p.setPos(x, 64, z);
        p.setYRot(0);
        p.setXRot(0);
        game.sync();
    }

    /** ALT + right click at the centre of the view, then a left click on entry 0-3 of the menu. */
    static void pick(int entry) {
        game.moveMouse(320, 180);
        game.mouseClick(1);
        game.renderFrame();
        // Entries sit 16 pixels apart from y 190, so entry 2, Signaler, is clicked at y 222.
        game.moveMouse(385, 190 + 16 * entry);
        game.renderFrame();
        game.mouseClick(0);
    }

    /** A left click on a slot of the open container screen (560 x 240, centred). */
    static void click(int slot) {
        hover(slot);
        game.mouseClick(0);
    }

    static void hover(int slot) {
        Slot s = game.minecraft.player.containerMenu.slots.get(slot);
        // With the view centred at (320, 180), the window is 640 by 360, so a centred 560 by 240
        // screen starts at (40, 60). Adding 8 aims at the middle of the 16-pixel slot.
        game.moveMouse(40 + s.x + 8, 60 + s.y + 8);
    }

    static String hud() { return String.join(" ", game.renderFrame().texts()); }

    static String toasts(ServerPlayer p) {
        // Only ToastPayloads sent to the player count, joined with | in the order received.
        return String.join("|", p.receivedPayloads.stream().filter(ToastPayload.class::isInstance).map(t -> ((ToastPayload) t).getMessage()).toList());
    }

    /**
     * A missing log counts as size 0, so since then reads the whole file once it exists.
     */
    static long size(Path f) throws Exception { return Files.exists(f) ? Files.size(f) : 0; }

    static String since(Path f, long from) throws Exception {
        byte[] b = Files.readAllBytes(f);
        // Only the bytes written after from are decoded, which leaves out lines from earlier tests
        // and runs.
        return new String(b, (int) from, b.length - (int) from, StandardCharsets.UTF_8);
    }

    @Test
    void altRightClickOnAPlayerShowsTheMenuAndEachEntryActs() {
        // An ALT right click on Bob, 2 blocks ahead, shows the overlay targeting him with the four
        // entries in the order used by pick.
        game.moveMouse(320, 180);
        game.mouseClick(1);
        assertTrue(SearchOverlayRenderer.visible);
        assertEquals(bob.getUUID(), SearchOverlayRenderer.targetId);
        assertTrue(game.renderFrame().texts().containsAll(List.of("Donner des items", "Fouiller", "Signaler", "Porter")));

        game.moveMouse(385, 190);
        game.renderFrame();
        // Entry 0 at y 190 opens the give screen on the client and GiveItemMenu on the server.
        // Closing the screen clears Alice's server menu.
        game.mouseClick(0);
        assertFalse(SearchOverlayRenderer.visible);
        assertInstanceOf(GiveItemScreen.class, game.minecraft.screen);
        assertInstanceOf(GiveItemMenu.class, alice.containerMenu);
        game.minecraft.screen.keyPressed(256, 0, 0);
        assertNull(alice.containerMenu);

        pick(1);
        assertInstanceOf(InspectionScreen.class, game.minecraft.screen);
        game.minecraft.screen.keyPressed(256, 0, 0);
        pick(2);
        assertInstanceOf(ReportScreen.class, game.minecraft.screen);
        game.minecraft.screen.keyPressed(256, 0, 0);
        pick(3);
        // Entry 3 toggles carrying, and this first pick seats Bob on Alice.
        assertSame(alice, bob.getVehicle());
        // With Bob now riding Alice, she looks straight up so the second pick still targets him
        // and lets him off.
        alice.setXRot(-90);
        game.sync();
        pick(3);
        assertNull(bob.getVehicle());

        at(alice, 0, 0);
        // At 5 blocks the ALT menu refuses on the client: the message reaches only the client
        // player, nothing opens, and the server sends Alice nothing.
        at(bob, 0, 5);
        pick(0);
        assertEquals("§cTrop loin pour donner un item à ce joueur.", Games.lastMessage(game.minecraft.player));
        assertNull(game.minecraft.screen);
        assertNull(alice.containerMenu);
        assertTrue(alice.messages.isEmpty());
    }

    @Test
    void giveMenuHandsTheDonationToTheTarget() {
        alice.getInventory().setItem(0, new ItemStack(Items.DIAMOND, 5));
        // Receiving the payload as if from Alice's client skips the ALT menu and tests the server
        // path alone.
        game.receiveFromClient(alice, new RequestGivePayload(bob.getUUID()));
        GiveItemMenu menu = assertInstanceOf(GiveItemMenu.class, alice.containerMenu);
        GiveItemScreen screen = assertInstanceOf(GiveItemScreen.class, game.minecraft.screen);
        assertSame(game.clientPlayer(bob), screen.getMenu().getTarget());

        // Slot 32 holds Alice's inventory slot 0 and slot 41 is the donation slot; placing the 5
        // diamonds there hands them to Bob.
        click(32);
        click(41);
        assertEquals(5, bob.getInventory().getItem(0).getCount());
        assertTrue(alice.getInventory().getItem(0).isEmpty());
        assertTrue(toasts(bob).endsWith("Quelqu’un vous donne item.minecraft.diamond x5"), toasts(bob));
        assertTrue(hud().contains("Vous avez donné item.minecraft.diamond x5 à Bob"), hud());

        // Shift + click moves a stack straight into the donation slot, drawn empty on both sides once given.
        alice.getInventory().setItem(1, new ItemStack(Items.DIAMOND, 2));
        game.sync();
        // Shift-clicking slot 33, her inventory slot 1, sends its 2 diamonds straight through,
        // taking Bob from 5 to 7.
        game.key(GLFW.GLFW_KEY_LEFT_SHIFT, true);
        click(33);
        game.key(GLFW.GLFW_KEY_LEFT_SHIFT, false);
        assertEquals(7, bob.getInventory().getItem(0).getCount());
        assertTrue(menu.getSlot(41).getItem().isEmpty() && screen.getMenu().getSlot(41).getItem().isEmpty());

        // Bob's 36 main slots hold full stacks of bottles, so the 3 diamonds find no room and stay
        // in slot 41 until closing the screen hands them back to Alice.
        for (int i = 0; i < 36; i++) bob.getInventory().setItem(i, new ItemStack(Items.GLASS_BOTTLE, 64));
        alice.getInventory().setItem(0, new ItemStack(Items.DIAMOND, 3));
        game.sync();
        click(32);
        click(41);
        assertTrue(hud().contains("Bob n’a plus de place !"));
        assertEquals(3, menu.getSlot(41).getItem().getCount());
        game.minecraft.screen.keyPressed(256, 0, 0);
        assertEquals(3, alice.getInventory().getItem(0).getCount());

        // At 3.5 blocks, past the 3-block limit, the server refuses and opens no menu.
        at(bob, 0, 3.5);
        game.receiveFromClient(alice, new RequestGivePayload(bob.getUUID()));
        assertEquals("§cVous êtes trop loin pour donner un item à ce joueur.", Games.lastMessage(alice));
        assertNull(alice.containerMenu);

        // A target who leaves closes the donation at the next server step.
        ServerPlayer eve = game.join("Eve");
        at(eve, 0, 1);
        game.receiveFromClient(alice, new RequestGivePayload(eve.getUUID()));
        game.leave(eve);
        assertNull(alice.containerMenu);
        assertNull(game.minecraft.screen);
    }

    @Test
    void aNearlyFullTargetTakesWhatFitsAndTheRestStaysWithTheGiver() {
        // Bob's only room is slot 35, with 60 of 64 diamonds. Of the 10 given, 4 fit and bring it
        // to 64, and 6 stay in the donation slot.
        for (int i = 0; i < 35; i++) bob.getInventory().setItem(i, new ItemStack(Items.GLASS_BOTTLE, 64));
        bob.getInventory().setItem(35, new ItemStack(Items.DIAMOND, 60));
        alice.getInventory().setItem(0, new ItemStack(Items.DIAMOND, 10));
        game.receiveFromClient(alice, new RequestGivePayload(bob.getUUID()));
        click(32);
        click(41);
        assertEquals(64, bob.getInventory().getItem(35).getCount());
        assertEquals(6, alice.containerMenu.getSlot(41).getItem().getCount());
        // The toast reports the 4 given, not the 10 offered.
        assertTrue(toasts(bob).endsWith("item.minecraft.diamond x4"), toasts(bob));
        assertTrue(hud().contains("Bob n’a plus de place !"));
        game.minecraft.screen.keyPressed(256, 0, 0);
        assertEquals(6, alice.getInventory().getItem(0).getCount());
    }

    @Test
    void inspectionIsToldAndEveryMoveIsLogged() throws Exception {
        // There is one log per day, named by the date in the Europe/Paris zone; from marks its
        // size so only this test's lines are read.
        Path log = Path.of("logs/fouilles", LocalDate.now(ZoneId.of("Europe/Paris")) + ".log");
        long from = size(log);
        bob.getInventory().setItem(0, new ItemStack(Items.DIAMOND, 4));
        game.sync();
        pick(1);
        assertInstanceOf(InspectionScreen.class, game.minecraft.screen);
        assertTrue(Games.lastMessage(bob).endsWith("§eAlice est en train de vous fouiller."), Games.lastMessage(bob));

        // Slot 73 is Bob's slot 0, 74 his slot 1 and 33 Alice's slot 1. The 4 diamonds go from Bob
        // to Alice, back into Bob's slot 1, then are picked up again.
        click(73);
        click(33);
        assertEquals(4, alice.getInventory().getItem(1).getCount());
        click(33);
        click(74);
        assertEquals(4, bob.getInventory().getItem(1).getCount());
        click(74);
        game.moveMouse(5, 5);
        // Outside the screen, a right click drops one of the 4 carried diamonds and a left click
        // drops the other 3, the first two entries of alice.dropped.
        game.mouseClick(1);
        game.mouseClick(0);
        // Q over one of Bob's stacks throws a single item of it.
        bob.getInventory().setItem(1, new ItemStack(Items.DIAMOND, 2));
        game.sync();
        hover(74);
        game.renderFrame();
        game.key(GLFW.GLFW_KEY_Q, true);
        game.key(GLFW.GLFW_KEY_Q, false);
        assertEquals(1, bob.getInventory().getItem(1).getCount());
        // Q dropped one of Bob's 2 diamonds, giving drops of 1, 3 and 1.
        assertEquals(List.of(1, 3, 1), alice.dropped.stream().map(ItemStack::getCount).toList());
        // Key 3 over that stack swaps it with Alice's third hotbar slot.
        alice.getInventory().setItem(2, new ItemStack(Items.GLASS_BOTTLE, 2));
        game.sync();
        // The swap leaves Bob's one diamond in Alice's slot 2, checked below, and her 2 bottles in
        // his slot 1.
        game.key(GLFW.GLFW_KEY_3, true);
        game.key(GLFW.GLFW_KEY_3, false);
        assertEquals(Items.GLASS_BOTTLE, bob.getInventory().getItem(1).getItem());
        // A double-click on one of Bob's stacks collects his matching stacks, and not Alice's.
        bob.getInventory().setItem(0, new ItemStack(Items.DIAMOND, 4));
        bob.getInventory().setItem(5, new ItemStack(Items.DIAMOND, 3));
        game.sync();
        // Picking up 4 from slot 0 and clicking again at once collects Bob's 3 from slot 5, making
        // 7. Alice's lone diamond in her slot 2 is not taken.
        click(73);
        click(73);
        assertEquals(7, alice.containerMenu.getCarried().getCount());
        assertEquals(1, alice.getInventory().getItem(2).getCount());
        click(73);
        game.minecraft.screen.keyPressed(256, 0, 0);

        String d = "4× [item.minecraft.diamond]";
        // The first 11 characters of each log line are cut off so only the message is compared.
        List<String> lines = since(log, from).lines().map(l -> l.substring(11)).toList();
        assertEquals(List.of("Alice a commencé à fouiller Bob",
                "Alice a pris " + d + " depuis l’inventaire de Bob",
                "Alice a déposé " + d + " dans l’inventaire de Alice",
                "Alice a pris " + d + " depuis l’inventaire de Alice",
                "Alice a déposé " + d + " dans l’inventaire de Bob",
                "Alice a pris " + d + " depuis l’inventaire de Bob",
                "Alice a jeté 1× [item.minecraft.diamond] au sol",
                "Alice a jeté 3× [item.minecraft.diamond] au sol",
                "Alice a jeté 1× [item.minecraft.diamond] au sol",
                "Alice a pris 1× [item.minecraft.diamond] depuis l’inventaire de Bob",
                "Alice a déposé 2× [item.minecraft.glass_bottle] dans l’inventaire de Bob",
                "Alice a pris " + d + " depuis l’inventaire de Bob",
                "Alice a pris 3× [item.minecraft.diamond] depuis l’inventaire de Bob",
                "Alice a déposé 7× [item.minecraft.diamond] dans l’inventaire de Bob",
                "Alice a arrêté de fouiller Bob"), lines);
        // Bob gets a toast for each take from, and each deposit into, his inventory, and none for
        // moves within Alice's inventory or for drops.
        assertEquals("Quelqu’un vous confisque item.minecraft.diamond x4|Quelqu’un vous donne item.minecraft.diamond x4"
                + "|Quelqu’un vous confisque item.minecraft.diamond x4|Quelqu’un vous confisque item.minecraft.diamond x1"
                + "|Quelqu’un vous donne item.minecraft.glass_bottle x2|Quelqu’un vous confisque item.minecraft.diamond x4"
                + "|Quelqu’un vous confisque item.minecraft.diamond x3|Quelqu’un vous donne item.minecraft.diamond x7", toasts(bob));

        ServerConfig.INSPECTION_MODE.set("whitelist");
        // Carl is about 2.83 blocks from Bob, inside the reach, so only whitelist mode stops him
        // until he is added.
        game.receiveFromClient(carl, new RequestInspectPayload(bob.getUUID()));
        assertEquals("§cVous n’êtes pas autorisé à fouiller.", Games.lastMessage(carl));
        assertNull(carl.containerMenu);
        game.command(null, "/fouille whitelist add Carl");
        game.receiveFromClient(carl, new RequestInspectPayload(bob.getUUID()));
        assertInstanceOf(InspectionMenu.class, carl.containerMenu);
        // A target who leaves ends the search at the next server step.
        ServerPlayer fay = game.join("Fay");
        at(fay, 2, 1);
        game.receiveFromClient(carl, new RequestInspectPayload(fay.getUUID()));
        assertInstanceOf(InspectionMenu.class, carl.containerMenu);
        game.leave(fay);
        assertNull(carl.containerMenu);
        // Carl is taken off the list again so later tests start without him on it.
        game.command(null, "/fouille whitelist remove Carl");
    }

    @Test
    void whitelistModeLetsOnlyOpsAndListedPlayersSearch() {
        // The mode set in capitals still acts as whitelist mode: the operator Alice may search,
        // and unlisted Carl may not.
        ServerConfig.INSPECTION_MODE.set("WHITELIST");
        game.server.getPlayerList().op(alice.getGameProfile());
        game.receiveFromClient(alice, new RequestInspectPayload(bob.getUUID()));
        assertInstanceOf(InspectionMenu.class, alice.containerMenu);
        game.command(null, "/fouille whitelist add Carl");
        // Adding and then removing Carl checks that removal really takes him off.
        game.command(null, "/fouille whitelist remove Carl");
        game.receiveFromClient(carl, new RequestInspectPayload(bob.getUUID()));
        assertEquals("§cVous n’êtes pas autorisé à fouiller.", Games.lastMessage(carl));
        assertNull(carl.containerMenu);
    }

    @Test
    void reachIsTheConfiguredDistanceAndOpsReachAHundredBlocks() {
        // 3.5 blocks is past the 3 set in stand(). Raising the limit to exactly 3.5 lets the
        // search open, so a distance equal to the limit counts as in reach.
        at(bob, 0, 3.5);
        game.receiveFromClient(alice, new RequestInspectPayload(bob.getUUID()));
        assertEquals("§cVous êtes trop loin pour fouiller ce joueur.", Games.lastMessage(alice));
        assertNull(alice.containerMenu);
        ServerConfig.INSPECTION_MAX_DISTANCE.set(3.5);
        game.receiveFromClient(alice, new RequestInspectPayload(bob.getUUID()));
        assertInstanceOf(InspectionMenu.class, alice.containerMenu);
        game.minecraft.screen.keyPressed(256, 0, 0);
        // The ALT menu checks the same configured distance.
        pick(0);
        assertInstanceOf(GiveItemScreen.class, game.minecraft.screen);
        game.minecraft.screen.keyPressed(256, 0, 0);

        game.server.getPlayerList().op(alice.getGameProfile());
        // As an operator, Alice reaches Bob at 50 blocks but not at 100.5, past the 100-block
        // limit.
        at(bob, 0, 50);
        pick(1);
        assertInstanceOf(InspectionScreen.class, game.minecraft.screen);
        game.minecraft.screen.keyPressed(256, 0, 0);
        at(bob, 0, 100.5);
        game.receiveFromClient(alice, new RequestInspectPayload(bob.getUUID()));
        assertNull(alice.containerMenu);
        // A limit of 0 turns searching off, even for an operator 2 blocks away.
        ServerConfig.INSPECTION_MAX_DISTANCE.set(0.0);
        at(bob, 0, 2);
        game.receiveFromClient(alice, new RequestInspectPayload(bob.getUUID()));
        assertNull(alice.containerMenu);
        assertEquals("§cVous êtes trop loin pour fouiller ce joueur.", Games.lastMessage(alice));
    }

    @Test
    void whitelistCommandsAddRemoveAndList() throws Exception {
        Path file = game.gameDir.resolve("config/crazypimp/inspection_whitelist.json");
        // Console replies are read from index n on, so only this test's commands are compared.
        int n = game.server.consoleMessages.size();
        game.command(null, "/fouille whitelist add Dan");
        assertTrue(Files.readString(file).contains("\"name\": \"Dan\""));
        game.command(null, "/fouille whitelist add Dan");
        game.command(null, "/fouille whitelist list");
        game.command(null, "/fouille whitelist remove Dan");
        game.command(null, "/fouille whitelist remove Dan");
        game.command(null, "/fouille whitelist list");
        List<String> said = game.server.consoleMessages.subList(n, game.server.consoleMessages.size()).stream().map(c -> c.getString()).toList();
        assertEquals(List.of("✔ Dan peut maintenant fouiller.", "✘ Dan est déjà autorisé à fouiller.",
                "Liste blanche de fouille :", "- Dan", "✔ Dan ne peut plus fouiller.",
                "✘ Dan n'est pas sur la liste blanche.", "Aucun joueur sur la liste blanche."), said);
        // After both removals, the file holds an empty JSON array.
        assertEquals("[]", Files.readString(file).trim());

        // Run as Dan, who is not an operator, the command returns 0 and leaves the file without
        // him.
        assertEquals(0, game.command(dan, "/fouille whitelist add Dan"));
        assertFalse(Files.readString(file).contains("Dan"));
    }

    @Test
    void reportGoesToTheLogAndTheWebhook() throws Exception {
        // Port 0 lets the receiver take any free port, read back through port().
        WebhookReceiver receiver = new WebhookReceiver(0);
        ServerConfig.DISCORD_WEBHOOK_URL.set("http://127.0.0.1:" + receiver.port() + "/api/webhooks/test");
        // This log is named with the default zone's date, unlike the inspection log.
        Path log = Path.of("logs/crazypimp", LocalDate.now() + ".log");
        long from = size(log);

        // A reason of only spaces closes the screen with no reply to Alice.
        report("   ");
        assertNull(game.minecraft.screen);
        assertTrue(alice.messages.isEmpty());
        // Surrounding spaces are trimmed before the reason reaches the log and the webhook.
        report(" triche au casino ");
        assertEquals("§aSignalement envoyé. Merci !", Games.lastMessage(alice));
        List<String> lines = since(log, from).lines().toList();
        assertEquals(1, lines.size());
        assertTrue(lines.get(0).endsWith(" | CLIENT] [REPORT] Alice → Bob : triche au casino"), lines.get(0));
        // The webhook post is asynchronous, so the test waits up to 100 × 50 ms, 5 seconds, for a
        // body.
        for (int i = 0; i < 100 && receiver.bodies.isEmpty(); i++) Thread.sleep(50);
        assertEquals(1, receiver.bodies.size());
        // The newline before Raison appears escaped in the JSON body, hence the doubled backslash
        // in the Java literal.
        assertTrue(receiver.bodies.get(0).contains("**Alice** a signalé **Bob**\\nRaison : triche au casino"), receiver.bodies.get(0));

        report("encore");
        // A second report right after the first is refused with a wait message.
        assertEquals("§cPatiente avant un nouveau signalement.", Games.lastMessage(alice));
        // Bob naming himself as the target is refused on the server.
        game.receiveFromClient(bob, new ReportPlayerPayload(bob.getUUID(), bob.getUUID(), "moi"));
        assertEquals("§cTu ne peux pas te signaler toi-même.", Games.lastMessage(bob));
        ServerConfig.DISCORD_WEBHOOK_URL.set("");
        receiver.stop();
    }

    static void report(String reason) {
        pick(2);
        ReportScreen screen = assertInstanceOf(ReportScreen.class, game.minecraft.screen);
        // Each character is typed into the screen, then the button labelled Envoyer is found among
        // its children and clicked 5 pixels inside its corner.
        for (char c : reason.toCharArray()) screen.charTyped(c, 0);
        Button send = (Button) screen.children().stream().filter(w -> w instanceof Button b && b.getMessage().getString().equals("Envoyer")).findFirst().orElseThrow();
        game.moveMouse(send.getX() + 5, send.getY() + 5);
        game.mouseClick(0);
    }
}
