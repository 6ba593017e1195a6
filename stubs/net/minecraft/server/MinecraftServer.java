// Stand-in for Minecraft's net.minecraft.server.MinecraftServer: the integrated server's registries and recipes.
package net.minecraft.server;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.crafting.RecipeManager;

public class MinecraftServer {
    private final RecipeManager recipeManager = new RecipeManager();

    public RegistryAccess m_206579_() { return RegistryAccess.INSTANCE; }

    public RecipeManager m_129894_() { return recipeManager; }
}
