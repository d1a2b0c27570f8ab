/*
 * Registers the mod's custom payloads under network version "1" when RegisterPayloadHandlersEvent
 * fires, binding each payload type to its codec and a handler. Server-bound handlers first require
 * a ServerPlayer sender. They then either pass the work to the payload's own handle method or, for
 * storing and retrieving binder cards, check ownership, change BinderConfig and reply with a
 * BinderSyncPayload. Client-bound handlers open the booster screen, show toasts or refresh the
 * binder and op-list caches, most of them behind a client-dist check. canAdd decides whether a
 * retrieved card goes to the inventory or the ground.
 */
package fr.bravotro.crazypimp.network;

import fr.bravotro.crazypimp.client.data.BinderClientCache;
import fr.bravotro.crazypimp.client.data.OpListClientCache;
import fr.bravotro.crazypimp.common.cards.BoosterItem;
import fr.bravotro.crazypimp.common.cards.CardItem;
import fr.bravotro.crazypimp.common.config.pokecrazy.BinderConfig;
import fr.bravotro.crazypimp.common.report.ReportHandler;
import fr.bravotro.crazypimp.network.alt_click_actions.RequestCarryPayload;
import fr.bravotro.crazypimp.network.alt_click_actions.RequestGivePayload;
import fr.bravotro.crazypimp.network.alt_click_actions.RequestInspectPayload;
import fr.bravotro.crazypimp.util.CPLog;
import fr.bravotro.crazypimp.util.ClientUtils;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Subscribed to the mod bus so that register is invoked during payload registration; all members
 * are static and the private constructor prevents instances.
 */
@EventBusSubscriber(modid = "crazypimp", bus = EventBusSubscriber.Bus.MOD)
public final class NetworkingInit {

