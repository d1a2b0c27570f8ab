/*
 * Declares every item of the mod as a lazy entry in one NeoForge deferred register: a block item
 * for the ballot box, three standalone items (mystery box, milk bottle, booster), a binder and one
 * hundred card items, each built from a rarity and a number. Each static field holds a
 * DeferredHolder whose supplier runs only after init has attached ITEMS to the mod event bus and
 * the item registry event fires. The fields themselves can be read during class initialization,
 * but their get() gives an item only after that event. ALL_CARDS exposes the cards as suppliers in
 * number order, so callers can index or loop over the whole set.
 */
package fr.bravotro.crazypimp.core;

import fr.bravotro.crazypimp.common.cards.BinderItem;
import fr.bravotro.crazypimp.common.cards.BoosterItem;
import fr.bravotro.crazypimp.common.cards.CardItem;
import fr.bravotro.crazypimp.common.items.MilkBottleItem;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Enregistrement des Items, dont les 100 cartes (numérotées de 1 à 100).
 */
public final class CPItems {

    /**
     * Single register for the "crazypimp" namespace, and every holder below is added to it. Java
     * runs static field initializers and the static block in textual order, and this declaration
     * comes first, so ITEMS exists before any register call uses it. Each path passed to register
     * becomes the item id crazypimp:<path>, which is the id stored with item stacks, so changing a
     * path string changes which id existing stacks refer to.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(Registries.ITEM, "crazypimp");

    /**
     * Declared final without an initializer and assigned in the static block below; the compiler
     * requires each of these three fields to be set exactly once before class initialization ends.
     */
    public static final DeferredHolder<Item, Item> BALLOT_BOX_ITEM;
    /**
     * Assigned in the static block, after ITEMS has been created by the earlier initializer.
     */
    public static final DeferredHolder<Item, Item> MYSTERY_BOX_ITEM;
    /**
     * Assigned last of the three in the static block; the order of the three assignments has no
     * effect on the ids they receive.
     */
    public static final DeferredHolder<Item, Item> MILK_BOTTLE;

    static {
        // The block is fetched inside the supplier, so CPBlocks.BALLOT_BOX is read only when item
        // registration runs, after blocks have been registered; reading it at class load instead
        // would hit an unbound holder. Default properties leave this item at the game's standard
        // stack size of 64.
        BALLOT_BOX_ITEM = ITEMS.register("ballot_box", () -> new BlockItem(CPBlocks.BALLOT_BOX.get(), new Item.Properties()));
        // A plain Item with no behaviour of its own beyond the base class; stacksTo(1) keeps each
        // box in its own inventory slot.
        MYSTERY_BOX_ITEM = ITEMS.register("mystery_box", () -> new Item(new Item.Properties().stacksTo(1)));
        // Its behaviour comes from MilkBottleItem, and up to 16 fit in one stack.
        MILK_BOTTLE = ITEMS.register("milk_bottle", () -> new MilkBottleItem(new Item.Properties().stacksTo(16)));
    }

    /**
     * Boosters stack to 16, unlike the mystery box and binder, which stack to 1.
     */
    public static final DeferredHolder<Item, Item> BOOSTER_POKECRAZY =
            ITEMS.register("booster_pokecrazy", () -> new BoosterItem(new Item.Properties().stacksTo(16)));

    /**
     * Limited to one per slot by stacksTo(1).
     */
    public static final DeferredHolder<Item, Item> BINDER =
            ITEMS.register("binder", () -> new BinderItem(new Item.Properties().stacksTo(1)));

    // ════════════════════════════════════════════════════════════════════
    // MOBS — 26 communes
    // ════════════════════════════════════════════════════════════════════

    public static final DeferredHolder<Item, Item> CARD_CREEPER = ITEMS.register("card_creeper", () -> new CardItem(CardItem.Rarity.COMMON, 1));

    /**
     * Commons take numbers 1 to 26 in declaration order; each card passes its own number as the
     * second argument, and no number repeats across the hundred registrations.
     */
    public static final DeferredHolder<Item, Item> CARD_SQUELETTE = ITEMS.register("card_squelette", () -> new CardItem(CardItem.Rarity.COMMON, 2));

