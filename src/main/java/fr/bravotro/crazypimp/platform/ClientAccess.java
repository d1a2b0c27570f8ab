package fr.bravotro.crazypimp.platform;

import java.util.List;

import net.minecraft.world.item.ItemStack;

/**
 * Point d'accès UNIVERSEL pour les opérations client-side.
 * <p>
 * Ce fichier n'importe AUCUNE classe de {@code net.minecraft.client.*}. Seule
 * la classe {@link ClientAccessImpl} peut le faire, et elle n'est câblée que
 * dans le hook CLIENT de {@link PlatformHooks}.
 */
public interface ClientAccess {
    void openCardScreen(ItemStack card);
    void openBoosterScreen(List<ItemStack> cards);
    void openBinderScreen(ItemStack binder);
}
