/*
 * Drives a CarMovement directly, one tick at a time, on a freshly spawned car whose engine is on,
 * and checks its speed and listener rules against the car's own movement options. Every test
 * starts from setUp, which switches the engine on before it builds the movement and wires five
 * counting listeners into the shared fired array. Speeds are compared in multiples of the options'
 * acceleration, so the tests hold whatever values are configured.
 */
package com.selroren.carmod;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.selroren.carmod.content.entities.car.CarMovement;
import com.selroren.carmod.content.entities.car.STCarEntity;
import com.selroren.carmod.init.STCarEntities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Game;

/** The rules of CarMovement that driving rests on. */
class CarMovementTest {
    private STCarEntity car;
    private CarMovement movement;
    /**
     * One counter per listener: indexes 0 and 1 belong to the two moving listeners and 2 to 4 to
     * the three turning listeners, in the order they are registered in setUp.
     */
    private final int[] fired = new int[5];

    @BeforeEach
    void setUp() {
        car = Game.boot().spawn(STCarEntities.APOCALYPSE_CAR.get(), 0, 0, 0);
        car.setTurnedOnState(true);
        movement = new CarMovement(car, car.getCarMovementOptions());
        movement.setMovingListeners(() -> fired[0]++, () -> fired[1]++);
        movement.setTurningListeners(() -> fired[2]++, () -> fired[3]++, () -> fired[4]++);
    }

    /**
     * Feeds the same turn and forward input for the given number of ticks; each movement.tick call
     * advances one step.
     */
    private void tick(int ticks, float turn, float forward) {
        for (int i = 0; i < ticks; i++) movement.tick(turn, forward);
    }

    @Test
    void listenersFireOnlyWhenTheInputSignChanges() {
        // Each input is held for two or three ticks, yet every counter ends at exactly 1, so the
        // listeners respond to a change in the input's sign and not to every tick.
        tick(3, 1, 1);
        tick(2, 1, -1);
        tick(2, -1, -1);
        tick(2, 0, 0);
        assertEquals("[1, 1, 1, 1, 1]", java.util.Arrays.toString(fired));
    }

    @Test
    void reversingKeepsPartOfTheSpeed() {
        tick(4, 0, 1);
        float speed = movement.currentSpeed;
        float acceleration = car.getCarMovementOptions().getAcceleration();
        // The first reverse tick keeps 15% of the speed and then subtracts one acceleration step:
        // after four forward ticks at 4a, it gives 0.6a - a = -0.4a.
        tick(1, 0, -1);
        assertEquals(speed * 0.15F - acceleration, movement.currentSpeed, 1e-6);
    }

    @Test
    void pressingAgainAfterCoastingKeepsTheSpeed() {
        float acceleration = car.getCarMovementOptions().getAcceleration();
        tick(10, 0, 1);
        // A forward press after one coasting tick leaves the speed at 10a, the same as after ten
        // forward ticks, so pressing the same direction again does not trigger the 0.15 cut that
        // reversing does.
        tick(1, 0, 0);
        tick(1, 0, 1);
        assertEquals(10 * acceleration, movement.currentSpeed, 1e-6);
        // Reverse behaves the same way: after coasting, a new reverse press adds one step in the
        // negative direction instead of cutting the speed.
        tick(20, 0, -1);
        tick(1, 0, 0);
        float speed = movement.currentSpeed;
        tick(1, 0, -1);
        assertEquals(speed - acceleration, movement.currentSpeed, 1e-6);
    }

    @Test
    void steeringAboveTenPercentLowersAcceleration() {
        tick(20, 0, 1);
        float max = car.getCarMovementOptions().getMaxSpeed(car);
        float acceleration = car.getCarMovementOptions().getAcceleration();
        // Twenty forward ticks give exactly 20a, so the speed has not yet reached the cap at that
        // point.
        assertEquals(20 * acceleration, movement.currentSpeed, 1e-6);
        tick(2, 1, 1);
        float before = movement.currentSpeed;
        // With full turn input held, the third tick adds nothing to the speed.
        tick(1, 1, 1);
        assertEquals(0, movement.currentSpeed - before, 1e-6);
        // Two thousand ticks in each direction are enough to reach the cap, so the speed is
        // clamped to getMaxSpeed going forward and to its negative in reverse.
        tick(2000, 0, 1);
        assertEquals(max, movement.currentSpeed, 1e-6);
        tick(2000, 0, -1);
        assertEquals(-max, movement.currentSpeed, 1e-6);
    }

    @Test
    void stoppedEngineCoastsToZero() {
        tick(10, 0, 1);
        // With the engine off, forward input no longer drives the car: the speed falls by one
        // acceleration step per tick, for example from 10a to 9a, and it settles at exactly zero
        // rather than going negative.
        car.setTurnedOnState(false);
        float acceleration = car.getCarMovementOptions().getAcceleration();
        float speed = movement.currentSpeed;
        tick(1, 0, 1);
        assertEquals(speed - acceleration, movement.currentSpeed, 1e-6);
        tick(20, 0, 1);
        assertEquals(0, movement.currentSpeed);
    }
}
