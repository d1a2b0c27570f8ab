// Stand-in for Minecraft's LivingEntity, which cannot be had here; only the members this mod calls.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    public float yBodyRot, yBodyRotO, yHeadRot, yHeadRotO;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private ItemStack useItem = ItemStack.EMPTY;
    private InteractionHand usedHand;

    protected LivingEntity(Level level, UUID uuid) { super(level, uuid); }

    public abstract ItemStack getItemInHand(InteractionHand hand);
    public abstract void setItemInHand(InteractionHand hand, ItemStack stack);

    /**
     * Replaces any instance of the same effect, while Minecraft updates the existing one instead.
     */
    public boolean addEffect(MobEffectInstance effect) { effects.put(effect.getEffect(), effect); return true; }
    public Collection<MobEffectInstance> getActiveEffects() { return effects.values(); }

    public boolean removeAllEffects() {
        boolean had = !effects.isEmpty();
        effects.clear();
        return had;
    }

    /**
     * This stub does not skip empty stacks or a use in progress, unlike Minecraft.
     */
    public void startUsingItem(InteractionHand hand) {
        useItem = getItemInHand(hand);
        usedHand = hand;
    }

    public boolean isUsingItem() { return !useItem.isEmpty(); }

    /** What the game does once the use duration has run out: the item's result replaces it in hand. */
    public void completeUsingItem() {
        if (!isUsingItem()) return;
        ItemStack result = useItem.getItem().finishUsingItem(useItem, level, this);
        if (result != useItem) setItemInHand(usedHand, result);
        useItem = ItemStack.EMPTY;
    }
}
