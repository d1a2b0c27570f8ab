package fr.bravotro.crazypimp.common.items;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * Lait en bouteille : se boit comme le seau de lait, retire les effets du buveur et rend une
 * bouteille vide.
 */
public class MilkBottleItem extends Item {

    /**
     * Same drinking time as the milk bucket, 32 ticks.
     */
    private static final int DRINK_DURATION = 32;

    public MilkBottleItem(Properties props) {
        super(props);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return ItemUtils.startUsingInstantly(level, player, hand);
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.DRINK;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return DRINK_DURATION;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (!level.isClientSide) entity.removeAllEffects();

        stack.shrink(1);
        ItemStack bottle = new ItemStack(Items.GLASS_BOTTLE);
        // The last bottle of the stack is replaced in hand; otherwise the empty one goes to the
        // inventory, or to the ground when it is full.
        if (stack.isEmpty()) return bottle;
        if (entity instanceof Player player && !player.getInventory().add(bottle)) {
            player.drop(bottle, false);
        }
        return stack;
    }
}
