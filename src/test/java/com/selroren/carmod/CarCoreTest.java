/*
 * JUnit tests that build a car with Cars.owned and drive it through the server and client sides of
 * the Game harness. The argument to Cars.owned is the starting fuel: 1234 shows as 1234/2000 on
 * the HUD. Each test acts as a player and ticks the game. It then checks the server car through
 * car() and the client copy through clientCar(), along with sounds counted by Cars.played and
 * packets counted by Cars.delivered. Packet counts are compared against a total taken before the
 * action under test.
 */
package com.selroren.carmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.selroren.carmod.content.entities.car.CarPaint;
import com.selroren.carmod.content.entities.car.STCarBrokenState;
import com.selroren.carmod.content.entities.car.STCarEntity;
import com.selroren.carmod.content.items.FuelCanisterItem;
import com.selroren.carmod.init.STCarItems;
import com.selroren.carmod.init.STCarSounds;
import com.selroren.carmod.packets.ClientboundUpdateTrunkContentsPacket;
import com.selroren.carmod.packets.RemoveCarLoopingSoundPacket;
import com.selroren.carmod.packets.ServerboundStartEntityAnimationPacket;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;

import org.junit.jupiter.api.Test;

import standin.Game;

/** Jobs 3, 4, 5, 11 and 12: keys, fuel, riding and driving, trunk, saving and sync. */
class CarCoreTest {
    @Test
    void keysMakeTheFirstUserOwnerWhoTogglesTheEngine() {
        Cars c = Cars.owned(100);
        Game game = c.game();
        // A second player holding the keys uses the car first, and the engine must stay off for
        // them.
        ServerPlayer other = game.addOtherPlayer("Other");
        other.m_21008_(net.minecraft.world.InteractionHand.MAIN_HAND, new ItemStack(STCarItems.APOCALYPSE_CAR_KEYS.get()));
        game.useOn(other, c.car());
        assertFalse(c.car().isTurnedOn());

        game.give(new ItemStack(STCarItems.APOCALYPSE_CAR_KEYS.get()));
        game.useOn(c.car());
        game.tick();
        // The tick lets the turned-on state reach the client copy; one ENGINE_TURN_ON sound is
        // expected.
        assertTrue(c.clientCar().isTurnedOn());
        assertEquals(1, Cars.played(game.serverLevel, STCarSounds.ENGINE_TURN_ON));

        long removals = Cars.delivered(RemoveCarLoopingSoundPacket.class);
        game.useOn(c.car());
        assertFalse(c.car().isTurnedOn());
        assertEquals(1, Cars.played(game.serverLevel, STCarSounds.ENGINE_TURN_OFF));
        // Turning the engine off sends at least five looping-sound removal packets, counted from
        // the total taken before the use.
        assertTrue(Cars.delivered(RemoveCarLoopingSoundPacket.class) >= removals + 5);

        c.car().setBrokenState(STCarBrokenState.BROKEN);
        // A BROKEN car does not start, and the use plays ENGINE_FULL_BROKEN instead.
        game.useOn(c.car());
        assertFalse(c.car().isTurnedOn());
        assertEquals(1, Cars.played(game.serverLevel, STCarSounds.ENGINE_FULL_BROKEN));
    }

