/*
 * Checks animation layers on the server car and its client copy through current(), and the
 * vertices recorded by the car, neon rod item and garage door renderers. RecordingBuffers groups
 * the vertices by render type or kind, so each assertion counts them or reads their positions and
 * colours.
 */
package com.selroren.carmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.selroren.carmod.content.entities.car.CarPaint;
import com.selroren.carmod.content.entities.car.STCarEntity;
import com.selroren.carmod.init.STCarAnimations;
import com.selroren.carmod.init.STCarItems;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import standin.Game;
import standin.render.RecordingBuffers;
import standin.render.VertexRecorder;

/** Jobs 24 and 25, and the drawing of 14 and 21: animations and renderers. */
class RenderingTest {
    /**
     * Returns the id of the layer's current animation as a string, or null when the layer is
     * playing nothing, so an empty layer can be checked with assertNull.
     */
    private static String current(STCarEntity car, String layer) {
        var active = car.getAnimationSystem().getLayer(layer).getCurrentAnimation();
        return active == null ? null : active.config.animation.toString();
    }

    @Test
    void drivingStartsTheCarsAnimationsOnTheServer() {
        Cars c = Cars.owned(2000);
        Game game = c.game();
        // With fuel and the engine on, one tick is enough for the IDLE layer to play car_idle on
        // both the server and the client.
        game.useOn(c.car());
        c.car().setTurnedOnState(true);
        game.tick();
        assertEquals(STCarAnimations.CAR_IDLE.getLocation().toString(), current(c.car(), STCarEntity.IDLE));
        assertEquals(STCarAnimations.CAR_IDLE.getLocation().toString(), current(c.clientCar(), STCarEntity.IDLE));
        // Turn 1 with forward 1 starts CAR_START on the start/stop layer and the left wheel turn
        // on the turn layer. With turn 0 the turn layer empties and the client's wheel layer plays
        // CAR_WHEELS.
        game.input(1, 1);
        game.tick();
        assertEquals(STCarAnimations.CAR_START.getLocation().toString(), current(c.car(), STCarEntity.START_STOP_LAYER));
        assertTrue(current(c.car(), STCarEntity.TURN_LAYER).endsWith("car_wheels_rotate_left"));
        game.input(0, 1);
        game.tick();
        assertNull(current(c.car(), STCarEntity.TURN_LAYER));
        assertEquals(STCarAnimations.CAR_WHEELS.getLocation().toString(), current(c.clientCar(), STCarEntity.WHEELS));

        // The wheel layer's query is cast to CarQuery so that its wheel rotation can be seen
        // growing over five ticks of driving.
        var query = (com.selroren.carmod.content.entities.car.CarQuery) c.clientCar().getAnimationSystem().getLayer(STCarEntity.WHEELS).query;
        float wheel = query.wheelRotationNow;
        game.tick(5);
        assertTrue(query.wheelRotationNow > wheel);
        assertTrue(c.clientCar().fanRotation.speed > 0);
        // Two ticks after the engine is switched off, the IDLE layer is empty.
        c.car().setTurnedOnState(false);
        game.tick(2);
        assertNull(current(c.car(), STCarEntity.IDLE));
    }

