/*
 * Drives the card game on a client booted once for the class. It covers opening a booster card by
 * card and claiming it, storing and taking back cards in a binder saved to binder.json, giving
 * binders by owner name, tooltips, booster slot rarities, claiming with a full inventory, binder
 * access by non-owners, and the delayed reveal of a crazy card. Alice is joined once and reused by
 * every test. Before each test the screen is closed and her inventory is emptied, so one test's
 * leftovers do not reach the next. The helpers build cards by number, map a card to its texture
 * path, read the textures drawn in a frame, and drive screens with clicks and ticks.
 */
package fr.bravotro.crazypimp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fr.bravotro.crazypimp.client.BinderScreen;
import fr.bravotro.crazypimp.client.BoosterScreen;
import fr.bravotro.crazypimp.client.CardViewScreen;
import fr.bravotro.crazypimp.common.cards.CardItem;
import fr.bravotro.crazypimp.core.CPDataComponents;
import fr.bravotro.crazypimp.core.CPItems;
import fr.bravotro.crazypimp.network.BinderSyncPayload;
import fr.bravotro.crazypimp.network.BoosterClaimPayload;
import fr.bravotro.crazypimp.network.BoosterOpenedPayload;
import fr.bravotro.crazypimp.network.RequestBinderSyncPayload;
import fr.bravotro.crazypimp.network.RetrieveCardFromBinderPayload;
import fr.bravotro.crazypimp.network.StoreCardInBinderPayload;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The card game on a client, with Alice as the local player. */
class CardGameTest {
    /**
     * Shared by every test. It is set once in boot, whose game directory is wiped first, so
     * binder.json starts empty for this class.
     */
    static StandInLauncher game;
    static ServerPlayer alice;

    @BeforeAll
    static void boot() {
        game = Games.boot(Dist.CLIENT, CardGameTest.class);
        alice = game.join("Alice");
    }

    @BeforeEach
    void clear() {
        game.minecraft.setScreen(null);
        // Index 0 to 40 covers the 36 main slots, the four armor slots and the offhand, which
        // Inventory.setItem addresses as one range.
        for (int i = 0; i < 41; i++) alice.getInventory().setItem(i, ItemStack.EMPTY);
    }

    /**
     * Card numbers start at 1, so card(1) is ALL_CARDS index 0. Here that is the creeper card, and
     * card(3) is the zombie card stored and retrieved below.
     */
    static ItemStack card(int number) { return ((CardItem) CPItems.ALL_CARDS.get(number - 1).get()).createStack(); }

    /**
     * The item's toString is its namespaced id, for example "crazypimp:card_creeper". Dropping the
     * ten characters of "crazypimp:" gives crazypimp:textures/item/cards/card_creeper.png.
     */
    static String texture(ItemStack card) { return "crazypimp:textures/item/cards/" + card.getItem().toString().substring(10) + ".png"; }

    static List<String> textures() {
        // Renders one frame and keeps, in draw order, the value of each draw of kind "texture".
        return game.renderFrame().drawn.stream().filter(d -> d.kind().equals("texture")).map(GuiGraphics.Drawn::value).toList();
    }

    /** Clicks after the 500 ms cooldown, then lets the timed phases run out. */
    static void clickAndWait(Screen screen) throws InterruptedException {
        // Sleeping 10 ms past the 500 ms cooldown keeps the click from being ignored.
        Thread.sleep(510);
        screen.mouseClicked(10, 300, 0);
        // Runs at most 60 ticks and stops early once the screen has closed, as it does after the
        // claiming click.
        for (int i = 0; i < 60 && game.minecraft.screen == screen; i++) game.clientTick();
    }

    static void press(String label) {
        // The first child whose label matches exactly is used. If no button matches, orElseThrow
        // fails the test.
        AbstractWidget b = game.minecraft.screen.children().stream().map(w -> (AbstractWidget) w)
                .filter(w -> w.getMessage().getString().equals(label)).findFirst().orElseThrow();
        // The one-pixel offset puts the pointer inside the button's bounds rather than on its
        // corner.
        game.moveMouse(b.getX() + 1, b.getY() + 1);
        game.mouseClick(0);
    }

