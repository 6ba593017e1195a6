/*
 * Runs mob targeting, leashing, the camera and rider rendering against a booted game with an owned
 * car. The first test reads each mob's m_5448_ after ticks, the second moves the leash holder away
 * in steps, and the third compares the camera position and the renderer's recorded rotations with
 * the player's own fields.
 */
package com.selroren.carmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selroren.carmod.content.entities.car.STCarBrokenState;

import net.minecraft.client.CameraType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import standin.Game;

/** Jobs 22 and 23: mobs hunt cars, leashed cars follow, camera and rider pose. */
class MobAndCameraTest {
    @Test
    void zombiesHuntCarsAndSpidersOnlyInTheDark() {
        Cars c = Cars.owned(0);
        Game game = c.game();
        Zombie zombie = game.spawn(EntityType.ZOMBIE, 5, 0, 5);
        Spider spider = game.spawn(EntityType.SPIDER, -5, 0, 5);
        game.tick();
        // In normal light the zombie takes the car as its m_5448_ at once and the spider takes
        // nothing; lowering the level brightness to 0.2 is enough for the spider to take the car
        // too.
        assertSame(c.car(), zombie.m_5448_());
        assertNull(spider.m_5448_());
        game.serverLevel.brightness = 0.2F;
        game.tick();
        assertSame(c.car(), spider.m_5448_());

        // A broken car is dropped as a target, and a zombie spawned beside it afterwards does not
        // take it either.
        c.car().setBrokenState(STCarBrokenState.BROKEN);
        game.tick();
        assertNull(zombie.m_5448_());
        assertNull(game.spawn(EntityType.ZOMBIE, 5, 0, 5).m_5448_());
    }

    @Test
    void leashedCarFollowsItsHolder() {
        Cars c = Cars.owned(0);
        Game game = c.game();
        game.give(new ItemStack(Items.f_42655_));
        game.useOn(c.car());
        // Using the f_42655_ item on the car makes the player the car's m_21524_ holder.
        assertSame(game.serverPlayer, c.car().m_21524_());

        // The holder moves away in steps: at 4 blocks the car moves toward positive z over three
        // ticks, at 9 it gains positive z velocity, and at 30 the link breaks and the f_42655_
        // item drops into the world.
        game.serverPlayer.m_6034_(0, 0, 4);
        game.tick(3);
        assertTrue(c.car().m_20189_() > 0);
        game.serverPlayer.m_6034_(0, 0, 9);
        game.tick();
        assertTrue(c.car().m_20184_().f_82481_ > 0);
        game.serverPlayer.m_6034_(0, 0, 30);
        game.tick();
        assertNull(c.car().m_21524_());
        assertTrue(game.serverLevel.entities().stream().anyMatch(e -> e instanceof ItemEntity i && i.m_32055_().m_150930_(Items.f_42655_)));
    }

    @Test
    void thirdPersonCameraCentresOnTheCarAndRidersFaceWithIt() {
        Cars c = Cars.owned(0);
        Game game = c.game();
        game.useOn(c.car());
        game.tick();
        // The client car is turned to 90 so that the camera and rider rotations below can be
        // checked against it.
        c.clientCar().m_146922_(90);
        game.tick();
        Vec3 carTop = c.clientCar().m_20182_().m_82520_(0, 1.5, 0);
        // In first person the camera sits at the player's m_20299_ position; in the third-person
        // back view it sits exactly 4 blocks from a point 1.5 above the car.
        assertEquals(game.player.m_20299_(0), game.renderFrame().m_90583_());
        game.minecraft.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        assertEquals(4, game.renderFrame().m_90583_().m_82554_(carTop), 1e-4);

        // The player's own rotations are set to 10, 20 and 30, yet the renderer draws the body and
        // head at the car's 90 with an x rotation of 0. The fields still hold their values
        // afterwards, so the override lasts only for drawing.
        game.player.f_20883_ = 10;
        game.player.f_20885_ = 20;
        game.player.m_146926_(30);
        var renderer = game.renderPlayer(game.player);
        assertEquals(90, renderer.renderedBodyRot, 1e-4);
        assertEquals(90, renderer.renderedHeadRot, 1e-4);
        assertEquals(0, renderer.renderedXRot, 1e-4);
        assertEquals(10, game.player.f_20883_);
        assertEquals(20, game.player.f_20885_);
        assertEquals(30, game.player.m_146909_());
    }
}
