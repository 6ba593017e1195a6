/*
 * Draws a fuel gauge (a translated label, a "fuel/max" line and a texture) near the bottom centre
 * of the screen. It shows when the player's m_20202_ entity is an STCarEntity, or when the
 * player's item is a FuelCanisterItem or the APOCALYPSE_CAR_KEYS item and the current
 * EntityHitResult points at such a car. render sets the static targetFuel each frame, and
 * clientTick moves currentFuel toward it by at most 5 per tick, keeping the prior value in
 * previousFuel. render then blends those two by the partial tick, so the number counts smoothly
 * instead of jumping.
 */
package com.selroren.carmod.client.overlay;

import com.mojang.blaze3d.systems.RenderSystem;
import com.selroren.carmod.STDrive;
import com.selroren.carmod.content.entities.car.STCarEntity;
import com.selroren.carmod.content.items.FuelCanisterItem;
import com.selroren.carmod.init.STCarItems;
import com.selroren.carmod.util.STCarRenderUtil;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT, modid = "stdrive")
public class FuelOverlay implements IGuiOverlay {
    private static float previousFuel = 0;
    private static float targetFuel = 0;
    private static float currentFuel = 0;
    /**
     * True if the gauge was drawn on the last frame; when it turns from false to true, render
     * snaps both animated values to the real fuel so the gauge does not count from a previously
     * shown car.
     */
    private static boolean wasRenderingFuel = false;

    @SubscribeEvent
    public static void clientTick(TickEvent.ClientTickEvent event) {
        // Only the START phase steps the value, so currentFuel moves once per tick.
        if (event.phase != TickEvent.Phase.START)
            return;

        // Saved before stepping so render can interpolate across exactly one step.
        previousFuel = currentFuel;

        if (currentFuel != targetFuel) {
            if (targetFuel > currentFuel) {
                // Rising case: current 12 and target 15 give 17, held to 15, so the value stops at
                // the target.
                currentFuel = Mth.m_14036_(currentFuel + 5, 0, targetFuel);
            } else {
                // Falling case: current 20 and target 18 give 15, raised to 18; the
                // Integer.MAX_VALUE bound leaves the top open.
                currentFuel = Mth.m_14036_(currentFuel - 5, targetFuel, Integer.MAX_VALUE);
            }
        }
    }

    @Override
    public void render(ForgeGui gui, GuiGraphics guiGraphics, float pticks, int screenWidth, int screenHeight) {
        final Font font = Minecraft.m_91087_().f_91062_;
        var window = Minecraft.m_91087_().m_91268_();
        int width = window.m_85445_();
        int height = window.m_85446_();

        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null)
            return;

        ResourceLocation fuelTexture = STDrive.location("textures/gui/fuel/fuel.png");
        float fuel = 0, maxFuel = 0;
        boolean renderFuel = false;

        final int imageWidth = 64, imageHeight = 31;
        final float scale = 0.8F;
        // Vertical anchor in unscaled units: with a height of 240 this is 240 - 60 - 1 = 179.
        int offset = (int)(height - 75 * scale) - 1;
        // imageWidth / 2 is integer 32, and times 0.8 it is 25.6; with a width of 320 this gives
        // (int)(160 - 25.6) = 134.
        int offsetX = (int)(width / 2 - imageWidth / 2 * scale);

        // Everything up to the final pop is drawn under a 0.8 scale, so the draw coordinates below
        // are divided by scale.
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_85841_(scale, scale, 1f);

        Item item = player.m_21205_().m_41720_();

        if (player.m_20202_() instanceof STCarEntity car) {
            fuel = car.getFuel();
            maxFuel = car.getMaxFuel();

            renderFuel = true;
        } else if (item instanceof FuelCanisterItem || item == STCarItems.APOCALYPSE_CAR_KEYS.get()) {
            HitResult rayTraceResult = Minecraft.m_91087_().f_91077_;
            if (rayTraceResult instanceof EntityHitResult entityHitResult) {
                Entity entity = entityHitResult.m_82443_();
                if (entity instanceof STCarEntity car) {
                    fuel = car.getFuel();
                    maxFuel = car.getMaxFuel();

                    renderFuel = true;
                } else wasRenderingFuel = false;
            } else wasRenderingFuel = false;
        } else {
            // Clearing the flag here and in the two branches above means a car shown later is
            // snapped, not animated.
            wasRenderingFuel = false;
        }

        if (renderFuel) {
            // First frame of a new display: both animation values jump straight to the real fuel.
            if (!wasRenderingFuel) {
                currentFuel = fuel;
                previousFuel = fuel;
            }

            wasRenderingFuel = true;

            targetFuel = fuel;

            // For example, previousFuel 10, currentFuel 15 and pticks 0.4 give 12.
            fuel = Mth.m_14179_(pticks, previousFuel, currentFuel);

            // Main Text
            guiGraphics.m_280653_(font, Component.m_237115_("stdrive.word.fuel"), (int)((width / 2.0F + offsetX) / scale), (int)(offset / scale), 0xFFFFFF);

            // Second text
            String secondString = "%d/".formatted(Math.round(fuel)) + Math.round(maxFuel);
            // Placed one font line below the label, at the same x.
            guiGraphics.m_280137_(font, secondString, (int)((width / 2.0F + offsetX) / scale), (int)((offset + font.f_92710_) / scale), 0xFFFFFF);

            RenderSystem.setShaderTexture(0, fuelTexture);
            // Centred on the text x by subtracting half the image width, and starting 6 units
            // above the label.
            STCarRenderUtil.blitWithBlend(guiGraphics.m_280168_(), (width / 2.0F + offsetX) / scale - imageWidth / 2.0F - 1, offset / scale - 6, imageWidth, imageHeight, 0f, 0f, 1f, 1f, 1f, 1f, 0f, 1f);
        }

        // Pops the pose pushed before scaling; this also runs when nothing was drawn, so push and
        // pop stay paired.
        guiGraphics.m_280168_().m_85849_();
    }
}