    @Test
    void j7_boosterOpenedCardByCardThenClaimed() throws Exception {
        // Two boosters are given so that the count falling from 2 to 1 proves that exactly one is
        // used up by the opening click.
        alice.getInventory().setItem(0, new ItemStack(CPItems.BOOSTER_POKECRAZY.get(), 2));
        game.sync();
        game.useItem(alice, InteractionHand.MAIN_HAND);
        BoosterScreen screen = assertInstanceOf(BoosterScreen.class, game.minecraft.screen);
        assertTrue(textures().contains("crazypimp:textures/item/booster_pokecrazy.png"));

        screen.mouseClicked(10, 300, 0);
        assertEquals(1, alice.getInventory().getItem(0).getCount());
        // These 48 ticks let the opening phase end before the first card can be revealed.
        for (int i = 0; i < 48; i++) game.clientTick();
        List<String> shown = new ArrayList<>();
        for (int card = 0; card < 5; card++) {
            clickAndWait(screen);
            // The first texture under /cards/ in the frame is taken to be the card just revealed.
            shown.add(textures().stream().filter(t -> t.contains("/cards/")).findFirst().orElseThrow());
        }
        assertEquals(screen, game.minecraft.screen);
        // After all five reveals the screen is still open and no card has been given yet: cards
        // reach the inventory only on the claiming click.
        assertTrue(alice.getInventory().items.stream().noneMatch(s -> s.getItem() instanceof CardItem));
        clickAndWait(screen);
        assertNull(game.minecraft.screen);
        List<String> got = new ArrayList<>();
        // Each stack is expanded by its count, so two copies of one card appear twice and can be
        // compared with the five textures shown.
        for (ItemStack s : alice.getInventory().items)
            for (int i = 0; i < s.getCount(); i++) if (s.getItem() instanceof CardItem) got.add(texture(s));
        // Both lists are sorted, so the inventory order does not matter, only that the same cards
        // came out.
        assertEquals(shown.stream().sorted().toList(), got.stream().sorted().toList());
    }

    static JsonObject binderJson(UUID id) throws Exception {
        // Gson's getAsJsonObject returns null for a missing key, so an unknown or unclaimed binder
        // id gives null, as the ownership test relies on.
        return JsonParser.parseString(Files.readString(game.gameDir.resolve("config/crazypimp/binder.json"))).getAsJsonObject().getAsJsonObject(id.toString());
    }

    @Test
    void j9j8_binderClaimedCardsStoredAndTakenBack() throws Exception {
        alice.getInventory().setItem(0, new ItemStack(CPItems.BINDER.get()));
        ItemStack creeper = card(1);
        creeper.setCount(2);
        alice.getInventory().setItem(1, creeper);
        game.sync();
        game.useItem(alice, InteractionHand.MAIN_HAND);
        assertInstanceOf(BinderScreen.class, game.minecraft.screen);
        // Opening the binder gave it a BINDER_UUID and wrote an entry with the player's name and
        // UUID.
        UUID id = alice.getInventory().getItem(0).get(CPDataComponents.BINDER_UUID);
        assertEquals("Alice", binderJson(id).get("name").getAsString());
        assertEquals(alice.getUUID().toString(), binderJson(id).get("owner").getAsString());
        List<String> texts = game.renderFrame().texts();
        assertTrue(texts.containsAll(List.of("Classeur de Alice", "Page 1 / 6")), texts.toString());

        // Slot 1 holds the creepers. The sync lets the server see the new selection before the
        // card is used.
        alice.getInventory().selected = 1;
        game.sync();
        // Each store removes one card from slot 1 and raises the stored count in the file: 1 left
        // and count 1, then 0 left and count 2.
        for (int stored = 1; stored <= 2; stored++) {
            game.useItem(alice, InteractionHand.MAIN_HAND);
            assertInstanceOf(CardViewScreen.class, game.minecraft.screen);
            press("Ranger la carte");
            assertNull(game.minecraft.screen);
            assertEquals(2 - stored, alice.getInventory().getItem(1).getCount());
            assertEquals(stored, binderJson(id).getAsJsonObject("cards").get("crazypimp:card_creeper").getAsInt());
        }

        alice.getInventory().selected = 0;
        game.sync();
        game.useItem(alice, InteractionHand.MAIN_HAND);
        // The binder draws the stored count as an "x2" badge. Clicking at its position opens that
        // card's view.
        GuiGraphics.Drawn badge = game.renderFrame().drawn.stream().filter(d -> d.value().equals("x2")).findFirst().orElseThrow();
        game.moveMouse(badge.x(), badge.y());
        game.mouseClick(0);
        assertInstanceOf(CardViewScreen.class, game.minecraft.screen);
        press("Reprendre la carte");
        // Retrieving lowers the count from 2 to 1 and puts one card, equal to a fresh card(1),
        // into the now empty slot 1.
        assertEquals(1, binderJson(id).getAsJsonObject("cards").get("crazypimp:card_creeper").getAsInt());
        assertTrue(ItemStack.isSameItemSameComponents(card(1), alice.getInventory().getItem(1)));
    }

    /** A player whose client is not the local one claims a new binder by opening it. */
    static UUID claim(ServerPlayer p) {
        ItemStack binder = new ItemStack(CPItems.BINDER.get());
        p.getInventory().setItem(0, binder);
        game.useItem(p, InteractionHand.MAIN_HAND);
        // The id is read from the same stack object that was placed in slot 0, so this depends on
        // use giving that stack its UUID.
        UUID id = binder.get(CPDataComponents.BINDER_UUID);
        // Sends the request a client makes on opening. In this flow that is what binds the binder
        // to p in binder.json.
        game.receiveFromClient(p, new RequestBinderSyncPayload(id));
        return id;
    }

