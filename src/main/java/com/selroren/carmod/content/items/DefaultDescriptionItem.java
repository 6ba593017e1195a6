/*
 * Item base that holds one fixed description component and puts it first in every tooltip, ahead
 * of whatever lines the parent item adds.
 */
package com.selroren.carmod.content.items;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class DefaultDescriptionItem extends Item {
    private Component description;

    public DefaultDescriptionItem(Component description, Properties properties) {
        super(properties);
        this.description = description;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        // Adding before the super call keeps the description on top. Subclasses that call super
        // first append their own lines after it.
        tooltipComponents.add(description.m_6881_());

        super.m_7373_(stack, context, tooltipComponents, tooltipFlag);
    }
}