    public static final DeferredHolder<Item, Item> CARD_ZOMBIE = ITEMS.register("card_zombie", () -> new CardItem(CardItem.Rarity.COMMON, 3));

    public static final DeferredHolder<Item, Item> CARD_ENDERMAN = ITEMS.register("card_enderman", () -> new CardItem(CardItem.Rarity.COMMON, 4));

    public static final DeferredHolder<Item, Item> CARD_ARAIGNEE = ITEMS.register("card_araignee", () -> new CardItem(CardItem.Rarity.COMMON, 5));

    public static final DeferredHolder<Item, Item> CARD_ZOMBIE_NOYE = ITEMS.register("card_zombie_noye", () -> new CardItem(CardItem.Rarity.COMMON, 6));

    public static final DeferredHolder<Item, Item> CARD_SORCIERE = ITEMS.register("card_sorciere", () -> new CardItem(CardItem.Rarity.COMMON, 7));

    public static final DeferredHolder<Item, Item> CARD_POULPE_LUISANT = ITEMS.register("card_poulpe_luisant", () -> new CardItem(CardItem.Rarity.COMMON, 8));

    public static final DeferredHolder<Item, Item> CARD_AXOLOTL = ITEMS.register("card_axolotl", () -> new CardItem(CardItem.Rarity.COMMON, 9));

    public static final DeferredHolder<Item, Item> CARD_COCHON = ITEMS.register("card_cochon", () -> new CardItem(CardItem.Rarity.COMMON, 10));

    public static final DeferredHolder<Item, Item> CARD_GOLEM = ITEMS.register("card_golem", () -> new CardItem(CardItem.Rarity.COMMON, 11));

    public static final DeferredHolder<Item, Item> CARD_POULE = ITEMS.register("card_poule", () -> new CardItem(CardItem.Rarity.COMMON, 12));

    public static final DeferredHolder<Item, Item> CARD_VACHE = ITEMS.register("card_vache", () -> new CardItem(CardItem.Rarity.COMMON, 13));

    public static final DeferredHolder<Item, Item> CARD_TORTUE = ITEMS.register("card_tortue", () -> new CardItem(CardItem.Rarity.COMMON, 14));

    public static final DeferredHolder<Item, Item> CARD_SLIME = ITEMS.register("card_slime", () -> new CardItem(CardItem.Rarity.COMMON, 15));

    public static final DeferredHolder<Item, Item> CARD_GOLEM_DE_NEIGE = ITEMS.register("card_golem_de_neige", () -> new CardItem(CardItem.Rarity.COMMON, 16));

    public static final DeferredHolder<Item, Item> CARD_GRENOUILLE = ITEMS.register("card_grenouille", () -> new CardItem(CardItem.Rarity.COMMON, 17));

    public static final DeferredHolder<Item, Item> CARD_BLAZE = ITEMS.register("card_blaze", () -> new CardItem(CardItem.Rarity.COMMON, 18));

    public static final DeferredHolder<Item, Item> CARD_POISSON_ARGENT = ITEMS.register("card_poisson_argent", () -> new CardItem(CardItem.Rarity.COMMON, 19));

    public static final DeferredHolder<Item, Item> CARD_VEX = ITEMS.register("card_vex", () -> new CardItem(CardItem.Rarity.COMMON, 20));

    public static final DeferredHolder<Item, Item> CARD_VINDICATEUR = ITEMS.register("card_vindicateur", () -> new CardItem(CardItem.Rarity.COMMON, 21));

    public static final DeferredHolder<Item, Item> CARD_CREEPER_SURCHARGE = ITEMS.register("card_creeper_surcharge", () -> new CardItem(CardItem.Rarity.COMMON, 22));

    public static final DeferredHolder<Item, Item> CARD_LAMA = ITEMS.register("card_lama", () -> new CardItem(CardItem.Rarity.COMMON, 23));

    public static final DeferredHolder<Item, Item> CARD_LOUP = ITEMS.register("card_loup", () -> new CardItem(CardItem.Rarity.COMMON, 24));

