package fr.bravotro.crazypimp.platform;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.fml.loading.FMLEnvironment;

/** Point unique côté PARTAGÉ pour le hook client. N'appelle l'implémentation
 * client que si elle est disponible. */
public class PlatformHooks {

    /** Client impl — chargé UNIQUEMENT sur le client. */
    @OnlyIn(Dist.CLIENT)
    private static ClientAccess makeClient() {
        return new ClientAccessImpl();
    }

    private static final ClientAccess CLIENT = FMLEnvironment.dist.isClient() ? makeClient() : null;

    // ─── Client ────────────────────────────────────────────────────────────

    public static void openCardScreen(ItemStack stack) {
        if (CLIENT != null) CLIENT.openCardScreen(stack);
    }

    public static void openBoosterScreen(List<ItemStack> cards) {
        if (CLIENT != null) CLIENT.openBoosterScreen(cards);
    }

    public static void openBinderScreen(ItemStack binder) {
        if (CLIENT != null) CLIENT.openBinderScreen(binder);
    }
}
