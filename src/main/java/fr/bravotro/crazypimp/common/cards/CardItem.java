/*
 * Defines a collectible card item with a fixed rarity and number. Each stack gets these as data
 * components, and tooltips read them back from the stack. Using a card opens a card screen on the
 * client only. The Rarity weights set the draw chances in boosters.
 */
package fr.bravotro.crazypimp.common.cards;

import fr.bravotro.crazypimp.core.CPDataComponents;
import fr.bravotro.crazypimp.platform.PlatformHooks;

import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class CardItem extends Item {
    /**
     * Weights are relative chances per card, not percentages: within the same allowed set, a crazy
     * card at 10 is fifteen times less likely than a full-art card at 150.
     */
    public enum Rarity { COMMON(231), UNCOMMON(286), RARE(200), FULLART(150), CRAZY(10);
        private final int weight;
        Rarity(int weight) { this.weight = weight; }
        public int weight() { return weight; }}
    private final Rarity rarity;
    private final int cardNumber;

    public CardItem(Rarity rarity, int number) {
        super(new Properties().stacksTo(64));
        this.rarity = rarity;
        this.cardNumber = number;
    }
    public Rarity getRarity() { return rarity; }
    public int getCardNumber() { return cardNumber; }

    @Override
    public ItemStack getDefaultInstance() {
        // Routing through createStack means a default stack already carries the rarity and number
        // components.
        return createStack();
    }
    public void appendCardTooltip(ItemStack stack, List<Component> tooltip) {
        // Reads the stack's components rather than this item's fields, so each line appears only
        // when its component is present.
        if (stack.has(CPDataComponents.RARITY)) {
            String rarity = stack.get(CPDataComponents.RARITY).toLowerCase(Locale.ROOT);
            // The stored enum name is lowercased into a key such as rarity.fullart.
            Component rarityTranslated = Component.translatable("rarity." + rarity)
                    .withStyle(ChatFormatting.GOLD);
            tooltip.add(Component.translatable("tooltip.card.rarity", rarityTranslated));
        }

        if (stack.has(CPDataComponents.CARD_NUMBER)) {
            int number = stack.get(CPDataComponents.CARD_NUMBER);
            tooltip.add(Component.translatable("tooltip.card.number", number)
                    .withStyle(ChatFormatting.GRAY));
        }
    }
    public ItemStack createStack() {
        ItemStack stack = new ItemStack(this, 1);
        // Stores the enum name, for example FULLART, which appendCardTooltip lowercases.
        stack.set(CPDataComponents.RARITY, rarity.name());
        stack.set(CPDataComponents.CARD_NUMBER, cardNumber);
        return stack;
    }
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // Ouvre l’écran côté client
        if (level.isClientSide) {
            PlatformHooks.openCardScreen(stack);
        }

        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }
}