    public static final DeferredHolder<Item, Item> CARD_MOUTON = ITEMS.register("card_mouton", () -> new CardItem(CardItem.Rarity.COMMON, 25));

    /**
     * Last common, number 26. The rarities form contiguous number blocks, so the next registration
     * starts the full-art range at 27.
     */
    public static final DeferredHolder<Item, Item> CARD_PANDA = ITEMS.register("card_panda", () -> new CardItem(CardItem.Rarity.COMMON, 26));

    /**
     * Full-art cards take numbers 27 to 70, forty-four cards in all.
     */
    public static final DeferredHolder<Item, Item> CARD_TRUMP = ITEMS.register("card_trump", () -> new CardItem(CardItem.Rarity.FULLART, 27));

    public static final DeferredHolder<Item, Item> CARD_PIMPUS = ITEMS.register("card_pimpus", () -> new CardItem(CardItem.Rarity.FULLART, 28));

    public static final DeferredHolder<Item, Item> CARD_YUNJI = ITEMS.register("card_yunji", () -> new CardItem(CardItem.Rarity.FULLART, 29));

    public static final DeferredHolder<Item, Item> CARD_AZHOXS = ITEMS.register("card_azhoxs", () -> new CardItem(CardItem.Rarity.FULLART, 30));

    public static final DeferredHolder<Item, Item> CARD_BENOIT = ITEMS.register("card_benoit", () -> new CardItem(CardItem.Rarity.FULLART, 31));

    public static final DeferredHolder<Item, Item> CARD_AZOG = ITEMS.register("card_azog", () -> new CardItem(CardItem.Rarity.FULLART, 32));

    public static final DeferredHolder<Item, Item> CARD_ARCHER_SELIM = ITEMS.register("card_archer_selim", () -> new CardItem(CardItem.Rarity.FULLART, 33));

    public static final DeferredHolder<Item, Item> CARD_BADAX = ITEMS.register("card_badax", () -> new CardItem(CardItem.Rarity.FULLART, 34));

    public static final DeferredHolder<Item, Item> CARD_DJ_BORIS = ITEMS.register("card_dj_boris", () -> new CardItem(CardItem.Rarity.FULLART, 35));

    public static final DeferredHolder<Item, Item> CARD_MAITRE_BOB = ITEMS.register("card_maitre_bob", () -> new CardItem(CardItem.Rarity.FULLART, 36));

    public static final DeferredHolder<Item, Item> CARD_COLAA = ITEMS.register("card_colaa", () -> new CardItem(CardItem.Rarity.FULLART, 37));

    public static final DeferredHolder<Item, Item> CARD_ELI = ITEMS.register("card_eli", () -> new CardItem(CardItem.Rarity.FULLART, 38));

    public static final DeferredHolder<Item, Item> CARD_ENZO = ITEMS.register("card_enzo", () -> new CardItem(CardItem.Rarity.FULLART, 39));

    public static final DeferredHolder<Item, Item> CARD_FALKASHOW = ITEMS.register("card_falkashow", () -> new CardItem(CardItem.Rarity.FULLART, 40));

    public static final DeferredHolder<Item, Item> CARD_FRANCIS = ITEMS.register("card_francis", () -> new CardItem(CardItem.Rarity.FULLART, 41));

    public static final DeferredHolder<Item, Item> CARD_ISHIGO = ITEMS.register("card_ishigo", () -> new CardItem(CardItem.Rarity.FULLART, 42));

    public static final DeferredHolder<Item, Item> CARD_KIYONOO = ITEMS.register("card_kiyonoo", () -> new CardItem(CardItem.Rarity.FULLART, 43));

    public static final DeferredHolder<Item, Item> CARD_KOOKIIE_NATHANL = ITEMS.register("card_kookiie_nathanl", () -> new CardItem(CardItem.Rarity.FULLART, 44));

    public static final DeferredHolder<Item, Item> CARD_KOOKIIE = ITEMS.register("card_kookiie", () -> new CardItem(CardItem.Rarity.FULLART, 45));

    public static final DeferredHolder<Item, Item> CARD_LIVARWENA = ITEMS.register("card_livarwena", () -> new CardItem(CardItem.Rarity.FULLART, 46));

