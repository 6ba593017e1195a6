/*
 * Turns per-tick turn and forward inputs into a signed speed and a rotation speed for an
 * STCarEntity, then writes the resulting yRot through m_146922_ and m_5618_. CarMovementOptions
 * supplies the accelerations and limits, with the speed limit read from the car each time it is
 * needed. Runnable listeners fire only when an input changes sign compared with the previous
 * tick's input, and they stay no-ops until set. tick stores previousForward and previousTurn
 * between calls, so each listener fires once per change, not on every tick.
 */
package com.selroren.carmod.content.entities.car;

import net.minecraft.util.Mth;

public class CarMovement {

    public CarMovementOptions options;
    /**
     * Signed: positive means forward and negative backward. tick clamps it to plus or minus
     * options.getMaxSpeed(car), and hitBrakes sets it to zero.
     */
    public float currentSpeed = 0f;
    public float currentRotationSpeed = 0f;
    public STCarEntity car;

    private float previousForward = 0f, previousTurn = 0f;

    private Runnable onStartMovingForward, onStartMovingBackward, onStartTurningLeft, onStartTurningRight, onStopTurning, onBrakes;


    public CarMovement(STCarEntity car, CarMovementOptions options) {
        // All six listeners start as one shared empty lambda, so tick and hitBrakes can run them
        // without null checks.
        this.onStartMovingForward = this.onStartMovingBackward = this.onStartTurningLeft = this.onStartTurningRight = this.onStopTurning = this.onBrakes = () -> {
        };
        this.options = options;
        this.car = car;
    }

    public void hitBrakes() {
        // The brakes listener fires only when the car was actually moving.
        if (currentSpeed != 0) {
            onBrakes.run();
            currentSpeed = 0;
        }
    }

    public void tick(float turn, float forward) {
        // A car that is not turned on gets zero input, so it slows by one acceleration step per
        // tick and its rotation decays, rather than stopping at once.
        if (!car.isTurnedOn()) {
            turn = 0;
            forward = 0;
        }
        float minRotation = -options.getRotationMaxSpeed();
        float maxRotation = options.getRotationMaxSpeed();
        // Positive turn is treated as left. The listener fires only on the tick when turn goes
        // from zero or negative to positive.
        if (turn > 0) {
            if (previousTurn <= 0)
                onStartTurningLeft.run();
            currentRotationSpeed = Mth.m_14036_(currentRotationSpeed + options.getRotationAcceleration(), minRotation, maxRotation);
        } else if (turn < 0) {
            if (previousTurn >= 0)
                onStartTurningRight.run();
            currentRotationSpeed = Mth.m_14036_(currentRotationSpeed - options.getRotationAcceleration(), minRotation, maxRotation);
        } else {
            if (previousTurn != 0)
                onStopTurning.run();
            // With no turn input, the rotation speed moves toward zero by one rotation
            // acceleration and is clamped at zero so it cannot overshoot; for example, 0.3 with an
            // acceleration of 0.5 becomes 0.
            if (currentRotationSpeed > 0)
                currentRotationSpeed = Mth.m_14036_(currentRotationSpeed - options.getRotationAcceleration(), 0, maxRotation);
            else
                currentRotationSpeed = Mth.m_14036_(currentRotationSpeed + options.getRotationAcceleration(), minRotation, 0);
        }
        float minSpeed = -options.getMaxSpeed(car);
        float maxSpeed = options.getMaxSpeed(car);
        float acceleration = options.getAcceleration();
        float threshold = options.getMaxSpeed(car) * 0.1f;
        // Above 10% of max speed, acceleration shrinks with how hard the car is turning. With max
        // speed 1, acceleration 0.1 and rotation speed at half its max, the result is 0.1 × (1 −
        // 0.5) = 0.05.
        if (Math.abs(currentSpeed) > threshold) {
            acceleration = options.getAcceleration() * (1 - getCarRotationPercent());
        }
        if (forward > 0) {
            if (previousForward <= 0)
                onStartMovingForward.run();
            // On the first forward tick while rolling backward, that share of the reverse speed is
            // cancelled before normal acceleration. For example, −0.4 with efficiency 0.5 becomes
            // −0.2, and then acceleration is added.
            if (previousForward <= 0 && currentSpeed < 0)
                currentSpeed = Mth.m_14036_(currentSpeed + Math.abs(currentSpeed) * options.getChangeMoveDirectionEfficiency(), minSpeed, maxSpeed);
            currentSpeed = Mth.m_14036_(currentSpeed + acceleration, minSpeed, maxSpeed);
        } else if (forward < 0) {
            if (previousForward >= 0)
                onStartMovingBackward.run();
            if (previousForward >= 0 && currentSpeed > 0)
                currentSpeed = Mth.m_14036_(currentSpeed - currentSpeed * options.getChangeMoveDirectionEfficiency(), minSpeed, maxSpeed);
            currentSpeed = Mth.m_14036_(currentSpeed - acceleration, minSpeed, maxSpeed);
        } else {
            // With no throttle, speed decays toward zero by the possibly turn-scaled acceleration
            // and is clamped so it stops at zero instead of reversing.
            if (currentSpeed > 0)
                currentSpeed = Mth.m_14036_(currentSpeed - acceleration, 0, maxSpeed);
            else
                currentSpeed = Mth.m_14036_(currentSpeed + acceleration, minSpeed, 0);
        }
        previousForward = forward;
        previousTurn = turn;
        // Rotation is scaled by a signed factor that reaches ±1 once |speed| hits the 10%
        // threshold, so a stopped car does not turn and a reversing car turns the other way. With
        // max speed 1 and speed 0.05, the factor is 0.5.
        float percent = getSpeedPercent();
        if (percent > 0)
            percent = Math.min(1f, Math.abs(currentSpeed) / threshold);
        else if (percent < 0)
            percent = -Math.min(1f, Math.abs(currentSpeed) / threshold);
        // Subtracting means a positive rotation speed (left input) lowers yRot.
        float yRot = car.m_146908_() - currentRotationSpeed * percent;
        car.m_146922_(yRot);
        car.m_5618_(yRot);
    }

    private float getCarRotationPercent() {
        // Ranges from 0 when not turning up to 1 at full rotation speed, because tick clamps
        // currentRotationSpeed to plus or minus rotationMaxSpeed.
        return Math.abs(currentRotationSpeed) / options.getRotationMaxSpeed();
    }

    public void setBrakesListener(Runnable onBrakes) {
        this.onBrakes = onBrakes;
    }

    public void setMovingListeners(Runnable onMoveForward, Runnable onMoveBackward) {
        this.onStartMovingForward = onMoveForward;
        this.onStartMovingBackward = onMoveBackward;
    }

    public void setTurningListeners(Runnable onTurningLeft, Runnable onTurningRight, Runnable onStopTurning) {
        this.onStartTurningLeft = onTurningLeft;
        this.onStartTurningRight = onTurningRight;
        this.onStopTurning = onStopTurning;
    }

    public float getSpeedPercent() {
        // Signed fraction of the max speed, within −1 to 1 while the car's max is unchanged since
        // the last tick; the max is read again on every call.
        return currentSpeed / options.getMaxSpeed(car);
    }
}
