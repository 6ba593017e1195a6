/*
 * Registers the mod's one creative tab. When the tab is built it takes its icon and entries from
 * the item and block registers, so those must have been registered before the game builds tab
 * contents. The entries lambda adds fixed items first, then one spray paint stack per default
 * paint.
 */
package com.selroren.carmod.init;

import com.selroren.carmod.content.entities.car.CarPaint;
import com.selroren.carmod.content.items.SprayPaintItem;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;

public class STCarCreativeTabs {
	public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, "stdrive");
	
	public static final Supplier<CreativeModeTab> MAIN_TAB = TABS.register("main", () -> {
		// The icon is supplied lazily as the default stack of the apocalypse car keys, so it is
		// only resolved once registries are filled.
		return CreativeModeTab.builder().m_257737_(() -> {
			return STCarItems.APOCALYPSE_CAR_KEYS.get().m_7968_();
		}).m_257941_(Component.m_237115_("stdrive.word.main_tab")).m_257501_((parameters, output) -> {
			// Entries appear in the tab in the order they are added here.
			output.m_246326_(STCarItems.APOCALYPSE_CAR_KEYS.get());
			output.m_246326_(STCarItems.FUEL_CANISTER.get());
			output.m_246326_(STCarItems.REPAIR_KIT.get());
			output.m_246326_(STCarBlocks.CAR_MASTER_STATION.get());
			output.m_246326_(STCarBlocks.GARAGE_DOOR.get());
			output.m_246326_(STCarItems.CAR_WRENCH.get());
			// Each neon rod colour is its own registered item, so every colour needs its own line
			// here.
			output.m_246326_(STCarItems.NEON_ROD_RED.get());
			output.m_246326_(STCarItems.NEON_ROD_GREEN.get());
			output.m_246326_(STCarItems.NEON_ROD_BLUE.get());
			output.m_246326_(STCarItems.NEON_ROD_BROWN.get());
			output.m_246326_(STCarItems.NEON_ROD_CYAN.get());
			output.m_246326_(STCarItems.NEON_ROD_GRAY.get());
			output.m_246326_(STCarItems.NEON_ROD_LIGHT_GRAY.get());
			output.m_246326_(STCarItems.NEON_ROD_LIME.get());
			output.m_246326_(STCarItems.NEON_ROD_MAGENTA.get());
			output.m_246326_(STCarItems.NEON_ROD_ORANGE.get());
			output.m_246326_(STCarItems.NEON_ROD_PINK.get());
			output.m_246326_(STCarItems.NEON_ROD_PURPLE.get());
			output.m_246326_(STCarItems.NEON_ROD_WHITE.get());
			output.m_246326_(STCarItems.NEON_ROD_YELLOW.get());
			output.m_246326_(STCarItems.NEON_ROD_LIGHT_BLUE.get());
			
			// One stack is added for each entry in CarPaint.DEFAULT. An empty DEFAULT adds no
			// spray paint at all.
			for(CarPaint carPaint : CarPaint.DEFAULT) {
				// A fresh default stack is made on every loop pass, so each paint is written onto
				// its own stack and not onto a shared one.
				ItemStack sprayPaint = STCarItems.SPRAY_PAINT.get().m_7968_();
				SprayPaintItem.setCarPaint(sprayPaint, carPaint);
				// The stack overload is used because the paint stored on the stack is what tells
				// the entries apart.
				output.m_246342_(sprayPaint);
			}
		}).m_257652_();
	});
}
