/*
 * Exercises the player-facing paint and neon items on an owned car, the donator rules and the
 * Boosty screen, and the donator paint recipe, all in one booted game each. The tests advance the
 * game with tick and read the results from the server car, the client copy and the player's hand,
 * inventory and messages.
 */
package com.selroren.carmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.selroren.carmod.content.client.BoostyScreen;
import com.selroren.carmod.content.entities.car.CarPaint;
import com.selroren.carmod.content.entities.car.SpecialPaint;
import com.selroren.carmod.content.items.SprayPaintItem;
import com.selroren.carmod.init.STCarItems;
import com.selroren.carmod.packets.SetApocalypseCarBoostySkins;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;

import org.junit.jupiter.api.Test;

import standin.Game;

/** Jobs 13 to 17: spray paint, neon rods, donators, the Boosty screen, the donator paint recipe. */
class PaintAndNeonTest {
    @Test
    void sprayPaintMixesIntoAnOwnedCarAndWearsTheCanOut() {
        Cars c = Cars.owned(0);
        Game game = c.game();
        c.car().m_6034_(0, 0, 3.5); // its near side 2.5 blocks ahead
        // The car starts white and the can holds red, so the expected result comes from
        // combineWith itself rather than from hand-written numbers.
        c.car().setCarPaint(new CarPaint(1F, 1F, 1F));
        ItemStack can = new ItemStack(STCarItems.SPRAY_PAINT.get());
        SprayPaintItem.setCarPaint(can, new CarPaint(1F, 0F, 0F));
        game.give(can);
        game.tick();
        game.useItem();
        // After five ticks of use the car carries the mixed paint and the can's m_41773_ damage is
        // 1; the client also shows dust particles.
        game.tick(5);
        assertEquals(new CarPaint(1F, 1F, 1F).combineWith(new CarPaint(1F, 0F, 0F)), c.car().getCarPaint());
        assertEquals(1, game.held().m_41773_());
        assertTrue(game.minecraft.f_91061_.particles.stream().anyMatch(p -> p.options instanceof DustParticleOptions));
        // Forty-five more ticks, fifty in all, wear the can out and leave the hand empty. A copy
        // of the spent can is then held and used, but the same stack stays in the hand and m_6117_
        // stays false, so a spent can does not start use.
        game.tick(45);
        assertTrue(game.held().m_41619_());
        ItemStack usedUp = game.give(can.m_41777_());
        game.useItem();
        game.tick();
        assertSame(usedUp, game.held());
        assertFalse(game.serverPlayer.m_6117_());

        // A can with no paint tints index 1 white. One tick in the inventory gives it paint, and
        // the tint becomes the packed colour minus 0x1000000; for example, 0x336699 becomes
        // 0xFF336699 as an int, which is the colour with full alpha.
        ItemStack blank = game.give(new ItemStack(STCarItems.SPRAY_PAINT.get()));
        assertEquals(0xffffff, RegisterColorHandlersEvent.Item.COLORS.get(STCarItems.SPRAY_PAINT.get()).m_92671_(blank, 1));
        game.tick();
        assertTrue(SprayPaintItem.hasPaint(blank));
        CarPaint paint = SprayPaintItem.getCarPaint(blank);
        int packed = com.selroren.carmod.util.STCarUtil.packRGB(paint.getR(), paint.getG(), paint.getB());
        assertEquals(packed - 0x1000000, RegisterColorHandlersEvent.Item.COLORS.get(STCarItems.SPRAY_PAINT.get()).m_92671_(blank, 1));
        List<Component> tooltip = new ArrayList<>();
        // The second tooltip line shows the red channel taken from the packed colour by shifting
        // it 16 bits and masking with 255.
        blank.m_41720_().m_7373_(blank, game.serverLevel, tooltip, TooltipFlag.f_256752_);
        assertEquals("R: " + (packed >> 16 & 255), tooltip.get(1).getString());
    }

