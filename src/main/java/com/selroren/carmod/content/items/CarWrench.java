/*
 * Single-stack wrench that lets a car's owner take out the car's neon rod item, returning true
 * only when a rod was present and removed.
 */
package com.selroren.carmod.content.items;

import com.selroren.carmod.STDriveTags;
import com.selroren.carmod.content.entities.car.STCarEntity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class CarWrench extends DefaultDescriptionItem {
    public CarWrench() {
        super(Component.m_237115_("stdrive.word.car_wrench"), new Item.Properties().m_41487_(1));
    }

    public boolean useOnCar(Player user, STCarEntity stCarEntity, Vec3 usePos) {
        // Non-owners get false, and the car is left unchanged.
        if (!stCarEntity.checkOwner(user)) return false;

        ItemStack rod = stCarEntity.getNeonRodItem();

        if (rod != null) {
            // Rods with the sponsor tag are discarded. Other rods go to the user, and when
            // m_36356_ returns false they are spawned as an item entity at the user's position
            // instead.
            if (!rod.m_204117_(STDriveTags.SPONSOR_ITEM) && !user.m_36356_(rod)) {
                ItemEntity item = new ItemEntity(stCarEntity.m_9236_(), user.m_20185_(), user.m_20186_(), user.m_20189_(), rod);
                item.m_32060_();
                stCarEntity.m_9236_().m_7967_(item);
            }
            // The rod slot is cleared whenever a rod existed, including in the sponsor case where
            // nothing is handed back.
            stCarEntity.setNeonRodItem(ItemStack.f_41583_);
            return true;
        }
        return false;
    }
}
