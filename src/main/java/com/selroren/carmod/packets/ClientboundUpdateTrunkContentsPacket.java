package com.selroren.carmod.packets;

import com.selroren.carmod.content.entities.car.STCarEntity;
import com.selroren.carmod.util.STCarClientHelpers;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.inventory.PlayerEnderChestContainer;

import org.zeith.hammerlib.net.IPacket;
import org.zeith.hammerlib.net.MainThreaded;
import org.zeith.hammerlib.net.PacketContext;

/**
 * The ClientboundUpdateTrunkContentsPacket class is a packet that is sent from the server to clients
 * when the trunk contents of a car are changed. The packet contains information about the new trunk
 * contents and the entity ID of the car whose trunk contents have changed.
 */
@MainThreaded
public class ClientboundUpdateTrunkContentsPacket implements IPacket {

    /**
     * trunk is set only by the constructor and used only by write. clientData is set only by read
     * and used only by clientExecute.
     */
    private PlayerEnderChestContainer trunk;
    private ListTag clientData;
    private int entityId;

    public ClientboundUpdateTrunkContentsPacket(STCarEntity car) {
        this.trunk = car.getTrunk();
        this.entityId = car.m_19879_();
    }

    @Override
    public void write(FriendlyByteBuf output) {
        IPacket.super.write(output);
        ListTag trunkContents = trunk.m_7927_();
        CompoundTag modData = new CompoundTag();
        modData.m_128365_("inventory", trunkContents);
        // The byte written first is handed back by read as the second argument of m_128437_. Write
        // and read must keep byte, compound, int in this order.
        output.writeByte(trunkContents.m_7264_());
        output.m_130079_(modData);
        output.writeInt(entityId);
    }

    @Override
    public void read(FriendlyByteBuf input) {
        IPacket.super.read(input);
        byte tagType = input.readByte();
        CompoundTag modData = input.m_130260_();
        this.clientData = modData.m_128437_("inventory", tagType);
        entityId = input.readInt();
    }

    @Override
    public void clientExecute(PacketContext ctx) {
        IPacket.super.clientExecute(ctx);
        // If no entity with this id is found, or it is not an STCarEntity, the update is dropped.
        if(STCarClientHelpers.getEntity(entityId) instanceof STCarEntity stCarEntity) {
            stCarEntity.getTrunk().m_7797_(clientData);
        }
    }
}
