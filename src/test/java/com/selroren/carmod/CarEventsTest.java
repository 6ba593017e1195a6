/*
 * JUnit tests for the client-side effects of a car. They cover the horn and engine loops tracked
 * by CarLoopingSoundSystem, headlight light blocks in the client level, and what happens to an
 * entity a fast car hits. Tests look up a car's loops through loops and count headlight blocks
 * through lights, both reading client state after ticks of the Game harness.
 */
package com.selroren.carmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import com.selroren.carmod.content.blockentities.TemporaryLightTile;
import com.selroren.carmod.content.blocks.TemporaryLightBlock;
import com.selroren.carmod.content.client.CarLoopingSoundSystem;
import com.selroren.carmod.content.client.CarSoundInstance;
import com.selroren.carmod.init.STCarBlocks;
import com.selroren.carmod.init.STCarSounds;
import com.selroren.carmod.packets.ServerboundPlaySoundPacket;
import com.selroren.carmod.packets.ServerboundSendSpeedForEntityPush;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;
import org.zeith.hammerlib.net.Network;

import standin.Game;

/** Jobs 6, 7, 8 and 10: horn, lights, engine sounds, hitting entities. */
class CarEventsTest {
    /**
     * CarLoopingSoundSystem.sounds is keyed by c.car().m_20148_(). A car with no entry reads as a
     * new empty map, which is not stored back.
     */
    private static Map<SoundEvent, CarSoundInstance> loops(Cars c) { return CarLoopingSoundSystem.sounds.getOrDefault(c.car().m_20148_(), new java.util.HashMap<>()); }

    @Test
    void driverHornsWhileTheAttackButtonIsHeld() {
        Cars c = Cars.owned(100);
        Game game = c.game();
        ServerPlayer driver = game.addOtherPlayer("Driver");
        driver.m_7998_(c.car(), false);
        game.useOn(c.car());
        game.tick();
        game.pressAttack();
        game.tick(2);
        // While another player is the first rider, attacks by game.player sound no horn.
        assertFalse(loops(c).containsKey(STCarSounds.CAR_SIGNAL.get()));

        driver.m_8127_();
        game.tick();
        game.pressAttack();
        game.tick();
        // With the other rider gone, holding attack starts the CAR_SIGNAL loop, and releasing it
        // removes that loop at once.
        assertTrue(game.minecraft.m_91106_().m_120403_(loops(c).get(STCarSounds.CAR_SIGNAL.get())));
        game.releaseAttack();
        assertFalse(loops(c).containsKey(STCarSounds.CAR_SIGNAL.get()));

        game.pressAttack();
        game.tick(199);
        assertTrue(loops(c).containsKey(STCarSounds.CAR_SIGNAL.get()));
        game.tick(2);
        // A held horn still plays after 199 ticks but is gone two ticks later, so it stops on its
        // own at about 200 ticks.
        assertFalse(loops(c).containsKey(STCarSounds.CAR_SIGNAL.get()));
    }

    @Test
    void headlightsPlaceTemporaryLightsOnTheClient() {
        Cars c = Cars.owned(100);
        Game game = c.game();
        c.car().m_6034_(0.5, 0, 0.5);
        c.car().setTurnedOnState(true);
        c.car().setLightsState(true);
        game.tick(2);
        // With the car at (0.5, 0, 0.5), 27 level-10 light blocks lie between z -3 and 7, and none
        // between 7 and 12.
        assertEquals(27, lights(game, -3, 7));
        assertEquals(0, lights(game, 7, 12));
        c.car().m_146922_(180);
        game.tick(2);
        assertEquals(0, lights(game, 3, 7));
        // After m_146922_(180), the lights leave z 3 to 7, and 18 appear between z -7 and -1.
        assertEquals(18, lights(game, -7, -1));
        c.car().setLightsState(false);
        game.tick(5);
        // Five ticks after the lights go off, no light block is left.
        assertEquals(0, lights(game, -7, 7));
        game.setBlock(new BlockPos(5, 5, 5), TemporaryLightBlock.create(10));
        assertTrue(game.serverLevel.m_7702_(new BlockPos(5, 5, 5)) instanceof TemporaryLightTile);
        game.tick();
        // A light block placed straight on the server gets its TemporaryLightTile and turns to air
        // after one tick.
        assertTrue(game.serverLevel.m_8055_(new BlockPos(5, 5, 5)).m_60795_());
    }

