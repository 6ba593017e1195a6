/*
 * Client-only handlers on the Forge bus that change input and HUD behaviour whenever the local
 * player's m_20202_ result is an STCarEntity. Each handler re-reads the level, player and screen
 * fields from the Minecraft singleton on every event, so nothing is cached between calls.
 * Attack-key clicks are cancelled without a hand swing, and the attack mouse button is turned into
 * start and stop signaling packets for the server. The three keys from STCarClientModEvents either
 * send a packet or call hitBrakes on the client-side car.
 */
package com.selroren.carmod;

import com.selroren.carmod.content.entities.car.STCarEntity;
import com.selroren.carmod.content.entities.car.instances.ApocalypseCar;
import com.selroren.carmod.packets.RequestBoostyScreenPacket;
import com.selroren.carmod.packets.ServerboundCarStartSignaling;
import com.selroren.carmod.packets.ServerboundCarStopSignaling;
import com.selroren.carmod.packets.ToggleCarLightsPacket;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;
import org.zeith.hammerlib.net.Network;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT, modid = STDrive.MODID)
public class STCarClientEvents {
    @SubscribeEvent
    public static void renderOverlayLayerEvent(RenderGuiOverlayEvent.Pre event) {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player != null) {
            if (player.m_20202_() instanceof STCarEntity) {
                // Only the MOUNT_HEALTH overlay is cancelled; every other layer, including the
                // fuel overlay registered in STCarClientModEvents, still renders.
                if (event.getOverlay().id().equals(VanillaGuiOverlay.MOUNT_HEALTH.id())) {
                    event.setCanceled(true);
                }
            }
        }
    }

    @SubscribeEvent
    public static void leftClick(InputEvent.InteractionKeyMappingTriggered event) {
        KeyMapping keyMapping = event.getKeyMapping();

        // Only the f_92096_ mapping is intercepted, and setSwingHand(false) also stops the arm
        // animation, so every other interaction mapping passes through untouched.
        if (keyMapping.equals(Minecraft.m_91087_().f_91066_.f_92096_)) {
            Player player = Minecraft.m_91087_().f_91074_;

            if (player != null) {
                if (player.m_20202_() instanceof STCarEntity) {
                    event.setCanceled(true);
                    event.setSwingHand(false);
                }
            }
        }
    }

    @SubscribeEvent
    public static void mouseInput(InputEvent.MouseButton.Pre event) {
        Level level = Minecraft.m_91087_().f_91073_;
        Player player = Minecraft.m_91087_().f_91074_;

        if (level == null || player == null)
            return;

        int key = event.getButton();
        int action = event.getAction();
        KeyMapping attackKey = Minecraft.m_91087_().f_91066_.f_92096_;

        // The raw button number is matched against the attack mapping's current binding, so a
        // rebound attack key moves signaling with it.
        if (key == attackKey.getKey().m_84873_())
            if (player.m_20202_() instanceof STCarEntity) {
                if (action == GLFW.GLFW_PRESS) {
                    // Start is sent only when f_91080_ is null, but stop is sent on every release
                    // regardless, so releasing after a screen opens still ends signaling on the
                    // server; GLFW_REPEAT actions send nothing.
                    if (Minecraft.m_91087_().f_91080_ == null)
                        Network.sendToServer(new ServerboundCarStartSignaling());
                } else if (action == GLFW.GLFW_RELEASE) Network.sendToServer(new ServerboundCarStopSignaling());
            }
    }

    @SubscribeEvent
    public static void keyEvent(InputEvent.Key event) {
        // Bail out when there is no level or player, or when f_91080_ holds a screen, so typing in
        // a GUI never fires car keys.
        if(Minecraft.m_91087_().f_91073_ == null) return;
        if(Minecraft.m_91087_().f_91074_ == null) return;
        if(Minecraft.m_91087_().f_91080_ != null) return;

        Player player = Minecraft.m_91087_().f_91074_;
        Entity vehicle = player.m_20202_();

        // The else-if chain runs at most one branch per event in this order, so if two mappings
        // share a key only the first branch whose vehicle check passes acts; for example,
        // TRIGGER_CAR_STOP and TOGGLE_CAR_LIGHTS on the same key would only brake.
        if (event.getKey() == STCarClientModEvents.OPEN_BOOSTY_SCREEN.getKey().m_84873_()
        && vehicle instanceof ApocalypseCar) {
            if(event.getAction() == GLFW.GLFW_PRESS) {
                Network.sendToServer(new RequestBoostyScreenPacket());
            }
        } else if (event.getKey() == STCarClientModEvents.TRIGGER_CAR_STOP.getKey().m_84873_()
        && vehicle instanceof STCarEntity stcar) {
            if(event.getAction() == GLFW.GLFW_PRESS) {
                // Braking is applied to the client copy of the car directly, with no packet.
                stcar.hitBrakes();
            }
        } else if (event.getKey() == STCarClientModEvents.TOGGLE_CAR_LIGHTS.getKey().m_84873_()
        && vehicle instanceof STCarEntity stcar){
            if(event.getAction() == GLFW.GLFW_PRESS) {
                // The server is told which car to toggle by its m_19879_ value.
                Network.sendToServer(new ToggleCarLightsPacket(stcar.m_19879_()));
            }
        }
    }
}
