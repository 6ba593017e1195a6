/*
 * Boots a game, spawns one car, gives it fuel and makes the player its owner by using keys on it,
 * then clears the state this setup leaves behind. played and delivered count recorded sounds and
 * network packets, so tests compare them with counts taken earlier.
 */
package com.selroren.carmod;

import java.util.function.Supplier;

import com.selroren.carmod.content.entities.car.STCarEntity;
import com.selroren.carmod.init.STCarEntities;
import com.selroren.carmod.init.STCarItems;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.zeith.hammerlib.net.IPacket;
import org.zeith.hammerlib.net.Network;

import standin.Game;

/** Test helper: a booted game with one car the player owns. */
record Cars(Game game, STCarEntity car) {
    static Cars owned(float fuel) {
        Game game = Game.boot();
        STCarEntity car = game.spawn(STCarEntities.APOCALYPSE_CAR.get(), 0, 0, 0);
        car.setFuel(fuel);
        game.give(new ItemStack(STCarItems.APOCALYPSE_CAR_KEYS.get()));
        // After the keys are used, the engine is switched off, the hand is emptied and one tick
        // runs, so each test starts from a parked car with no leftover sounds.
        game.useOn(car);
        car.setTurnedOnState(false);
        game.give(ItemStack.f_41583_);
        game.tick();
        game.serverLevel.sounds.clear();
        return new Cars(game, car);
    }

    STCarEntity clientCar() { return game.client(car); }

    static long played(Level level, Supplier<SoundEvent> sound) {
        // Matches each recorded sound by identity against the registered event.
        return level.sounds.stream().filter(s -> s.sound() == sound.get()).count();
    }

    static long delivered(Class<? extends IPacket> type) {
        // Counts every packet of this type delivered since boot, so callers read a count before an
        // action and compare it with the count after.
        return Network.delivered.stream().filter(type::isInstance).count();
    }
}