    public static final DeferredHolder<Item, Item> CARD_MADAME = ITEMS.register("card_madame", () -> new CardItem(CardItem.Rarity.FULLART, 47));

    public static final DeferredHolder<Item, Item> CARD_ROBERT = ITEMS.register("card_robert", () -> new CardItem(CardItem.Rarity.FULLART, 48));

    public static final DeferredHolder<Item, Item> CARD_MITHIX = ITEMS.register("card_mithix", () -> new CardItem(CardItem.Rarity.FULLART, 49));

    public static final DeferredHolder<Item, Item> CARD_MR_SAC = ITEMS.register("card_mr_sac", () -> new CardItem(CardItem.Rarity.FULLART, 50));

    public static final DeferredHolder<Item, Item> CARD_NATHANL = ITEMS.register("card_nathanl", () -> new CardItem(CardItem.Rarity.FULLART, 51));

    public static final DeferredHolder<Item, Item> CARD_NEIZIX = ITEMS.register("card_neizix", () -> new CardItem(CardItem.Rarity.FULLART, 52));

    public static final DeferredHolder<Item, Item> CARD_PAULINE = ITEMS.register("card_pauline", () -> new CardItem(CardItem.Rarity.FULLART, 53));

    public static final DeferredHolder<Item, Item> CARD_PSYROZZ = ITEMS.register("card_psyrozz", () -> new CardItem(CardItem.Rarity.FULLART, 54));

    public static final DeferredHolder<Item, Item> CARD_REDWOOGA = ITEMS.register("card_redwooga", () -> new CardItem(CardItem.Rarity.FULLART, 55));

    public static final DeferredHolder<Item, Item> CARD_REEPZER = ITEMS.register("card_reepzer", () -> new CardItem(CardItem.Rarity.FULLART, 56));

    public static final DeferredHolder<Item, Item> CARD_ROBERT_SDF = ITEMS.register("card_robert_sdf", () -> new CardItem(CardItem.Rarity.FULLART, 57));

    public static final DeferredHolder<Item, Item> CARD_SAYLOX = ITEMS.register("card_saylox", () -> new CardItem(CardItem.Rarity.FULLART, 58));

    public static final DeferredHolder<Item, Item> CARD_SKYDRAKS = ITEMS.register("card_skydraks", () -> new CardItem(CardItem.Rarity.FULLART, 59));

    public static final DeferredHolder<Item, Item> CARD_SLOTEX = ITEMS.register("card_slotex", () -> new CardItem(CardItem.Rarity.FULLART, 60));

    public static final DeferredHolder<Item, Item> CARD_TIAGO = ITEMS.register("card_tiago", () -> new CardItem(CardItem.Rarity.FULLART, 61));

    public static final DeferredHolder<Item, Item> CARD_VLAR = ITEMS.register("card_vlar", () -> new CardItem(CardItem.Rarity.FULLART, 62));

    public static final DeferredHolder<Item, Item> CARD_WALID = ITEMS.register("card_walid", () -> new CardItem(CardItem.Rarity.FULLART, 63));

    public static final DeferredHolder<Item, Item> CARD_YANDAHO = ITEMS.register("card_yandaho", () -> new CardItem(CardItem.Rarity.FULLART, 64));

    public static final DeferredHolder<Item, Item> CARD_ALAINQC = ITEMS.register("card_alainqc", () -> new CardItem(CardItem.Rarity.FULLART, 65));

    public static final DeferredHolder<Item, Item> CARD_ELCARLIHNO = ITEMS.register("card_elcarlihno", () -> new CardItem(CardItem.Rarity.FULLART, 66));

    public static final DeferredHolder<Item, Item> CARD_ITYZZER = ITEMS.register("card_ityzzer", () -> new CardItem(CardItem.Rarity.FULLART, 67));

    public static final DeferredHolder<Item, Item> CARD_LASERNINJA = ITEMS.register("card_laserninja", () -> new CardItem(CardItem.Rarity.FULLART, 68));

    public static final DeferredHolder<Item, Item> CARD_LULUBERLU = ITEMS.register("card_luluberlu", () -> new CardItem(CardItem.Rarity.FULLART, 69));

