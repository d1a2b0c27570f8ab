/*
 * Boots the game once on the client side, then in one test checks what the mod registers: the
 * named entries are bound, sound and item counts are fixed, the first 100 cards are numbered 1 to
 * 100 in list order, the creative tab lists five items in a set order, fifteen payload ids exist
 * under the crazypimp namespace and six root commands are on the server.
 */
package fr.bravotro.crazypimp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.bravotro.crazypimp.client.Keybinds;
import fr.bravotro.crazypimp.common.cards.CardItem;
import fr.bravotro.crazypimp.core.CPBlocks;
import fr.bravotro.crazypimp.core.CPCreativeTabs;
import fr.bravotro.crazypimp.core.CPDataComponents;
import fr.bravotro.crazypimp.core.CPItems;
import fr.bravotro.crazypimp.core.CPMenus;
import fr.bravotro.crazypimp.core.CPSounds;

import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredHolder;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Loading the mod on a client registers everything it declares. */
class LoadModTest {
    static StandInLauncher game;

    @BeforeAll
    static void boot() { game = Games.boot(Dist.CLIENT, LoadModTest.class); }

    @Test
    void everyEntryIsRegistered() {
        assertTrue(CPBlocks.BALLOT_BOX.isBound());
        // Each holder's id is the failure message, so a failing assertion names the unbound entry.
        for (DeferredHolder<?, ?> h : List.of(CPItems.BALLOT_BOX_ITEM, CPItems.MYSTERY_BOX_ITEM, CPItems.MILK_BOTTLE,
                CPItems.BOOSTER_POKECRAZY, CPItems.BINDER, CPMenus.GIVE_MENU, CPMenus.INSPECTION_MENU, CPSounds.CB12, CPSounds.PACK_CARD_CRAZY))
            assertTrue(h.isBound(), h.getId().toString());
        assertEquals(9, CPSounds.SOUNDS.getEntries().size());
        // 105 equals the five items named above plus the 100 cards checked below, so adding or
        // removing any item must update it.
        assertEquals(105, CPItems.ITEMS.getEntries().size());
        // Index i holds card i + 1: index 0 is card 1 and index 99 is card 100; assertInstanceOf
        // fails on a non-card item and returns it cast.
        for (int i = 0; i < 100; i++)
            assertEquals(i + 1, assertInstanceOf(CardItem.class, CPItems.ALL_CARDS.get(i).get()).getCardNumber());
        // Index 98 is card 99; its registry name is pinned here.
        assertEquals("crazypimp:card_gold_orin", CPItems.ALL_CARDS.get(98).get().toString());
        assertNotNull(CPDataComponents.BINDER_UUID);
        assertNotNull(Keybinds.HOLD_ALT);

        // A list compare, so the tab's item order matters, not only which items are there.
        List<String> tab = CPCreativeTabs.CRAZYPIMP_TAB.get().getDisplayItems().stream().map(s -> s.getItem().toString()).toList();
        assertEquals(List.of("crazypimp:ballot_box", "crazypimp:mystery_box", "crazypimp:milk_bottle",
                "crazypimp:booster_pokecrazy", "crazypimp:binder"), tab);
        assertEquals("Crazypimp", CPCreativeTabs.CRAZYPIMP_TAB.get().getDisplayName().getString());

        for (String id : List.of("booster_opened", "booster_claim", "store_card", "request_inspect", "confirm_booster_open",
                "request_binder_sync", "retrieve_card", "report_player", "sync_binder", "twitter_toast", "toast",
                "request_op_list", "op_list", "request_give", "request_carry"))
            assertTrue(PayloadRegistrar.registeredIds().contains(ResourceLocation.fromNamespaceAndPath("crazypimp", id)), id);

        // Only direct children of the root are gathered, so subcommands are not seen; containsAll
        // lets other root commands exist besides these six.
        Set<String> commands = Set.copyOf(game.server.getCommands().getDispatcher().getRoot().getChildren().stream().map(n -> n.getName()).toList());
        assertTrue(commands.containsAll(Set.of("election", "remvote", "votes", "pokecrazy", "tweet", "fouille")), commands.toString());
        assertEquals("Bouteille de lait", new ItemStack(CPItems.MILK_BOTTLE.get()).getHoverName().getString());
    }
}
