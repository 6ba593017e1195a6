/*
 * JUnit tests for what moves a car between INTACT, DAMAGED and BROKEN and what removes it. They
 * cover mob hits, explosions, lava, fire, falls, water, void damage, the kill command and ramming
 * a wall. Each test builds cars through Cars.owned and changes the world through the Game harness.
 * It then reads the broken state, sound counts and removal from the server car.
 */
package com.selroren.carmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selroren.carmod.content.entities.car.STCarBrokenState;
import com.selroren.carmod.content.entities.car.STCarEntity;
import com.selroren.carmod.init.STCarItems;
import com.selroren.carmod.init.STCarSounds;
import com.selroren.carmod.packets.ServerboundShouldBreakPacket;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

import standin.Game;

/** Job 9: what damages, breaks, repairs and kills a car. */
class CarDamageTest {
    @Test
    void mobHitsBreakTheCarEveryTenthHitAndExplosionsAtOnce() {
        Cars c = Cars.owned(0);
        Game game = c.game();
        Zombie zombie = game.spawn(EntityType.ZOMBIE, 3, 0, 0);
        // Each of nine zombie hits plays SoundEvents.f_11664_ but leaves the car INTACT; the tenth
        // hit makes it DAMAGED.
        for (int i = 0; i < 9; i++) assertFalse(game.attack(zombie, c.car()));
        assertEquals(STCarBrokenState.INTACT, c.car().getBrokenState());
        assertEquals(9, game.serverLevel.sounds.stream().filter(s -> s.sound() == SoundEvents.f_11664_).count());
        game.attack(zombie, c.car());
        assertEquals(STCarBrokenState.DAMAGED, c.car().getBrokenState());
        game.serverLevel.m_254849_(zombie, 0, 0, 0, 2, net.minecraft.world.level.Level.ExplosionInteraction.BLOCK);
        // An explosion right after the tenth hit leaves the car DAMAGED. After 20 ticks a second
        // explosion breaks it, so CAR_BREAK has played twice, once per state change.
        assertEquals(STCarBrokenState.DAMAGED, c.car().getBrokenState());
        game.tick(20);
        game.serverLevel.m_254849_(zombie, 0, 0, 0, 2, net.minecraft.world.level.Level.ExplosionInteraction.BLOCK);
        assertEquals(STCarBrokenState.BROKEN, c.car().getBrokenState());
        assertEquals(2, Cars.played(game.serverLevel, STCarSounds.CAR_BREAK));
        game.tick(2);
        assertTrue(game.minecraft.f_91061_.particles.stream().anyMatch(p -> p.options == ParticleTypes.f_123755_));
        // A BROKEN car shows particles on the client within two ticks but stays alive.
        assertTrue(c.car().m_6084_());

        game.give(new ItemStack(STCarItems.REPAIR_KIT.get()));
        game.useOn(c.car());
        assertEquals(STCarBrokenState.INTACT, c.car().getBrokenState());
        assertEquals(1, Cars.played(game.serverLevel, STCarSounds.FIX_CAR));
        // A repair kit returns the car straight to INTACT and is used up.
        assertTrue(game.held().m_41619_());
    }

