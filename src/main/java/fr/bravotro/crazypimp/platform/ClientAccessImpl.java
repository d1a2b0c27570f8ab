package fr.bravotro.crazypimp.platform;

import fr.bravotro.crazypimp.client.BinderScreen;
import fr.bravotro.crazypimp.client.BoosterScreen;
import fr.bravotro.crazypimp.client.CardViewScreen;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;

/**
 * Implémentation client-side. Contient les imports {@code
 * net.minecraft.client.Minecraft} et les écrans concrets. Ce fichier NE DOIT
 * être chargé que sur le client, sinon le serveur plante au chargement.
 */
public class ClientAccessImpl implements ClientAccess {
    @Override
    public void openCardScreen(ItemStack card) {
        Minecraft.getInstance().setScreen(new CardViewScreen(card));
    }

    @Override
    public void openBoosterScreen(List<ItemStack> cards) {
        Minecraft.getInstance().setScreen(new BoosterScreen(cards));
    }

    @Override
    public void openBinderScreen(ItemStack binder) {
        Minecraft.getInstance().setScreen(new BinderScreen(binder));
    }
}
