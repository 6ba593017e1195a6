// Stand-in for Minecraft's net.minecraft.world.MenuProvider.
package net.minecraft.world;

import net.minecraft.world.inventory.MenuConstructor;

public interface MenuProvider extends MenuConstructor {
}