    /**
     * Returns true if the player's inventory has at least one empty slot
     * OR one stack of the same item with remaining capacity.
     */
    private static boolean canAdd(Player p, ItemStack st) {
        // Only the main items list is scanned, so armor and offhand slots never count as room. The
        // first empty slot, or the first stack with the same item and components below its max
        // size, returns true; a stack of 16 matching cards with a max of 64 is enough. It checks
        // room for a single item, which matches the one card the retrieve handler adds.
        for (ItemStack inv : p.getInventory().items) {
            // 1) une case complètement vide
            if (inv.isEmpty()) return true;

            // 2) une pile de même item avec place restante
            if (ItemStack.isSameItemSameComponents(inv, st) &&
                    inv.getCount() < inv.getMaxStackSize()) {
                return true;
            }
        }
        return false;
    }

    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent evt) {

        // Both sides register these payloads under this same version string; changing it makes
        // peers that still use the old string mismatch.
        PayloadRegistrar reg = evt.registrar("1");

        // --- Booster Gacha ---
        reg.playToClient(
                BoosterOpenedPayload.TYPE,
                BoosterOpenedPayload.STREAM_CODEC,
                (payload, ctx) -> {
                    // RÉCEPTION CÔTÉ CLIENT : Déclenche l'ouverture de l'écran GUI de Gacha
                    if (FMLEnvironment.dist == Dist.CLIENT) {
                        // The dist check keeps client-only screen code from being reached on a
                        // dedicated server; the screen gets the card list the server put in the
                        // payload.
                        ClientUtils.openBoosterScreen(payload.cards());

                    }
                }
        );

        reg.playToServer(
                BoosterClaimPayload.TYPE,
                BoosterClaimPayload.STREAM_CODEC,
                (payload, ctx) -> {
                    Player player = ctx.player();
                    if (player instanceof ServerPlayer sp) {
                        // The payload's contents are not read; what the player receives is decided
                        // by BoosterItem.givePendingCards for this player on the server.
                        BoosterItem.givePendingCards(sp);
                    }
                }
        );

        reg.playToServer(
                StoreCardInBinderPayload.TYPE,
                StoreCardInBinderPayload.STREAM_CODEC,
                (payload, ctx) -> {

                    Player player = ctx.player();
                    // A sender that is not a ServerPlayer ends the request silently, as in every
                    // server-bound handler here.
                    if (!(player instanceof ServerPlayer sp)) return;

                    UUID binderId = payload.binderId();
                    UUID playerId = sp.getUUID();

                    // Only the recorded owner may store; a null owner, meaning no owner is
                    // recorded, refuses the request as well.
                    UUID owner = BinderConfig.getOwner(binderId);

                    // sécurité : seul le propriétaire du binder peut y ranger une carte
                    if (owner == null || !owner.equals(playerId)) return;

                    // 🔹 recherche de la carte dans l'inventaire serveur
                    int slot = -1;
                    // The client's stack is only used to find a real matching stack: every
                    // container slot is scanned for the first non-empty stack with the same item
                    // and components, and if none is found the request ends before anything
                    // changes.
                    for (int i = 0; i < sp.getInventory().getContainerSize(); i++) {
                        ItemStack stack = sp.getInventory().getItem(i);

                        if (!stack.isEmpty() && ItemStack.isSameItemSameComponents(stack, payload.card())) {
                            slot = i;
                            break;
                        }
                    }
                    if (slot < 0) return;

                    // 🔹 tentative d'ajout carte
                    boolean stored = BinderConfig.storeCard(binderId, playerId, payload.card().getItem());
                    // storeCard is given only the item, not the stack's components, and the
                    // inventory is touched only after it returns true, so a refused store leaves
                    // the card with the player.
                    if (!stored) return;

                    // 🔹 suppression de la carte de l'inventaire serveur
                    // ⚠️ supprime 1 seule carte
                    sp.getInventory().removeItem(slot, 1);

                    // 🔹 envoi update au joueur uniquement
                    Map<String, Integer> cards = BinderConfig.getAllCards(binderId);
                    // The reply is built from the binder as it stands after the store and goes
                    // only to the sender.
                    String name = BinderConfig.getName(binderId);
                    PacketDistributor.sendToPlayer(
                            sp,
                            new BinderSyncPayload(binderId, cards, owner, name)
                    );
                }
        );


        reg.playToServer(
                RequestInspectPayload.TYPE,
                RequestInspectPayload.STREAM_CODEC,
                (payload, ctx) -> {

                    Player player = ctx.player();
                    if (!(player instanceof ServerPlayer sp)) return;

                    // Inspection logic lives in RequestInspectPayload.handle; this lambda only
                    // checks the sender type.
                    RequestInspectPayload.handle(payload, sp);
                }
        );



        // --- Confirm Booster Open ---
        reg.playToServer(
                ConfirmBoosterOpenPayload.TYPE,
                ConfirmBoosterOpenPayload.STREAM_CODEC,
                (payload, ctx) -> {
                    Player player = ctx.player();
                    if (player instanceof ServerPlayer sp) {
                        ConfirmBoosterOpenPayload.handle(payload, sp);
                    }
                }
        );

        reg.playToServer(
                RequestBinderSyncPayload.TYPE,
                RequestBinderSyncPayload.STREAM_CODEC,
                (payload, ctx) -> {
                    Player player = ctx.player();
                    if (player instanceof ServerPlayer sp) {
                        // Claiming, owner stamping and the reply are all done in
                        // RequestBinderSyncPayload.handle.
                        RequestBinderSyncPayload.handle(payload, sp);
                    }
                }
        );

        reg.playToServer(
                RetrieveCardFromBinderPayload.TYPE,
                RetrieveCardFromBinderPayload.STREAM_CODEC,
                (payload, ctx) -> {

                    // On récupère le joueur de manière sécurisée
                    Player player = ctx.player();
                    if (!(player instanceof ServerPlayer sp)) return;

                    final UUID binderId = payload.binderId();
                    final String cardId = payload.cardId();
                    final UUID playerId = sp.getUUID();

                    // 1. Sécurité : vérification du propriétaire
                    if (!playerId.equals(BinderConfig.getOwner(binderId))) {
                        // Calling equals with a null owner gives false, so a binder with no
                        // recorded owner refuses retrieval as well.
                        return;
                    }

                    // 2. Tentative de soustraction de la carte du binder
                    boolean removed = BinderConfig.removeCard(binderId, cardId);
                    // The card is taken out of the binder before any stack exists; a failed
                    // removal, for instance a card id the binder doesn't hold, ends the request
                    // with nothing given.
                    if (!removed) return;

                    // 3. Reconstruction de la carte
                    ItemStack card = null;
                    // The card id string is looked up as an item registry id. Only a CardItem
                    // yields a stack; otherwise card stays null, the give step is skipped and the
                    // sync below still goes out.
                    Item item = BuiltInRegistries.ITEM.get(ResourceLocation.tryParse(cardId));

                    if (item instanceof CardItem ci) {
                        card = ci.createStack();
                        // Forced to one because exactly one card left the binder.
                        card.setCount(1);
                    }

                    // 4. Ajout dans l'inventaire du joueur ou drop au sol si plein
                    if (card != null) {
                        // With no room, the card is dropped at the player's feet and a chat
                        // message tells them so.
                        if (canAdd(sp, card)) {
                            sp.getInventory().add(card);
                        } else {
                            sp.drop(card, false);
                            sp.sendSystemMessage(Component.literal("§cInventaire plein ! Carte larguée au sol."));
                        }
                    }

                    // 5. Synchroniser immédiatement le binder en-jeu
                    Map<String, Integer> updated = BinderConfig.getAllCards(binderId);


                    // Owner and name are re-read from BinderConfig for the reply rather than
                    // reused from the check above.
                    UUID owner = BinderConfig.getOwner(binderId);
                    String name = BinderConfig.getName(binderId);

                    PacketDistributor.sendToPlayer(
                            sp,
                            new BinderSyncPayload(binderId, updated, owner, name)
                    );
                }
        );



        reg.playToServer(
                ReportPlayerPayload.TYPE,
                ReportPlayerPayload.STREAM_CODEC,
                (payload, ctx) -> {
                    Player player = ctx.player();
                    if (player instanceof ServerPlayer sp) {
                        // The report and its sender are passed to ReportHandler unchanged.
                        ReportHandler.handle(payload ,sp);
                    }
                }
        );


        reg.playToClient(
                BinderSyncPayload.TYPE,
                BinderSyncPayload.STREAM_CODEC,
                (payload, ctx) -> {
                    if (FMLEnvironment.dist == Dist.CLIENT) {
                        // Logs the binder id, owner, owner name and card count before handing the
                        // payload to BinderClientCache.sync.
                        CPLog.log("[Pkt] BinderSync "
                                + payload.binderId()
                                + " owner=" + payload.ownerId()
                                + " (" + payload.ownerName() + ")"
                                + "  cards=" + payload.cards().size());
                        BinderClientCache.sync(payload);
                    }
                }
        );

        reg.playToClient(
                TwitterToastPayload.TYPE,
                TwitterToastPayload.STREAM_CODEC,
                (payload, ctx) -> {
                    // C'est très important de s'assurer que c'est bien un client
                    if (FMLEnvironment.dist.isClient()) {
                        // Same client-dist guard as the booster screen, so toast code only runs in
                        // a client.
                        payload.handle();
                    }
                }
        );

        reg.playToClient(
                ToastPayload.TYPE,
                ToastPayload.STREAM_CODEC,
                (payload, ctx) -> {
                    payload.handleClient();
                }
        );

        reg.playToServer(
                RequestOpListPayload.TYPE,
                RequestOpListPayload.STREAM_CODEC,
                (payload, ctx) -> {
                    Player player = ctx.player();
                    if (player instanceof ServerPlayer sp) {
                        // Any connected player may ask; the reply goes to the asker only.
                        sendOpListTo(sp);
                    }
                }
        );

        reg.playToClient(
                OpListPayload.TYPE,
                OpListPayload.STREAM_CODEC,
                (payload, ctx) -> {
                    if (FMLEnvironment.dist.isClient()) {
                        // Minecraft.execute queues the cache update on the client main thread
                        // instead of running it on the network thread.
                        Minecraft.getInstance().execute(() ->
                                OpListClientCache.set(payload.opUuids())
                        );
                    }
                }
        );

        // Give and carry requests are handled entirely by their payload classes.
        reg.playToServer(RequestGivePayload.TYPE, RequestGivePayload.STREAM_CODEC, (payload, ctx) -> {
            Player player = ctx.player();
            if (player instanceof ServerPlayer sp) {
                RequestGivePayload.handle(payload, sp);
            }
        });

        reg.playToServer(RequestCarryPayload.TYPE, RequestCarryPayload.STREAM_CODEC, (payload, ctx) -> {
            Player player = ctx.player();
            if (player instanceof ServerPlayer sp) {
                RequestCarryPayload.handle(payload, sp);
            }
        });

    }

    /**
     * Send a payload to the server.
     */
    public static void sendToServer(CustomPacketPayload payload) {
        // Thin wrapper around PacketDistributor.sendToServer for client code to reach the
        // server-bound handlers above.
        PacketDistributor.sendToServer(payload);
    }

    private NetworkingInit() {}

    public static void sendOpListTo(ServerPlayer player) {
        // Only players online at call time are checked against the op list, so offline ops are
        // absent. Five online players of whom two are ops give a set of two UUIDs; no online op
        // gives an empty set.
        Set<UUID> ops = player.server.getPlayerList().getPlayers().stream()
                .filter(p -> player.server.getPlayerList().isOp(p.getGameProfile()))
                .map(Entity::getUUID)
                .collect(Collectors.toSet());

        PacketDistributor.sendToPlayer(player, new OpListPayload(ops));
    }
}