    @Test
    void carRendererDrawsItsPasses() {
        Cars c = Cars.owned(0);
        Game game = c.game();
        // Fills trunk slots 0 to 13, paints the car 0x336699, fits the rainbow rod and leashes the
        // car with the f_42655_ item. With the engine off, the paintable pass must use exactly
        // 0x33, 0x66 and 0x99, the bytes of the packed colour, and draw no eyes or neon, while the
        // leash gives 100 vertices.
        for (int i = 0; i < 14; i++) c.car().getTrunk().m_6836_(i, new ItemStack(Items.f_42416_));
        c.car().setCarPaint(new CarPaint(0x336699));
        c.car().setNeonRodItem(new ItemStack(STCarItems.NEON_ROD_RAINBOW.get()));
        game.give(new ItemStack(Items.f_42655_));
        game.useOn(c.car());
        game.tick();
        RecordingBuffers off = game.renderEntity(c.clientCar());
        assertTrue(off.types().stream().anyMatch(t -> t.texture != null && t.texture.m_135815_().endsWith("apocalypse_car_base2.png")));
        List<VertexRecorder.Vertex> paint = off.vertices(RenderType.m_110458_(STDrive.location("textures/entity/apocalypse_car/apocalypse_car_paintable.png")));
        assertTrue(!paint.isEmpty() && paint.stream().allMatch(v -> v.r == 0x33 && v.g == 0x66 && v.b == 0x99));
        assertTrue(off.verticesOfKind("eyes").isEmpty() && off.verticesOfKind("lightning").isEmpty());
        assertEquals(100, off.verticesOfKind("leash").size());

        // Fuel, engine and lights switch on the eyes pass, and the rainbow rod gives 40 lightning
        // vertices. The yaw of 104.5 turns the model by 180 - 104.5 = 75.5 degrees, and the bone
        // pivot is divided by 16 to convert pixels to blocks.
        c.car().setFuel(100);
        c.car().setTurnedOnState(true);
        c.car().setLightsState(true);
        c.car().m_146922_(104.5F);
        game.tick();
        RecordingBuffers on = game.renderEntity(c.clientCar());
        assertTrue(!on.verticesOfKind("eyes").isEmpty());
        List<VertexRecorder.Vertex> neon = on.verticesOfKind("lightning");
        assertEquals(40, neon.size());
        // The front strip's bottom edge sits on the NeonFront bone, turned as vanilla turns the body: YP(180 - yaw).
        Vector3f bone = new Vector3f(c.car().getPositionalModel().pivots.get("NeonFront")).div(16).rotateY((float) Math.toRadians(180 - 104.5));
        // Vertices 2 and 3 form the bottom edge of the front strip, so their midpoint must land on
        // the turned bone in x and z.
        assertEquals(bone.x, (neon.get(2).x + neon.get(3).x) / 2, 1e-4);
        assertEquals(bone.z, (neon.get(2).z + neon.get(3).z) / 2, 1e-4);
        // The rainbow colours stay within byte range, and the first two vertices differ in packed
        // colour, so the colour changes along the strip.
        assertTrue(neon.stream().allMatch(v -> v.r <= 255 && v.g <= 255 && v.b <= 255));
        assertNotEquals(neon.get(0).r * 65536 + neon.get(0).g * 256 + neon.get(0).b, neon.get(1).r * 65536 + neon.get(1).g * 256 + neon.get(1).b);
    }

    @Test
    void neonRodItemDrawsCapsAndBar() {
        Game game = Game.boot();
        // In the GUI context the green rod draws 72 gui vertices and 24 bar vertices, all coloured
        // 73, 106, 24. On the ground the rainbow rod draws 48 gui vertices and 24 bar vertices
        // within byte range.
        RecordingBuffers gui = game.renderItem(new ItemStack(STCarItems.NEON_ROD_GREEN.get()), ItemDisplayContext.GUI);
        assertEquals(72, gui.verticesOfKind("gui").size());
        List<VertexRecorder.Vertex> bar = gui.verticesOfKind("lightning");
        assertEquals(24, bar.size());
        assertTrue(bar.stream().allMatch(v -> v.r == 73 && v.g == 106 && v.b == 24));
        RecordingBuffers rainbow = game.renderItem(new ItemStack(STCarItems.NEON_ROD_RAINBOW.get()), ItemDisplayContext.GROUND);
        assertEquals(48, rainbow.verticesOfKind("gui").size());
        List<VertexRecorder.Vertex> rainbowBar = rainbow.verticesOfKind("lightning");
        assertEquals(24, rainbowBar.size());
        assertTrue(rainbowBar.stream().allMatch(v -> v.r <= 255 && v.g <= 255 && v.b <= 255));
    }

    @Test
    void garageDoorRendersRisingWithItsOpening() {
        Game game = Game.boot();
        BlockPos pos = new BlockPos(0, 0, 3);
        game.give(new ItemStack(STCarItems.GARAGE_DOOR.get()));
        game.placeBlock(pos);
        // When closed, the door's lowest vertex is at y 0. After use and 30 ticks it draws 24
        // vertices whose lowest is at y 3, so the drawing rises with the door's opening.
        assertEquals(0, game.renderBlockEntity(pos).verticesOfKind("text").stream().mapToDouble(v -> v.y).min().orElseThrow(), 1e-6);
        game.useBlock(pos);
        game.tick(30);
        List<VertexRecorder.Vertex> open = game.renderBlockEntity(pos).verticesOfKind("text");
        assertEquals(24, open.size());
        assertEquals(3, open.stream().mapToDouble(v -> v.y).min().orElseThrow(), 1e-4);
    }
}