    @Test
    void j10_binderGivenByOwnerName() throws Exception {
        ServerPlayer gina = game.join("Gina"), hank = game.join("Hank"), ivy = game.join("Ivy");
        UUID id = claim(gina);
        // Hank is made an operator so that he may run /pokecrazy give.
        game.server.getPlayerList().op(hank.getGameProfile());
        // The command reads the file again: an entry it cannot read is skipped and the file is kept aside.
        Path file = game.gameDir.resolve("config/crazypimp/binder.json"), kept = file.resolveSibling("binder.json.bak");
        // substring(1) drops the opening brace of the saved object, so the result is one object
        // whose first entry has a key that is not a UUID.
        Files.writeString(file, "{\"pas-un-uuid\": {}," + Files.readString(file).trim().substring(1));
        String written = Files.readString(file);
        // With only the owner named, the binder goes to the command's sender. "gina" in lower case
        // still finds Gina's binder.
        assertEquals(1, game.command(hank, "/pokecrazy give binder gina"));
        // The backup holds the file exactly as it was before the command rewrote it.
        assertEquals(written, Files.readString(kept));
        assertEquals(id, hank.getInventory().getItem(0).get(CPDataComponents.BINDER_UUID));
        // A second name picks the receiver, so Ivy gets a binder with the same id.
        assertEquals(1, game.command(hank, "/pokecrazy give binder Gina Ivy"));
        assertEquals(id, ivy.getInventory().getItem(0).get(CPDataComponents.BINDER_UUID));
        // An unknown owner returns 0 and names the missing owner in the reply. The check below
        // confirms that neither player received anything.
        assertEquals(0, game.command(hank, "/pokecrazy give binder Nobody Ivy"));
        assertTrue(Games.lastMessage(hank).contains("Nobody"), Games.lastMessage(hank));
        assertTrue(ivy.getInventory().getItem(1).isEmpty() && hank.getInventory().getItem(1).isEmpty());

        // The file is cut off mid-entry, so it cannot be parsed at all. The command then fails and
        // keeps this broken text as the backup.
        Files.writeString(file, "{\"" + id + "\": {\"own");
        assertEquals(0, game.command(hank, "/pokecrazy give binder gina"));
        assertEquals("{\"" + id + "\": {\"own", Files.readString(kept));
    }