    /**
     * Last full-art card, number 70; the rare block follows directly at 71.
     */
    public static final DeferredHolder<Item, Item> CARD_TARZAN = ITEMS.register("card_tarzan", () -> new CardItem(CardItem.Rarity.FULLART, 70));

    /**
     * Rare cards take numbers 71 to 81, eleven cards.
     */
    public static final DeferredHolder<Item, Item> CARD_CREEPER_VOITURE = ITEMS.register("card_creeper_voiture", () -> new CardItem(CardItem.Rarity.RARE, 71));

    public static final DeferredHolder<Item, Item> CARD_DJ_BORIS_PLATINES = ITEMS.register("card_dj_boris_platines", () -> new CardItem(CardItem.Rarity.RARE, 72));

    public static final DeferredHolder<Item, Item> CARD_COMBAT_BOXE = ITEMS.register("card_combat_boxe", () -> new CardItem(CardItem.Rarity.RARE, 73));

    public static final DeferredHolder<Item, Item> CARD_COLAA_JETPACK = ITEMS.register("card_colaa_jetpack", () -> new CardItem(CardItem.Rarity.RARE, 74));

    public static final DeferredHolder<Item, Item> CARD_MEETING_MAIRE = ITEMS.register("card_meeting_maire", () -> new CardItem(CardItem.Rarity.RARE, 75));

    public static final DeferredHolder<Item, Item> CARD_ENDER_DRAGON = ITEMS.register("card_ender_dragon", () -> new CardItem(CardItem.Rarity.RARE, 76));

    public static final DeferredHolder<Item, Item> CARD_DEFENSE_REEPZER = ITEMS.register("card_defense_reepzer", () -> new CardItem(CardItem.Rarity.RARE, 77));

    public static final DeferredHolder<Item, Item> CARD_REEPZER_PENDU = ITEMS.register("card_reepzer_pendu", () -> new CardItem(CardItem.Rarity.RARE, 78));

    public static final DeferredHolder<Item, Item> CARD_SLOTEX_PLS = ITEMS.register("card_slotex_pls", () -> new CardItem(CardItem.Rarity.RARE, 79));

    public static final DeferredHolder<Item, Item> CARD_ARRIVEE_TRUMP = ITEMS.register("card_arrivee_trump", () -> new CardItem(CardItem.Rarity.RARE, 80));

    public static final DeferredHolder<Item, Item> CARD_ARRESTATION_ROBERT = ITEMS.register("card_arrestation_robert", () -> new CardItem(CardItem.Rarity.RARE, 81));

    /**
     * Uncommon cards take numbers 82 to 95, fourteen cards. Numbering is not grouped in the order
     * of the Rarity constants, so code that needs a card's rarity should read it from the card
     * rather than infer it from a number range.
     */
    public static final DeferredHolder<Item, Item> CARD_ARMURERIE = ITEMS.register("card_armurerie", () -> new CardItem(CardItem.Rarity.UNCOMMON, 82));

    public static final DeferredHolder<Item, Item> CARD_BANQUE = ITEMS.register("card_banque", () -> new CardItem(CardItem.Rarity.UNCOMMON, 83));

    public static final DeferredHolder<Item, Item> CARD_BORIS_CLUB = ITEMS.register("card_boris_club", () -> new CardItem(CardItem.Rarity.UNCOMMON, 84));

    public static final DeferredHolder<Item, Item> CARD_CASINO = ITEMS.register("card_casino", () -> new CardItem(CardItem.Rarity.UNCOMMON, 85));

    public static final DeferredHolder<Item, Item> CARD_MAGASIN_CHASSE = ITEMS.register("card_magasin_chasse", () -> new CardItem(CardItem.Rarity.UNCOMMON, 86));

    public static final DeferredHolder<Item, Item> CARD_FERME = ITEMS.register("card_ferme", () -> new CardItem(CardItem.Rarity.UNCOMMON, 87));

    public static final DeferredHolder<Item, Item> CARD_GLACIER = ITEMS.register("card_glacier", () -> new CardItem(CardItem.Rarity.UNCOMMON, 88));

