/*
 * Opens the client-side booster screen showing the given card stacks; the method is marked
 * client-only, so it must be reached from client code.
 */
package fr.bravotro.crazypimp.util;

import fr.bravotro.crazypimp.client.BoosterScreen;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class ClientUtils {
    @OnlyIn(Dist.CLIENT)
    public static void openBoosterScreen(List<ItemStack> cards) {
        Minecraft.getInstance().setScreen(new BoosterScreen(cards));
    }
}
