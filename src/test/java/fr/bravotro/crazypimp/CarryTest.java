/*
 * Boots a dedicated server with three players and checks that a carry request by the carrier both
 * mounts and releases the rider. Neither the rider's own dismount nor another player's request
 * gets him off, and a player 3.5 blocks away is refused with a chat message.
 */
package fr.bravotro.crazypimp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import fr.bravotro.crazypimp.network.alt_click_actions.RequestCarryPayload;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

/** On a dedicated server a carried player stays on until his carrier lets him off. */
class CarryTest {
    @Test
    void theCarriedPlayerGetsOffOnlyWhenHisCarrierAsks() {
        StandInLauncher game = Games.boot(Dist.DEDICATED_SERVER, CarryTest.class);
        ServerPlayer alice = game.join("Alice"), bob = game.join("Bob"), carl = game.join("Carl");
        alice.setPos(0, 64, 0);
        bob.setPos(0, 64, 2);
        carl.setPos(1, 64, 0);

        game.receiveFromClient(alice, new RequestCarryPayload(bob.getUUID()));
        assertSame(alice, bob.getVehicle());
        // The rider's own dismount is refused.
        game.dismount(bob);
        assertSame(alice, bob.getVehicle());
        // Carl's request for the same rider changes nothing.
        game.receiveFromClient(carl, new RequestCarryPayload(bob.getUUID()));
        assertSame(alice, bob.getVehicle());
        game.receiveFromClient(alice, new RequestCarryPayload(bob.getUUID()));
        assertNull(bob.getVehicle());

        // At 3.5 blocks from Alice, Carl is too far away, though Bob at 2 blocks was carried.
        carl.setPos(0, 64, 3.5);
        game.receiveFromClient(alice, new RequestCarryPayload(carl.getUUID()));
        assertNull(carl.getVehicle());
        assertEquals("§cVous êtes trop loin pour porter ce joueur.", Games.lastMessage(alice));
    }
}