    public static final DeferredHolder<Item, Item> CARD_FORGE = ITEMS.register("card_forge", () -> new CardItem(CardItem.Rarity.UNCOMMON, 89));

    public static final DeferredHolder<Item, Item> CARD_MAIRIE = ITEMS.register("card_mairie", () -> new CardItem(CardItem.Rarity.UNCOMMON, 90));

    public static final DeferredHolder<Item, Item> CARD_MAC_ROBERT = ITEMS.register("card_mac_robert", () -> new CardItem(CardItem.Rarity.UNCOMMON, 91));

    public static final DeferredHolder<Item, Item> CARD_TAVERNE = ITEMS.register("card_taverne", () -> new CardItem(CardItem.Rarity.UNCOMMON, 92));

    public static final DeferredHolder<Item, Item> CARD_TRIBUNAL = ITEMS.register("card_tribunal", () -> new CardItem(CardItem.Rarity.UNCOMMON, 93));

    public static final DeferredHolder<Item, Item> CARD_MAGASIN_VETEMENTS = ITEMS.register("card_magasin_vetements", () -> new CardItem(CardItem.Rarity.UNCOMMON, 94));

    public static final DeferredHolder<Item, Item> CARD_COMMISSARIAT = ITEMS.register("card_commissariat", () -> new CardItem(CardItem.Rarity.UNCOMMON, 95));

    /**
     * The CRAZY block takes numbers 96 to 100, five cards, which closes the set: 26 + 44 + 11 + 14
     * + 5 = 100.
     */
    public static final DeferredHolder<Item, Item> CARD_GOLD_SLOTEX = ITEMS.register("card_gold_slotex", () -> new CardItem(CardItem.Rarity.CRAZY, 96));

    public static final DeferredHolder<Item, Item> CARD_GOLD_AZHOXS = ITEMS.register("card_gold_azhoxs", () -> new CardItem(CardItem.Rarity.CRAZY, 97));

    public static final DeferredHolder<Item, Item> CARD_GOLD_YUNJI = ITEMS.register("card_gold_yunji", () -> new CardItem(CardItem.Rarity.CRAZY, 98));

    public static final DeferredHolder<Item, Item> CARD_GOLD_VALTIX = ITEMS.register("card_gold_orin", () -> new CardItem(CardItem.Rarity.CRAZY, 99));

    /**
     * Card 100 is the last registration. Adding a card needs both a holder here and a matching
     * supplier appended to ALL_CARDS, because that list is written out by hand and is not derived
     * from the register.
     */
    public static final DeferredHolder<Item, Item> CARD_GOLD_PIMPUS = ITEMS.register("card_gold_pimpus", () -> new CardItem(CardItem.Rarity.CRAZY, 100));