    @Test
    void lavaFireFallsAndWater() {
        Cars c = Cars.owned(100);
        Game game = c.game();
        STCarEntity car = c.car();
        game.setBlock(BlockPos.f_121853_, Blocks.LAVA.m_49966_());
        game.tick();
        // One tick with lava at BlockPos.f_121853_ damages the car, and a BROKEN car put back in
        // lava dies.
        assertEquals(STCarBrokenState.DAMAGED, car.getBrokenState());
        game.setBlock(BlockPos.f_121853_, Blocks.f_50016_.m_49966_());
        car.setBrokenState(STCarBrokenState.BROKEN);
        game.tick(25);
        game.setBlock(BlockPos.f_121853_, Blocks.LAVA.m_49966_());
        game.tick();
        assertFalse(car.m_6084_());

        Cars d = Cars.owned(100);
        d.car().setTurnedOnState(true);
        d.car().m_7311_(100);
        d.game().tick();
        // After d.car().m_7311_(100), one tick damages the car, stops the engine and leaves
        // m_6060_ false.
        assertEquals(STCarBrokenState.DAMAGED, d.car().getBrokenState());
        assertFalse(d.car().isTurnedOn());
        assertFalse(d.car().m_6060_());

        d.game().useOn(d.car());
        d.car().setBrokenState(STCarBrokenState.INTACT);
        d.car().fall(5);
        assertEquals(STCarBrokenState.INTACT, d.car().getBrokenState());
        d.car().fall(7);
        assertEquals(STCarBrokenState.DAMAGED, d.car().getBrokenState());
        d.car().fall(21);
        assertEquals(STCarBrokenState.BROKEN, d.car().getBrokenState());
        // Falls of 5, 7 and 21 give INTACT, DAMAGED and BROKEN, and the passenger's health ends at
        // 20 - 0.5 - 7.5 = 12.
        assertEquals(20 - 0.5F - 7.5F, d.game().serverPlayer.m_21223_(), 1e-4);

        d.car().setTurnedOnState(true);
        d.car().setFuel(100);
        d.game().setBlock(BlockPos.f_121853_, Blocks.WATER.m_49966_());
        d.game().tick();
        assertTrue(d.car().isTurnedOn());
        d.game().setBlock(new BlockPos(0, 1, 0), Blocks.WATER.m_49966_());
        d.game().tick();
        // Water in the car's own block keeps the engine running, while water one block higher
        // stops it.
        assertFalse(d.car().isTurnedOn());
    }

    @Test
    void onlyTheVoidAndTheKillCommandHurtAndKilledCarsExplode() {
        Cars c = Cars.owned(0);
        Game game = c.game();
        // Lava damage is rejected. Void damage of 1000 gets the car removed within six ticks,
        // after five explosions, and its trunk stack of 4 is dropped as an item.
        assertFalse(c.car().m_6469_(game.serverLevel.m_269111_().lava(), 100));
        c.car().getTrunk().m_6836_(0, new ItemStack(Items.f_42416_, 4));
        c.car().m_6469_(game.serverLevel.m_269111_().fellOutOfWorld(), 1000);
        game.tick(6);
        assertTrue(c.car().m_213877_());
        assertEquals(5, game.serverLevel.explosions.size());
        assertTrue(game.serverLevel.entities().stream().anyMatch(e -> e instanceof ItemEntity item && item.m_32055_().m_41613_() == 4));

        Cars d = Cars.owned(0);
        d.game().kill(d.car());
        d.game().tick(6);
        assertTrue(d.car().m_213877_());
        // A car killed by command is removed without any explosion.
        assertTrue(d.game().serverLevel.explosions.isEmpty());
    }

    @Test
    void rammingAWallBreaksTheCarAndRunningEnginesClearLeaves() {
        Cars c = Cars.owned(2000);
        Game game = c.game();
        for (int x = -3; x <= 3; x++) game.setBlock(new BlockPos(x, 1, 80), Blocks.STONE.m_49966_());
        game.setBlock(new BlockPos(0, 1, 2), Blocks.OAK_LEAVES.m_49966_());
        game.useOn(c.car());
        c.car().setTurnedOnState(true);
        game.tick(2);
        // Two ticks of a running engine turn the leaves at (0, 1, 2) into air.
        assertTrue(game.serverLevel.m_8055_(new BlockPos(0, 1, 2)).m_60795_());

        game.input(0, 1);
        // Drives forward for at most 200 ticks and stops ticking as soon as the state leaves
        // INTACT. The crash must then be reported through ServerboundShouldBreakPacket, play
        // CAR_HIT once and leave the car DAMAGED.
        for (int i = 0; i < 200 && c.car().getBrokenState() == STCarBrokenState.INTACT; i++) game.tick();
        assertTrue(Cars.delivered(ServerboundShouldBreakPacket.class) > 0);
        assertEquals(STCarBrokenState.DAMAGED, c.car().getBrokenState());
        assertEquals(1, Cars.played(game.serverLevel, STCarSounds.CAR_HIT));
    }
}
