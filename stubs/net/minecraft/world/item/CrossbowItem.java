// Stand-in for Minecraft's net.minecraft.world.item.CrossbowItem.
package net.minecraft.world.item;

/**
 * Lacks Minecraft's charge-then-fire use and its charge-based use duration.
 */
public class CrossbowItem extends ProjectileWeaponItem {
    public CrossbowItem(Properties properties) { super(properties); }
}