    /**
     * Each element is a lambda that calls get() on its holder only when invoked. That lets the
     * list be built during class initialization, before any item exists, and resolve the items
     * only when read. Element order matches card numbers, so index 0 yields card 1 and index 99
     * yields card 100; in general, card n sits at index n - 1. List.of makes the list unmodifiable
     * with exactly 100 entries, and invoking an element before registration fails just as its
     * holder would.
     */
    public static final List<Supplier<Item>> ALL_CARDS = List.of(() -> CARD_CREEPER.get(), () -> CARD_SQUELETTE.get(), () -> CARD_ZOMBIE.get(), () -> CARD_ENDERMAN.get(), () -> CARD_ARAIGNEE.get(), () -> CARD_ZOMBIE_NOYE.get(), () -> CARD_SORCIERE.get(), () -> CARD_POULPE_LUISANT.get(), () -> CARD_AXOLOTL.get(), () -> CARD_COCHON.get(), () -> CARD_GOLEM.get(), () -> CARD_POULE.get(), () -> CARD_VACHE.get(), () -> CARD_TORTUE.get(), () -> CARD_SLIME.get(), () -> CARD_GOLEM_DE_NEIGE.get(), () -> CARD_GRENOUILLE.get(), () -> CARD_BLAZE.get(), () -> CARD_POISSON_ARGENT.get(), () -> CARD_VEX.get(), () -> CARD_VINDICATEUR.get(), () -> CARD_CREEPER_SURCHARGE.get(), () -> CARD_LAMA.get(), () -> CARD_LOUP.get(), () -> CARD_MOUTON.get(), () -> CARD_PANDA.get(), () -> CARD_TRUMP.get(), () -> CARD_PIMPUS.get(), () -> CARD_YUNJI.get(), () -> CARD_AZHOXS.get(), () -> CARD_BENOIT.get(), () -> CARD_AZOG.get(), () -> CARD_ARCHER_SELIM.get(), () -> CARD_BADAX.get(), () -> CARD_DJ_BORIS.get(), () -> CARD_MAITRE_BOB.get(), () -> CARD_COLAA.get(), () -> CARD_ELI.get(), () -> CARD_ENZO.get(), () -> CARD_FALKASHOW.get(), () -> CARD_FRANCIS.get(), () -> CARD_ISHIGO.get(), () -> CARD_KIYONOO.get(), () -> CARD_KOOKIIE_NATHANL.get(), () -> CARD_KOOKIIE.get(), () -> CARD_LIVARWENA.get(), () -> CARD_MADAME.get(), () -> CARD_ROBERT.get(), () -> CARD_MITHIX.get(), () -> CARD_MR_SAC.get(), () -> CARD_NATHANL.get(), () -> CARD_NEIZIX.get(), () -> CARD_PAULINE.get(), () -> CARD_PSYROZZ.get(), () -> CARD_REDWOOGA.get(), () -> CARD_REEPZER.get(), () -> CARD_ROBERT_SDF.get(), () -> CARD_SAYLOX.get(), () -> CARD_SKYDRAKS.get(), () -> CARD_SLOTEX.get(), () -> CARD_TIAGO.get(), () -> CARD_VLAR.get(), () -> CARD_WALID.get(), () -> CARD_YANDAHO.get(), () -> CARD_ALAINQC.get(), () -> CARD_ELCARLIHNO.get(), () -> CARD_ITYZZER.get(), () -> CARD_LASERNINJA.get(), () -> CARD_LULUBERLU.get(), () -> CARD_TARZAN.get(), () -> CARD_CREEPER_VOITURE.get(), () -> CARD_DJ_BORIS_PLATINES.get(), () -> CARD_COMBAT_BOXE.get(), () -> CARD_COLAA_JETPACK.get(), () -> CARD_MEETING_MAIRE.get(), () -> CARD_ENDER_DRAGON.get(), () -> CARD_DEFENSE_REEPZER.get(), () -> CARD_REEPZER_PENDU.get(), () -> CARD_SLOTEX_PLS.get(), () -> CARD_ARRIVEE_TRUMP.get(), () -> CARD_ARRESTATION_ROBERT.get(), () -> CARD_ARMURERIE.get(), () -> CARD_BANQUE.get(), () -> CARD_BORIS_CLUB.get(), () -> CARD_CASINO.get(), () -> CARD_MAGASIN_CHASSE.get(), () -> CARD_FERME.get(), () -> CARD_GLACIER.get(), () -> CARD_FORGE.get(), () -> CARD_MAIRIE.get(), () -> CARD_MAC_ROBERT.get(), () -> CARD_TAVERNE.get(), () -> CARD_TRIBUNAL.get(), () -> CARD_MAGASIN_VETEMENTS.get(), () -> CARD_COMMISSARIAT.get(), () -> CARD_GOLD_SLOTEX.get(), () -> CARD_GOLD_AZHOXS.get(), () -> CARD_GOLD_YUNJI.get(), () -> CARD_GOLD_VALTIX.get(), () -> CARD_GOLD_PIMPUS.get());

    /**
     * Must be called with the mod event bus during mod setup, before the item registry event
     * fires; otherwise no supplier above ever runs and every holder stays unbound.
     */
    public static void init(IEventBus bus) {
        // Only subscribes the register to the bus. The items are created later, when the registry
        // event runs each supplier and binds its holder.
        ITEMS.register(bus);
    }

    /**
     * Private constructor so the class serves only as a holder of static registrations and is
     * never instantiated.
     */
    private CPItems() {}
}
