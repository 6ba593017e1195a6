package com.selroren.carmod.packets;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

import org.zeith.hammeranims.api.animsys.ConfiguredAnimation;
import org.zeith.hammeranims.api.animsys.IAnimatedObject;
import org.zeith.hammerlib.net.IPacket;
import org.zeith.hammerlib.net.MainThreaded;
import org.zeith.hammerlib.net.PacketContext;

/**
 * ServerboundStartEntityAnimationPacket is a class that represents a packet sent from the client to the server
 * to start an animation on an entity.
 */
@MainThreaded
public class ServerboundStartEntityAnimationPacket implements IPacket {

    private int entityId;
    private String layerName;
    private ConfiguredAnimation configuredAnimation;

    /**
     * Constructs a new ServerboundStartEntityAnimationPacket instance with the specified animation, layer name and entity ID.
     *
     * @param animation The animation to start on the entity.
     * @param layer     The name of the layer to apply the animation to.
     * @param entityId  The entity ID of the entity to start the animation on.
     */
    public ServerboundStartEntityAnimationPacket(ConfiguredAnimation animation, String layer, int entityId) {
        // Only the id, layer and animation travel. The id is resolved on the server in the
        // sender's level.
        this.configuredAnimation = animation;
        this.layerName = layer;
        this.entityId = entityId;
    }

    /**
     * Writes the packet data to a buffer for sending to the server.
     *
     * @param output The buffer to write the packet data to.
     */
    @Override
    public void write(FriendlyByteBuf output) {
        IPacket.super.write(output);
        output.writeInt(entityId);
        output.m_130070_(this.layerName);
        // The animation is sent as the tag from serializeNBT, after the int id and the layer
        // string. Read consumes the same three in this order.
        CompoundTag tag = this.configuredAnimation.serializeNBT();
        output.m_130079_(tag);
    }

    /**
     * Reads the packet data from a buffer sent by the client.
     *
     * @param input The buffer to read the packet data from.
     */
    @Override
    public void read(FriendlyByteBuf input) {
        IPacket.super.read(input);
        this.entityId = input.readInt();
        this.layerName = input.m_130277_();
        // deserializeNBT works on an existing instance, so a fresh noAnimation() is created first
        // and then given the received tag.
        this.configuredAnimation = ConfiguredAnimation.noAnimation();
        this.configuredAnimation.deserializeNBT(input.m_130260_());
    }

    /**
     * Handles server-side execution of the packet.
     *
     * @param ctx The context in which the packet is being executed.
     */
    @Override
    public void serverExecute(PacketContext ctx) {
        IPacket.super.serverExecute(ctx);

        ServerLevel level = (ServerLevel) ctx.getSender().m_9236_();
        Entity entity = level.m_6815_(entityId);

        // Ids that are not found, or whose entity does not implement IAnimatedObject, are ignored.
        // Otherwise the animation starts on the named layer.
        if (entity instanceof IAnimatedObject animatedObject) {
            animatedObject.getAnimationSystem().startAnimationAt(this.layerName, this.configuredAnimation);
        }
    }
}
