/*
 * Mod-bus client setup: defines and registers three key mappings, binds the garage door block
 * entity renderer, the spray paint item tint, the car entity renderer and a fuel HUD overlay. The
 * key mapping fields are public and static so STCarClientEvents can compare incoming keys against
 * their current bindings.
 */
package com.selroren.carmod;

import com.mojang.blaze3d.platform.InputConstants;
import com.selroren.carmod.client.overlay.FuelOverlay;
import com.selroren.carmod.content.blockentities.renderers.GarageDoorRenderer;
import com.selroren.carmod.content.entities.car.CarPaint;
import com.selroren.carmod.content.entities.renderers.ApocalypseCarRenderer;
import com.selroren.carmod.content.items.SprayPaintItem;
import com.selroren.carmod.init.STCarBlockEntities;
import com.selroren.carmod.init.STCarEntities;
import com.selroren.carmod.init.STCarItems;
import com.selroren.carmod.util.STCarUtil;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = STDrive.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class STCarClientModEvents {
    // Default keys: J, space and C
    public static final KeyMapping OPEN_BOOSTY_SCREEN = new KeyMapping("stdrive.key.open_boosty_screen", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_J, "key.stdrive.keys");
    /**
     * By default this shares space with jump.
     */
    public static final KeyMapping TRIGGER_CAR_STOP = new KeyMapping("stdrive.key.trigger_car_stop", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_SPACE, "key.stdrive.keys");
    public static final KeyMapping TOGGLE_CAR_LIGHTS = new KeyMapping("stdrive.key.toggle_car_lights", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_C, "key.stdrive.keys");

    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        // Registering here makes the mappings rebindable, and STCarClientEvents reads getKey() on
        // each event, so any rebinding takes effect immediately.
        event.register(OPEN_BOOSTY_SCREEN);
        event.register(TRIGGER_CAR_STOP);
        event.register(TOGGLE_CAR_LIGHTS);
    }

    @SubscribeEvent
    public static void clientSetupEvent(FMLClientSetupEvent event) {
        // enqueueWork defers the renderer binding to the main thread after the parallel setup
        // phase.
        event.enqueueWork(() -> BlockEntityRenderers.m_173590_(STCarBlockEntities.GARAGE_DOOR.get(), GarageDoorRenderer::new));
    }

    @SubscribeEvent
    public static void registerColorHandlersEvent(RegisterColorHandlersEvent.Item event) {
        event.register((stack, tintIdx) -> {
            // Only tint layer 1 is coloured; returning -1 leaves every other layer untinted.
            if (tintIdx == 1) {
                if (SprayPaintItem.hasPaint(stack)) {
                    CarPaint carPaint = SprayPaintItem.getCarPaint(stack);
                    int c = STCarUtil.packRGB(carPaint.getR(), carPaint.getG(), carPaint.getB());
                    // If packRGB yields a value below 0x1000000, the subtraction wraps it so the
                    // top byte becomes 0xFF with the RGB bits unchanged, e.g. 0x00FF0000 becomes
                    // 0xFFFF0000.
                    c = c - 0x1000000;
                    return c;
                } else {
                    // A can without paint tints layer 1 plain white.
                    return 0xffffff;
                }
            }
            return -1;
        }, STCarItems.SPRAY_PAINT.get());
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(STCarEntities.APOCALYPSE_CAR.get(), ApocalypseCarRenderer::new);
    }

    @SubscribeEvent
    public static void registerOverlays(RegisterGuiOverlaysEvent event) {
        // The fuel overlay is layered directly above the vanilla hotbar.
        event.registerAbove(VanillaGuiOverlay.HOTBAR.id(), "fuel_overlay", new FuelOverlay());
    }
}
