// Stand-in for Minecraft's Cow, which cannot be had here; only the members this mod calls.
package net.minecraft.world.entity.animal;

import java.util.UUID;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Cow extends LivingEntity {
    public Cow(Level level) { super(level, UUID.randomUUID()); }

    @Override public ItemStack getItemInHand(InteractionHand hand) { return ItemStack.EMPTY; }
    @Override public void setItemInHand(InteractionHand hand, ItemStack stack) {}
}
