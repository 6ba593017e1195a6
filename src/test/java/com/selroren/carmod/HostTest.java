package com.selroren.carmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selroren.carmod.content.goals.NearestAttackableSTCarGoal;
import com.selroren.carmod.packets.ToggleCarLightsPacket;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.monster.Zombie;

import org.junit.jupiter.api.Test;

import standin.Game;

/** The host's two sides, its packets and its mixins. */
class HostTest {
    @Test
    void lightsKeySendsThePacketAndTheClientSeesTheLights() {
        Cars c = Cars.owned(100);
        Game game = c.game();
        game.useOn(c.car());
        game.tick();
        long sent = Cars.delivered(ToggleCarLightsPacket.class);
        game.pressKey(STCarClientModEvents.TOGGLE_CAR_LIGHTS);
        assertEquals(sent + 1, Cars.delivered(ToggleCarLightsPacket.class));
        assertTrue(c.car().areLightsOn());
        assertFalse(c.clientCar().areLightsOn());
        game.tick();
        assertTrue(c.clientCar().areLightsOn());
    }

    @Test
    void zombieGetsTheCarGoalFromItsMixin() {
        Zombie zombie = Game.boot().spawn(EntityType.ZOMBIE, 0, 0, 0);
        WrappedGoal goal = zombie.f_21345_.m_148105_().get(0);
        assertEquals(3, goal.m_26012_());
        assertTrue(goal.m_26015_() instanceof NearestAttackableSTCarGoal);
    }
}