    @Test
    void neonRodsFitOnOwnedCarsAndTheWrenchTakesThemOff() {
        Cars c = Cars.owned(0);
        Game game = c.game();
        // Fitting a red rod empties the hand. Fitting a blue rod then swaps the two, leaving the
        // red rod in the hand, and after a tick the client car reads the blue rod's channel as
        // 193/255.
        game.give(new ItemStack(STCarItems.NEON_ROD_RED.get()));
        game.useOn(c.car());
        assertTrue(game.held().m_41619_());
        game.give(new ItemStack(STCarItems.NEON_ROD_BLUE.get()));
        game.useOn(c.car());
        assertSame(STCarItems.NEON_ROD_RED.get(), game.held().m_41720_());
        game.tick();
        assertEquals(193 / 255F, c.clientCar().getNeonRod().getB(), 1e-6);

        // The rainbow rod is not fitted, and the car keeps the blue rod.
        game.give(new ItemStack(STCarItems.NEON_ROD_RAINBOW.get()));
        game.useOn(c.car());
        assertSame(STCarItems.NEON_ROD_BLUE.get(), c.car().getNeonRodItem().m_41720_());

        // The wrench empties the rod slot and puts the blue rod into inventory slot 1; after a
        // tick the client copy reports no rod.
        game.give(new ItemStack(STCarItems.CAR_WRENCH.get()));
        game.useOn(c.car());
        assertTrue(c.car().getNeonRodItem().m_41619_());
        assertSame(STCarItems.NEON_ROD_BLUE.get(), game.serverPlayer.m_150109_().m_8020_(1).m_41720_());
        game.tick();
        assertNull(c.clientCar().getNeonRod());
    }

    @Test
    void donatorOnlyItemsAreThrownOutAndTheBoostyScreenChangesNothing() {
        Cars c = Cars.owned(0);
        Game game = c.game();
        // On the next tick a donator-only rainbow rod in the off hand is thrown out as a single
        // item entity with one cannot_use message, while the keys in the main hand stay.
        ItemStack keys = game.give(new ItemStack(STCarItems.APOCALYPSE_CAR_KEYS.get()));
        game.serverPlayer.m_21008_(InteractionHand.OFF_HAND, new ItemStack(STCarItems.NEON_ROD_RAINBOW.get()));
        game.tick();
        assertTrue(game.serverPlayer.m_21120_(InteractionHand.OFF_HAND).m_41619_());
        assertSame(keys, game.held());
        assertEquals(List.of("stdrive.word.cannot_use"), game.serverPlayer.messages.stream().map(Component::getString).toList());
        assertEquals(1, game.serverLevel.entities().stream().filter(e -> e instanceof ItemEntity item && item.m_32055_().m_150930_(STCarItems.NEON_ROD_RAINBOW.get())).count());
        game.give(ItemStack.f_41583_);

        CarPaint before = c.car().getCarPaint();
        game.useOn(c.car());
        game.tick();
        // The screen opened by the key draws apply_boosty_effects as its last text. Its first
        // button sends one SetApocalypseCarBoostySkins packet and closes the screen, yet the car's
        // paint and neon rod stay as they were.
        game.pressKey(STCarClientModEvents.OPEN_BOOSTY_SCREEN);
        BoostyScreen screen = (BoostyScreen) game.minecraft.f_91080_;
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0);
        assertEquals("stdrive.word.apply_boosty_effects", graphics.texts.get(graphics.texts.size() - 1).text());
        long sent = Cars.delivered(SetApocalypseCarBoostySkins.class);
        ((Button) screen.renderables.get(0)).onPress();
        assertEquals(sent + 1, Cars.delivered(SetApocalypseCarBoostySkins.class));
        assertNull(game.minecraft.f_91080_);
        assertEquals(before, c.car().getCarPaint());
        assertTrue(c.car().getNeonRodItem().m_41619_());
    }

    @Test
    void donatorPaintRecipeGivesTheSpecialPaint() {
        Game game = Game.boot();
        // Spray paint with a rainbow rod crafts a can carrying APOCALYPSE_CAR_DONATOR, while
        // f_42416_ as the second ingredient gives an empty result. A new can has no paint until it
        // spends a tick in an inventory, as the first test shows.
        ItemStack result = game.craft(new ItemStack(STCarItems.SPRAY_PAINT.get()), new ItemStack(STCarItems.NEON_ROD_RAINBOW.get()));
        assertSame(STCarItems.SPRAY_PAINT.get(), result.m_41720_());
        assertEquals(SpecialPaint.APOCALYPSE_CAR_DONATOR, SprayPaintItem.getCarPaint(result).getSpecialPaint());
        assertTrue(game.craft(new ItemStack(STCarItems.SPRAY_PAINT.get()), new ItemStack(Items.f_42416_)).m_41619_());
        assertNotEquals(0, game.serverPlayer.f_8906_.sent.size());
        assertFalse(SprayPaintItem.hasPaint(new ItemStack(STCarItems.SPRAY_PAINT.get())));
    }
}
