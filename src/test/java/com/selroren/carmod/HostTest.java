/*
 * Follows the car lights key through the network: pressing it sends one ToggleCarLightsPacket and
 * changes the server car at once, while the client copy only changes after the next tick syncs it.
 */
package com.selroren.carmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selroren.carmod.packets.ToggleCarLightsPacket;

import org.junit.jupiter.api.Test;

import standin.Game;

/** The host's two sides and its packets. */
class HostTest {
    @Test
    void lightsKeySendsThePacketAndTheClientSeesTheLights() {
        Cars c = Cars.owned(100);
        Game game = c.game();
        game.useOn(c.car());
        game.tick();
        // The count is read before the key press because delivered totals every packet since boot.
        long sent = Cars.delivered(ToggleCarLightsPacket.class);
        game.pressKey(STCarClientModEvents.TOGGLE_CAR_LIGHTS);
        assertEquals(sent + 1, Cars.delivered(ToggleCarLightsPacket.class));
        assertTrue(c.car().areLightsOn());
        assertFalse(c.clientCar().areLightsOn());
        game.tick();
        assertTrue(c.clientCar().areLightsOn());
    }
}