    @Test
    void canisterMovesFuelAndTheEngineBurnsIt() {
        Cars c = Cars.owned(1990);
        Game game = c.game();
        ItemStack can = game.give(new ItemStack(STCarItems.FUEL_CANISTER.get()));
        FuelCanisterItem item = (FuelCanisterItem) can.m_41720_();
        game.useOn(c.car());
        // Starting at 1990, the car takes only 10 to reach its 2000 cap. The canister drops from
        // 500 to 490, and its damage value rises by the same 10.
        assertEquals(2000, c.car().getFuel());
        assertEquals(490, item.getFuel(can));
        assertEquals(10, can.m_41773_());
        List<Component> tooltip = new ArrayList<>();
        item.m_7373_(can, game.serverLevel, tooltip, TooltipFlag.f_256752_);
        assertEquals("stdrive.word.fuel: 490/500", tooltip.get(1).getString());

        // With the car emptied, 25 uses drain the 490 left in the canister into the car, which
        // leaves the held stack empty and plays at least five fill sounds.
        c.car().setFuel(0);
        for (int i = 0; i < 25; i++) {
            game.useOn(c.car());
            game.tick();
        }
        assertEquals(490, c.car().getFuel());
        assertTrue(game.held().m_41619_());
        assertTrue(Cars.played(game.serverLevel, STCarSounds.FUEL_FILL) >= 5);

        c.car().setFuel(0.01F);
        c.car().setTurnedOnState(true);
        game.tick();
        // A running engine burns 0.005 per tick, so 0.01 drops to 0.005 after one tick, and two
        // more ticks empty it and turn the engine off.
        assertEquals(0.005F, c.car().getFuel(), 1e-6);
        game.tick(2);
        assertFalse(c.car().isTurnedOn());
    }

    @Test
    void fuelHudShowsTheRiddenCar() {
        Cars c = Cars.owned(1234);
        Game game = c.game();
        game.useOn(c.car());
        game.tick();
        List<ResourceLocation> cancelled = new ArrayList<>();
        var texts = game.renderHud(cancelled).texts.stream().map(t -> t.text()).toList();
        assertTrue(texts.contains("stdrive.word.fuel"));
        assertTrue(texts.contains("1234/2000"), texts.toString());
        // MOUNT_HEALTH is the only vanilla overlay cancelled while riding.
        assertEquals(List.of(VanillaGuiOverlay.MOUNT_HEALTH.id()), cancelled);
    }

    @Test
    void playerRidesAndDrivesTheCar() {
        Cars c = Cars.owned(2000);
        Game game = c.game();
        game.useOn(c.car());
        game.tick();
        assertSame(c.clientCar(), game.player.m_20202_());
        assertEquals(1, Cars.played(game.serverLevel, STCarSounds.DOOR));
        Vec3 seat = c.car().getPassengerRidingPosition(game.serverPlayer);
        // The rider's height is 0.6 below the seat position's f_82480_ from
        // getPassengerRidingPosition.
        assertEquals(seat.f_82480_ - 0.6, game.serverPlayer.m_20186_(), 1e-6);

        c.car().setTurnedOnState(true);
        game.input(0, 1);
        game.tick(30);
        double z = c.clientCar().m_20189_();
        assertTrue(z > 2, "car moved " + z);
        // After 30 ticks of forward input the client car is past z 2, and the server car must
        // match it within 1e-9. An attack while driving then returns false.
        assertEquals(z, c.car().m_20189_(), 1e-9);
        assertFalse(game.pressAttack());

        game.input(0, 0);
        game.pressKey(STCarClientModEvents.TRIGGER_CAR_STOP);
        assertTrue(Cars.delivered(ServerboundStartEntityAnimationPacket.class) > 0);
        // The stop key both sends an animation packet to the server and plays HIT_BRAKES locally.
        // One tick later the car has moved less than 0.05.
        assertTrue(game.minecraft.m_91106_().played().stream().anyMatch(s -> s.getLocation().equals(STCarSounds.HIT_BRAKES.get().m_11660_())));
        game.tick();
        assertEquals(z, c.clientCar().m_20189_(), 0.05);

        game.give(new ItemStack(Items.BOW));
        game.useItem();
        // A rider cannot start using a bow.
        assertFalse(game.serverPlayer.m_6117_());

        game.dismount();
        // Dismounting leaves the player exactly 1.5 from the car's position.
        assertEquals(1.5, game.serverPlayer.m_20182_().m_82554_(c.car().m_20182_()), 1e-6);
    }