    /**
     * Counts client-level blocks at y 0, x -3 to 3 and z fromZ to toZ inclusive that are
     * TEMPORARY_LIGHT at level 10. For example, lights(game, -3, 7) checks 7 × 11 = 77 positions.
     */
    private static int lights(Game game, int fromZ, int toZ) {
        int lights = 0;
        for (int x = -3; x <= 3; x++)
            for (int z = fromZ; z <= toZ; z++) {
                var state = game.clientLevel.m_8055_(new BlockPos(x, 0, z));
                if (state.m_60713_(STCarBlocks.TEMPORARY_LIGHT.get()) && state.m_61143_(TemporaryLightBlock.LIGHT_LEVEL) == 10) lights++;
            }
        return lights;
    }

    @Test
    void engineLoopsFollowTheCarAndItsState() {
        Cars c = Cars.owned(2000);
        Game game = c.game();
        c.car().m_6034_(10, 1, 10);
        c.car().setTurnedOnState(true);
        game.tick(16);
        CarSoundInstance ambient = loops(c).get(STCarSounds.ENGINE_AMBIENT.get());
        assertTrue(game.minecraft.m_91106_().m_120403_(ambient));
        c.car().m_6034_(12, 1, 10);
        game.tick(2);
        var channel = game.minecraft.m_91106_().f_120349_.f_120226_.get(ambient).channel;
        // Moving the car to (12, 1, 10) moves the ambient loop's sound channel to the same
        // position within two ticks.
        assertEquals(new Vec3(12, 1, 10), channel.position);

        game.useOn(c.car());
        game.input(0, 1);
        game.tick(40);
        assertTrue(loops(c).containsKey(STCarSounds.ENGINE_RIDING.get()));
        assertFalse(loops(c).containsKey(STCarSounds.ENGINE_AMBIENT.get()));
        // Riding and driving for 40 ticks swaps ENGINE_AMBIENT for ENGINE_RIDING, and
        // CAR_START_MOVING plays with isRelative set.
        assertTrue(game.minecraft.m_91106_().played().stream().anyMatch(s -> s.getLocation().equals(STCarSounds.CAR_START_MOVING.get().m_11660_()) && s.isRelative()));

        CarSoundInstance riding = loops(c).get(STCarSounds.ENGINE_RIDING.get());
        game.minecraft.m_91106_().m_120399_(riding);
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.TickEvent.ClientTickEvent(net.minecraftforge.event.TickEvent.Phase.END));
        // A riding loop stopped by the sound manager is dropped from the map on the next END
        // client tick.
        assertFalse(loops(c).containsKey(STCarSounds.ENGINE_RIDING.get()));

        Network.sendToServer(new ServerboundPlaySoundPacket(STCarSounds.CAR_HIT.get(), 1, 2, 3, 1, 1, false));
        // A ServerboundPlaySoundPacket from the client makes the server play CAR_HIT once.
        assertEquals(1, Cars.played(game.serverLevel, STCarSounds.CAR_HIT));
    }

    @Test
    void fastCarHurtsAndPushesWhatItHits() {
        Cars c = Cars.owned(2000);
        Game game = c.game();
        Zombie zombie = game.spawn(EntityType.ZOMBIE, 0, 0, -50);
        game.useOn(c.car());
        c.car().setTurnedOnState(true);
        game.input(0, 1);
        game.tick(90);
        assertTrue(c.clientCar().m_20184_().m_82553_() > 0.5);
        long sent = Cars.delivered(ServerboundSendSpeedForEntityPush.class);
        zombie.m_146884_(c.car().m_20182_().m_82520_(0.5, 0, 0));
        game.tick(2);
        assertTrue(Cars.delivered(ServerboundSendSpeedForEntityPush.class) > sent);
        assertTrue(zombie.m_21223_() < 20);
        assertNotEquals(Vec3.f_82478_, zombie.m_20184_());
        // After 90 ticks of driving the car moves faster than 0.5 per tick. A zombie placed 0.5
        // beside it is hit within two ticks: the push speed packet is sent, the zombie loses
        // health and gains velocity, and hit_with_car is granted.
        assertTrue(game.advancementsGranted.contains(STDrive.location("hit_with_car")));
    }
}
