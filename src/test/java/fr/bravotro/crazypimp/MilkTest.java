/*
 * Boots a dedicated server with two players and has one of them milk a cow from three glass
 * bottles, then checks that the other player or a held milk bottle changes nothing, that a full
 * inventory drops the milk bottle, and that drinking one clears effects and leaves a glass bottle.
 */
package fr.bravotro.crazypimp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.bravotro.crazypimp.core.CPItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

/** A glass bottle used on a cow gives a milk bottle, which is drunk to clear effects. */
class MilkTest {
    static final InteractionHand MAIN = InteractionHand.MAIN_HAND;

    @Test
    void milkACowThenDrink() {
        StandInLauncher game = Games.boot(Dist.DEDICATED_SERVER, MilkTest.class);
        // The second player serves only as a non-cow target.
        ServerPlayer sp = game.join("Joueur1"), other = game.join("Joueur2");
        Cow cow = new Cow(sp.level());
        sp.level().addFreshEntity(cow);
        sp.setItemInHand(MAIN, new ItemStack(Items.GLASS_BOTTLE, 3));

        assertTrue(game.interact(sp, cow, MAIN).isCanceled());
        assertEquals(2, sp.getItemInHand(MAIN).getCount());
        // Slot 0, the selected slot, holds the bottles, so slot 1 is the first free one.
        assertTrue(sp.getInventory().getItem(1).is(CPItems.MILK_BOTTLE.get()));
        assertEquals(SoundEvents.COW_MILK, sp.level().playedSounds.getLast());

        // Another entity, or another item on the cow: left alone.
        assertFalse(game.interact(sp, other, MAIN).isCanceled());
        // Slot 1 holds the milk bottle, so the cow now gets a different item in the main hand.
        sp.getInventory().selected = 1;
        assertFalse(game.interact(sp, cow, MAIN).isCanceled());
        sp.getInventory().selected = 0;
        // Neither ignored interaction used a bottle or played a sound: still 2 bottles and 1
        // sound.
        assertEquals(2, sp.getItemInHand(MAIN).getCount());
        assertEquals(1, sp.level().playedSounds.size());

        // Full inventory: the milk bottle is dropped.
        for (int i = 1; i < 36; i++) sp.getInventory().setItem(i, new ItemStack(Items.DIAMOND, 64));
        // With slots 0 to 35 all taken, the milk bottle is dropped; the bottles still go from 2 to
        // 1.
        game.interact(sp, cow, MAIN);
        assertEquals(1, sp.getItemInHand(MAIN).getCount());
        assertTrue(sp.dropped.getLast().is(CPItems.MILK_BOTTLE.get()));

        // Drinking the last milk bottle in hand clears effects and gives back a glass bottle.
        sp.getInventory().setItem(1, ItemStack.EMPTY);
        sp.setItemInHand(MAIN, new ItemStack(CPItems.MILK_BOTTLE.get()));
        sp.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 200));
        game.useItem(sp, MAIN);
        assertTrue(sp.getActiveEffects().isEmpty());
        assertTrue(sp.getItemInHand(MAIN).is(Items.GLASS_BOTTLE));
        assertEquals(1, sp.getItemInHand(MAIN).getCount());
    }
}
