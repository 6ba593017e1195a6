// Stand-in for Minecraft's net.minecraft.world.item.crafting.ShapelessRecipe: matches when the grid holds exactly its ingredients, in any place.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShapelessRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    private final ItemStack result;
    private final List<Item> ingredients;

    public ShapelessRecipe(ResourceLocation id, ItemStack result, List<Item> ingredients) {
        this.id = id;
        this.result = result;
        this.ingredients = ingredients;
    }

    /**
     * Matches items one for one by identity; Minecraft's ingredients can each accept several items
     * or a tag.
     */
    @Override
    public boolean m_5818_(CraftingContainer container, Level level) {
        List<Item> left = new ArrayList<>(ingredients);
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (!stack.m_41619_() && !left.remove(stack.m_41720_())) return false;
        }
        return left.isEmpty();
    }

    @Override
    public ItemStack m_5874_(CraftingContainer container, RegistryAccess access) { return result.m_41777_(); }

    @Override
    public ResourceLocation m_6423_() { return id; }
}
