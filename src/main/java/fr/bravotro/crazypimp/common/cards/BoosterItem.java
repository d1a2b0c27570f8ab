/*
 * Opens a card booster on use. The server draws five cards by rarity-weighted random choice, keeps
 * them under the player's UUID in a static map, and sends them to the client in a payload. The
 * cards are handed out only when givePendingCards is later called for that player. That call
 * removes the entry, so each draw is given once, and any card that does not fit is dropped at the
 * player's feet. A second use before delivery replaces the earlier draw.
 */
package fr.bravotro.crazypimp.common.cards;

import fr.bravotro.crazypimp.core.CPItems;
import fr.bravotro.crazypimp.network.BoosterOpenedPayload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class BoosterItem extends Item {
    private static final Random RNG = new Random();
    /**
     * Player UUID to cards drawn but not yet given; static, so it is shared by every BoosterItem
     * instance.
     */
    private static final Map<UUID, List<ItemStack>> PENDING = new HashMap<>();

    public BoosterItem(Properties props) {
        super(props);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack booster = player.getItemInHand(hand);
        // Only the server draws and stores cards; on the client the method just returns the sided
        // result.
        if (!level.isClientSide && player instanceof ServerPlayer sp) {
            List<ItemStack> drawn = drawRandomCards(5);
            // Empty stacks are removed so neither the payload nor the later handout carries them.
            drawn.removeIf(ItemStack::isEmpty);
            PENDING.put(sp.getUUID(), drawn);

            /* Envoi du payload au client */
            sp.connection.send(new BoosterOpenedPayload(drawn));
        }
        return InteractionResultHolder.sidedSuccess(booster, level.isClientSide);
    }

    /* -------------------------------------------------- */
    /*  Tirage pondéré                                    */
    /* -------------------------------------------------- */
    private List<ItemStack> drawRandomCards(int n) {
        List<ItemStack> result = new ArrayList<>(n);
        // Every registered card is cast to CardItem, so any entry of another type fails here.
        List<CardItem> pool = CPItems.ALL_CARDS.stream().map(s -> (CardItem) s.get()).toList();
        // Slots are fixed: two commons, one common or uncommon, one uncommon/rare/full-art, and
        // one rare/full-art/crazy; n only sizes the list.
        result.add(pickFrom(pool, CardItem.Rarity.COMMON).createStack());
        result.add(pickFrom(pool, CardItem.Rarity.COMMON).createStack());
        result.add(pickFrom(pool, List.of(CardItem.Rarity.COMMON, CardItem.Rarity.UNCOMMON)).createStack());
        result.add(pickFrom(pool, List.of(CardItem.Rarity.UNCOMMON, CardItem.Rarity.RARE, CardItem.Rarity.FULLART)).createStack());
        result.add(pickFrom(pool, List.of(CardItem.Rarity.RARE, CardItem.Rarity.FULLART, CardItem.Rarity.CRAZY)).createStack());
        return result;
    }
    private static CardItem pickFrom(List<CardItem> pool, CardItem.Rarity rarity) {
        return pickFrom(pool, List.of(rarity));
    }
    private static CardItem pickFrom(List<CardItem> pool, List<CardItem.Rarity> allowedRarities) {
        List<CardItem> filtered = pool.stream()
                .filter(card -> allowedRarities.contains(card.getRarity()))
                .toList();
        // When no card has an allowed rarity, the first card of the whole pool is used whatever
        // its rarity, and an empty pool throws.
        if (filtered.isEmpty()) return pool.get(0); // sécurité

        // Each card adds its rarity's weight, so rarities with more cards are likelier. With one
        // rare, one full-art and one crazy card, total is 360; r from 0 to 199 picks the rare, 200
        // to 349 the full-art, 350 to 359 the crazy.
        int total = filtered.stream().mapToInt(card -> card.getRarity().weight()).sum();
        int r = RNG.nextInt(total);
        for (CardItem c : filtered) {
            r -= c.getRarity().weight();
            if (r < 0) return c;
        }
        // Not reached while weights are positive, since r starts below the sum of the weights it
        // subtracts.
        return filtered.get(0); // fallback
    }

    private static CardItem weightedPick(List<CardItem> pool) {
        int total = pool.stream().mapToInt(card -> card.getRarity().weight()).sum();
        int r = RNG.nextInt(total);
        for (CardItem c : pool) {
            r -= c.getRarity().weight();
            if (r < 0) return c;
        }
        return pool.get(0);
    }

    public static void givePendingCards(ServerPlayer sp) {

        // Removing the entry instead of reading it means a second call for the same player finds
        // nothing.
        List<ItemStack> list = PENDING.remove(sp.getUUID());

        // Null means nothing is pending for this player, for example when the booster was never
        // opened on this server.
        if (list == null) {
            System.out.println("[DEBUG] → PENDING vide !");
            return;
        }

        boolean atLeastOneAdded = false;

        for (ItemStack it : list) {
            // Room is checked before adding; a card that does not fit is dropped and announced
            // with its own message.
            if (canAddToInventory(sp, it)) {
                sp.getInventory().add(it);          // pose dans l’inventaire
                atLeastOneAdded = true;
            } else {
                sp.drop(it.copy(), false);          // largue au sol
                sp.sendSystemMessage(
                        Component.literal("§cInventaire plein ! Carte larguée au sol."));
            }
        }

        // ding seulement s'il y a eu un ajout
        if (atLeastOneAdded) {
            // Passing null as the player makes the sound play for everyone nearby, the opener
            // included.
            sp.level().playSound(null, sp.getX(), sp.getY(), sp.getZ(),
                    SoundEvents.ITEM_PICKUP, SoundSource.PLAYERS, 0.8f, 1f);
        }
    }



    /**
     * Scans only the main inventory list. It returns true on the first empty slot, or on a
     * matching stack that has room for at least one more item.
     */
    public static boolean canAddToInventory(ServerPlayer sp, ItemStack stack) {
        for (ItemStack invStack : sp.getInventory().items) {
            if (invStack.isEmpty()) return true;
            if (stacksMatch(invStack, stack) && invStack.getCount() < invStack.getMaxStackSize()) {
                return true;
            }
        }
        return false;
    }

    public static boolean stacksMatch(ItemStack first, ItemStack second) {
        // Stacks match only when both are non-empty and hold the same item with all the same
        // components (a renamed card too), as Inventory.add needs to merge them.
        if (first.isEmpty() || second.isEmpty()) return false;
        return ItemStack.isSameItemSameComponents(first, second);
    }
}
