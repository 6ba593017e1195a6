/*
 * Defines the item form of a neon rod, wrapping one NeonRod value passed in at construction. On
 * the client, initializeClient hands the game a NeonRodRenderer, which reads the rod back through
 * getNeonRod to choose its colours. The donator check inherited from DonatorItem is answered only
 * from the rod's rainbow flag, and the tooltip gains one translated line after whatever the parent
 * adds.
 */
package com.selroren.carmod.content.items.neon_rod;

import com.selroren.carmod.content.entities.car.NeonRod;
import com.selroren.carmod.content.items.DonatorItem;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.Nullable;

public class NeonRodItem extends DonatorItem {
	/**
	 * Shared with NeonRodRenderer through getNeonRod; it is the only source of colour and rainbow
	 * state for both the renderer and the donator check.
	 */
	private NeonRod neonRod;
	
	public NeonRodItem(NeonRod neonRod) {
		super(new Item.Properties().m_41487_(1));
		this.neonRod = neonRod;
	}
	
	public NeonRod getNeonRod() {
		return neonRod;
	}
	
	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		super.initializeClient(consumer);
		consumer.accept(new IClientItemExtensions() {
			// Created once per extension object, so every draw of this item reuses one renderer
			// instead of building one per frame.
			NeonRodRenderer renderer = new NeonRodRenderer();
			
			@Override
			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				return renderer;
			}
		});
	}
	
	@Override
	public boolean shouldThrowOutIfNotDonator(ItemStack itemStack, ServerPlayer player) {
		// Only rainbow rods count as donator items; the stack and player are ignored, so a
		// plain-coloured rod is never thrown out.
		return neonRod.isRainbow();
		
	}
	
	@Override
	public void m_7373_(ItemStack itemStack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag flag) {
		super.m_7373_(itemStack, level, tooltipComponents, flag);
		// Appended after the parent's lines, so the neon rod key always shows last in the list.
		tooltipComponents.add(Component.m_237115_("stdrive.word.neon_rod"));
	}
}