    @Test
    void damagedCarsDriveSlowerAndBrokenOnesNotAtAll() {
        Cars c = Cars.owned(2000);
        Game game = c.game();
        game.useOn(c.car());
        c.car().setTurnedOnState(true);
        c.car().setBrokenState(STCarBrokenState.BROKEN);
        game.input(0, 1);
        game.tick(20);
        // A BROKEN car with fuel, a running engine and forward input has still not moved after 20
        // ticks.
        assertEquals(0, c.clientCar().m_20189_(), 1e-9);
        c.car().setBrokenState(STCarBrokenState.INTACT);
        game.tick(40);
        double intact = c.clientCar().m_20184_().m_82553_();
        c.car().setBrokenState(STCarBrokenState.DAMAGED);
        game.tick(2);
        // The speed is measured after 40 intact ticks, and two DAMAGED ticks bring it to a quarter
        // of that, within 0.02.
        assertEquals(0.25, c.clientCar().m_20184_().m_82553_() / intact, 0.02);
    }

    @Test
    void ownerOpensTheTrunkAndClientsSeeItsContents() {
        Cars c = Cars.owned(0);
        Game game = c.game();
        game.sneak(true);
        game.useOn(c.car());
        // Sneaking while using opens the car's own trunk as a 27-slot chest menu.
        ChestMenu menu = (ChestMenu) game.serverPlayer.f_36096_;
        assertSame(c.car().getTrunk(), menu.m_39261_());
        assertEquals(27, menu.m_39261_().m_6643_());
        assertEquals(1, Cars.played(game.serverLevel, STCarSounds.TRUNK_OPEN));

        long updates = Cars.delivered(ClientboundUpdateTrunkContentsPacket.class);
        for (int i = 0; i < 7; i++) c.car().getTrunk().m_6836_(i, new ItemStack(Items.f_42416_, 3));
        // Each of the seven slot writes sends exactly one trunk update packet.
        assertEquals(updates + 7, Cars.delivered(ClientboundUpdateTrunkContentsPacket.class));
        // Fullness is the share of filled slots: 7 filled of 27 gives 7/27 on the client.
        assertEquals(7 / 27F, c.clientCar().getTrunkFullness());
        assertEquals(3, c.clientCar().getTrunk().m_8020_(6).m_41613_());
    }

    @Test
    void savedCarKeepsItsStateAndSyncsIt() {
        Cars c = Cars.owned(321);
        Game game = c.game();
        STCarEntity car = c.car();
        car.setLightsState(true);
        car.setNeonRodItem(new ItemStack(STCarItems.NEON_ROD_BLUE.get()));
        car.getTrunk().m_6836_(3, new ItemStack(Items.f_42417_, 5));
        car.setTurnedOnState(true);
        car.setBrokenState(STCarBrokenState.DAMAGED);
        car.setCarPaint(new CarPaint(0x112233));

        STCarEntity loaded = game.reload(car);
        game.tick();
        // Both the reloaded server car and its client copy must carry every saved field.
        STCarEntity client = game.client(loaded);
        for (STCarEntity e : List.of(loaded, client)) {
            assertTrue(e.areLightsOn());
            assertTrue(e.isTurnedOn());
            assertEquals(STCarBrokenState.DAMAGED, e.getBrokenState());
            assertEquals(new CarPaint(0x112233), e.getCarPaint());
            // The blue neon rod has a green part of 93/255.
            assertEquals(93 / 255F, e.getNeonRod().getG(), 1e-6);
            assertEquals(5, e.getTrunk().m_8020_(3).m_41613_());
        }
        // One running tick after loading burns 0.005 from the saved 321.
        assertEquals(321 - 0.005F, client.getFuel(), 1e-4);
        assertTrue(loaded.checkOwner(game.serverPlayer));
        // The client copy of the car from before the reload has been removed.
        assertTrue(game.client(car).m_213877_());
    }
}