    @Test
    void j20_tooltips() {
        ServerPlayer jack = game.join("Jack");
        claim(jack);
        List<String> lines = jack.getInventory().getItem(0).getTooltipLines(Item.TooltipContext.EMPTY, jack, TooltipFlag.NORMAL)
                .stream().map(Component::getString).toList();
        // A claimed binder shows its item name, then the owner's name.
        assertEquals(List.of("Classeur", "Classeur de Jack"), lines);
        lines = card(100).getTooltipLines(Item.TooltipContext.EMPTY, jack, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
        assertEquals(List.of("Carte Pimpus Gold", "Rareté : Crazy", "Carte n°100"), lines);
    }

    static List<ItemStack> openBooster(ServerPlayer p) {
        p.getInventory().setItem(0, new ItemStack(CPItems.BOOSTER_POKECRAZY.get()));
        game.useItem(p, InteractionHand.MAIN_HAND);
        // The last payload the player received is the opened booster, holding the five drawn cards
        // in slot order. The cast fails if any other payload came last.
        return ((BoosterOpenedPayload) p.receivedPayloads.get(p.receivedPayloads.size() - 1)).cards();
    }

    @Test
    void drawFollowsSlotRarities() {
        ServerPlayer kim = game.join("Kim");
        // The rarities allowed for each of the five slots, by position.
        List<Set<String>> slots = List.of(Set.of("COMMON"), Set.of("COMMON"), Set.of("COMMON", "UNCOMMON"),
                Set.of("UNCOMMON", "RARE", "FULLART"), Set.of("RARE", "FULLART", "CRAZY"));
        Set<String> third = new HashSet<>();
        for (int n = 0; n < 200; n++) {
            List<ItemStack> cards = openBooster(kim);
            assertEquals(5, cards.size());
            for (int i = 0; i < 5; i++) {
                String rarity = cards.get(i).get(CPDataComponents.RARITY);
                assertTrue(slots.get(i).contains(rarity), i + " " + rarity);
            }
            // The third slot is the only one checked for variety. Over 200 boosters both COMMON
            // and UNCOMMON must turn up there.
            third.add(cards.get(2).get(CPDataComponents.RARITY));
        }
        assertEquals(slots.get(2), third);
    }

    @Test
    void claimWithFullInventoryDropsEachCard() {
        ServerPlayer leo = game.join("Leo");
        // The booster is opened before the inventory is filled, so its five cards are waiting to
        // be claimed.
        List<ItemStack> cards = openBooster(leo);
        // Full stacks of glass bottles in all 36 main slots leave no room for a card.
        for (int i = 0; i < 36; i++) leo.getInventory().setItem(i, new ItemStack(Items.GLASS_BOTTLE, 64));
        ItemStack renamed = cards.get(0).copy();
        // The custom name makes this copy differ in components, so a claimed card cannot stack
        // onto it.
        renamed.set(DataComponents.CUSTOM_NAME, Component.literal("Ma carte"));
        leo.getInventory().setItem(5, renamed);
        game.receiveFromClient(leo, new BoosterClaimPayload());
        assertEquals(5, leo.dropped.size());
        // Dropped stacks come out in draw order and equal the drawn cards exactly.
        for (int i = 0; i < 5; i++) assertTrue(ItemStack.matches(cards.get(i), leo.dropped.get(i)));
        assertEquals(5, leo.messages.stream().filter(m -> m.getString().contains("Carte larguée au sol")).count());
        assertEquals(1, leo.getInventory().getItem(5).getCount());
        // A second claim drops nothing more, since the waiting cards were handed out by the first.
        game.receiveFromClient(leo, new BoosterClaimPayload());
        assertEquals(5, leo.dropped.size());
    }

    @Test
    void othersCannotClaimTakeFromOrStoreInABinder() throws Exception {
        ServerPlayer mia = game.join("Mia"), ned = game.join("Ned");
        UUID id = claim(mia);
        mia.getInventory().setItem(1, card(3));
        // Mia stores the zombie card, which empties her slot 1 and leaves a count of 1 in her
        // binder.
        game.receiveFromClient(mia, new StoreCardInBinderPayload(card(3), id));
        assertTrue(mia.getInventory().getItem(1).isEmpty());
        // Ned asks for a binder that he does not hold: it is neither claimed nor sent to him.
        ItemStack spare = new ItemStack(CPItems.BINDER.get());
        mia.getInventory().setItem(2, spare);
        game.sync();
        game.receiveFromClient(ned, new RequestBinderSyncPayload(spare.get(CPDataComponents.BINDER_UUID)));
        assertNull(binderJson(spare.get(CPDataComponents.BINDER_UUID)));
        assertTrue(ned.receivedPayloads.isEmpty());

        // A null sender runs the command from the console. Ned receives a binder with Mia's id.
        game.command(null, "/pokecrazy give binder Mia Ned");
        game.receiveFromClient(ned, new RequestBinderSyncPayload(id));
        BinderSyncPayload sync = (BinderSyncPayload) ned.receivedPayloads.get(ned.receivedPayloads.size() - 1);
        assertEquals(mia.getUUID(), sync.ownerId());
        // The binder's owner stays Mia in the sync payload, on the item and in the file, even
        // though Ned holds it.
        assertEquals("Mia", ned.getInventory().getItem(0).get(CPDataComponents.BINDER_OWNER));
        assertEquals("Mia", binderJson(id).get("name").getAsString());
        ned.getInventory().setItem(1, card(3));
        // Ned tries to take the zombie card and to store his own card 3. The assertions below show
        // neither happened: his card stays, slot 2 stays empty and the count is still 1.
        game.receiveFromClient(ned, new RetrieveCardFromBinderPayload(id, "crazypimp:card_zombie"));
        game.receiveFromClient(ned, new StoreCardInBinderPayload(card(3), id));
        assertEquals(1, ned.getInventory().getItem(1).getCount());
        assertTrue(ned.getInventory().getItem(2).isEmpty());
        assertEquals(1, binderJson(id).getAsJsonObject("cards").get("crazypimp:card_zombie").getAsInt());
    }

    @Test
    void crazyCardSpinsBeforeItShows() throws Exception {
        // Sending the opened payload straight to Alice's client opens a booster screen with card
        // 100, of Crazy rarity, first.
        PacketDistributor.sendToPlayer(alice, new BoosterOpenedPayload(List.of(card(100), card(1))));
        Screen screen = game.minecraft.screen;
        screen.mouseClicked(10, 300, 0);
        for (int i = 0; i < 48; i++) game.clientTick();
        // The cooldown must pass before the click that reveals the first card.
        Thread.sleep(510);
        screen.mouseClicked(10, 300, 0);
        // For the 40 ticks after that click card 100's texture is never drawn.
        for (int i = 0; i < 40; i++) {
            game.clientTick();
            assertFalse(textures().contains(texture(card(100))), "tick " + i);
        }
        game.clientTick();
        // It shows on the 41st tick.
        assertTrue(textures().contains(texture(card(100))));
    }
}
