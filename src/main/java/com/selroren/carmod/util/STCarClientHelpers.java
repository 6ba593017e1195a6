/*
 * Gathers client-side calls into one class: the client level, the registry access, a screen,
 * sounds, particles and a check for the local player. Animation start and stop are not played
 * locally. Each is sent to the server as a packet carrying the entity's numeric id and the layer.
 * Most methods read fields of the running client directly, and the level-based ones throw if that
 * level field is null.
 */
package com.selroren.carmod.util;

import com.selroren.carmod.content.client.BoostyScreen;
import com.selroren.carmod.packets.ServerboundStartEntityAnimationPacket;
import com.selroren.carmod.packets.ServerboundStopEntityAnimationPacket;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.zeith.hammeranims.api.animsys.ConfiguredAnimation;
import org.zeith.hammeranims.api.animsys.IAnimatedObject;
import org.zeith.hammerlib.net.Network;

public class STCarClientHelpers
{
    public static Entity getEntity(int id)
    {
        return Minecraft.m_91087_().f_91073_.m_6815_(id);
    }

    public static RegistryAccess getRegistryAccess()
    {
        return Minecraft.m_91087_().f_91073_.m_9598_();
    }

    public static void openBoostyScreen()
    {
        Minecraft.m_91087_().m_91152_(new BoostyScreen());
    }

    public static <T extends Entity & IAnimatedObject> void startEntityAnimation(T entity, String layer, ConfiguredAnimation animation)
    {
        // Only the animation, the layer name and the entity's numeric id go into the packet, and
        // nothing is started on the client here.
        Network.sendToServer(new ServerboundStartEntityAnimationPacket(animation, layer, entity.m_19879_()));
    }

    public static <T extends Entity & IAnimatedObject> void stopEntityAnimation(T entity, String layer)
    {
        Network.sendToServer(new ServerboundStopEntityAnimationPacket(layer, entity.m_19879_()));
    }

    public static void playSoundInEars(SoundEvent sound, float pitch, float volume)
    {
        Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119755_(sound, volume, pitch));
    }

    public static void playSound(double x, double y, double z, SoundEvent soundEvent, SoundSource source, float volume, float pitch, boolean useDelay)
    {
        // The distance is measured from the camera position, not from the player entity.
        var playerPos = Minecraft.m_91087_().f_91063_.m_109153_().m_90583_();
        // The value is a squared distance, which is why it is compared with 10 * 10 and
        // square-rooted below.
        double distance = playerPos.m_82531_(x, y, z);

        // Each call seeds the sound's random source from a new java.util.Random.
        var simpleSoundInstance = new SimpleSoundInstance(soundEvent, source, volume, pitch, RandomSource.m_216335_(new Random().nextLong()), x, y, z);

        // Far sounds are delayed in proportion to their distance from the camera
        if(useDelay && distance > 10 * 10)
        {
            var distanceRoot = Math.sqrt(distance);

            // Delay in seconds is distance divided by 40, and times 20 gives ticks. For example, a
            // squared distance of 10000 gives 100, then 2.5, then 50 ticks. Sounds within 10
            // units, or calls with useDelay false, play at once.
            double delay = (distanceRoot / 40);
            Minecraft.m_91087_().m_91106_().m_120369_(simpleSoundInstance, (int) (delay * 20));
        }
        else
        {
            Minecraft.m_91087_().m_91106_().m_120367_(simpleSoundInstance);
        }
    }

    public static boolean isSameAsClientPlayer(Player player)
    {
        // A reference comparison, so it is true only for the exact object held as the client's
        // player.
        return Minecraft.m_91087_().f_91074_ == player;
    }

    public static void addParticleWithScale(ParticleOptions data, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, float scale)
    {
        var particleEngine = Minecraft.m_91087_().f_91061_;

        var particle = particleEngine.m_107370_(data, x, y, z, xSpeed, ySpeed, zSpeed);
        particle.m_172260_(xSpeed, ySpeed, zSpeed);

        // The scale is passed only to SingleQuadParticle instances. Other particle types, and a
        // null result, are left as they are.
        if(particle instanceof SingleQuadParticle quadParticle)
        {
            quadParticle.m_6569_(scale);
        }
    }

    public static Level getClientLevel()
    {
        return Minecraft.m_91087_().f_91073_;
    }
}
