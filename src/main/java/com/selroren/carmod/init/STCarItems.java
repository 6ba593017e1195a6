/*
 * Registers the mod's items under the stdrive namespace through a Forge DeferredRegister. The
 * items are plain described items, tools, two block items and a set of neon rod items. Every entry
 * is a supplier, so no item is built when this class loads. Forge runs the suppliers once the
 * ITEMS register is attached and the item registry fires, and each RegistryObject field resolves
 * only after that. Two suppliers read blocks from STCarBlocks, so they rely on blocks being
 * registered before items.
 */
package com.selroren.carmod.init;

import com.selroren.carmod.content.entities.car.NeonRod;
import com.selroren.carmod.content.items.CarWrench;
import com.selroren.carmod.content.items.DefaultDescriptionItem;
import com.selroren.carmod.content.items.FuelCanisterItem;
import com.selroren.carmod.content.items.SprayPaintItem;
import com.selroren.carmod.content.items.neon_rod.NeonRodItem;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class STCarItems
{
    /**
     * This namespace prefixes every id below, so the keys item becomes stdrive:car_keys. Changing
     * it, or any id string, orphans those items in existing saves and breaks resources looked up
     * by id.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "stdrive");

    /**
     * The field name and the registered id car_keys differ. The game sees only the id, so renaming
     * the field is harmless while renaming the id is not.
     */
    public static final RegistryObject<Item> APOCALYPSE_CAR_KEYS = ITEMS.register("car_keys", () -> new DefaultDescriptionItem(Component.m_237115_("stdrive.item_description.car_key"), new Item.Properties()));
    /**
     * The constructor reference is itself the supplier, so CarWrench must keep a no-argument
     * constructor.
     */
    public static final RegistryObject<Item> CAR_WRENCH = ITEMS.register("car_wrench", CarWrench::new);
    public static final RegistryObject<Item> FUEL_CANISTER = ITEMS.register("fuel_canister", () -> new FuelCanisterItem(new Item.Properties(), 500));
    public static final RegistryObject<Item> REPAIR_KIT = ITEMS.register("repair_kit", () -> new DefaultDescriptionItem(Component.m_237115_("stdrive.item_description.repair_kit"), new Item.Properties().m_41487_(1)));

    /**
     * STCarBlocks.CAR_MASTER_STATION.get() has to stay inside the lambda, because a block
     * RegistryObject throws when read before block registration has filled it.
     */
    public static final RegistryObject<Item> CAR_MASTER_STATION = ITEMS.register("car_master_station", () -> new BlockItem(STCarBlocks.CAR_MASTER_STATION.get(), new Item.Properties()));
    public static final RegistryObject<Item> GARAGE_DOOR = ITEMS.register("garage_door", () -> new BlockItem(STCarBlocks.GARAGE_DOOR.get(), new Item.Properties()));

    public static final RegistryObject<Item> SPRAY_PAINT = ITEMS.register("spray_paint", () -> new SprayPaintItem(new Item.Properties().m_41487_(1)));

    /**
     * Each coloured rod passes three whole-number values and false to NeonRod, and its NeonRod is
     * created only when Forge runs this supplier during registration.
     */
    public static final RegistryObject<Item> NEON_ROD_RED = ITEMS.register("neon_rod_red", () -> new NeonRodItem(new NeonRod(207, 67, 62, false)));
    public static final RegistryObject<Item> NEON_ROD_GREEN = ITEMS.register("neon_rod_green", () -> new NeonRodItem(new NeonRod(73, 106, 24, false)));
    public static final RegistryObject<Item> NEON_ROD_BLUE = ITEMS.register("neon_rod_blue", () -> new NeonRodItem(new NeonRod(51, 93, 193, false)));
    public static final RegistryObject<Item> NEON_ROD_BROWN = ITEMS.register("neon_rod_brown", () -> new NeonRodItem(new NeonRod(121, 69, 33, false)));
    public static final RegistryObject<Item> NEON_ROD_CYAN = ITEMS.register("neon_rod_cyan", () -> new NeonRodItem(new NeonRod(59, 140, 174, false)));
    public static final RegistryObject<Item> NEON_ROD_GRAY = ITEMS.register("neon_rod_gray", () -> new NeonRodItem(new NeonRod(149, 149, 149, false)));
    public static final RegistryObject<Item> NEON_ROD_LIGHT_GRAY = ITEMS.register("neon_rod_light_gray", () -> new NeonRodItem(new NeonRod(198, 198, 198, false)));
    public static final RegistryObject<Item> NEON_ROD_LIME = ITEMS.register("neon_rod_lime", () -> new NeonRodItem(new NeonRod(129, 209, 28, false)));
    public static final RegistryObject<Item> NEON_ROD_MAGENTA = ITEMS.register("neon_rod_magenta", () -> new NeonRodItem(new NeonRod(216, 121, 210, false)));
    public static final RegistryObject<Item> NEON_ROD_ORANGE = ITEMS.register("neon_rod_orange", () -> new NeonRodItem(new NeonRod(241, 177, 62, false)));
    public static final RegistryObject<Item> NEON_ROD_PINK = ITEMS.register("neon_rod_pink", () -> new NeonRodItem(new NeonRod(244, 178, 211, false)));
    public static final RegistryObject<Item> NEON_ROD_PURPLE = ITEMS.register("neon_rod_purple", () -> new NeonRodItem(new NeonRod(162, 82, 204, false)));
    public static final RegistryObject<Item> NEON_ROD_WHITE = ITEMS.register("neon_rod_white", () -> new NeonRodItem(new NeonRod(252, 252, 252, false)));
    public static final RegistryObject<Item> NEON_ROD_YELLOW = ITEMS.register("neon_rod_yellow", () -> new NeonRodItem(new NeonRod(228, 228, 41, false)));
    public static final RegistryObject<Item> NEON_ROD_LIGHT_BLUE = ITEMS.register("neon_rod_light_blue", () -> new NeonRodItem(new NeonRod(141, 183, 241, false)));

    /**
     * This is the only rod that passes true as its last argument, and its three numeric arguments
     * are all 0.0F.
     */
    public static final RegistryObject<Item> NEON_ROD_RAINBOW = ITEMS.register("neon_rod_rainbow", () -> new NeonRodItem(new NeonRod(0.0F, 0.0F, 0.0F, true)));
}
