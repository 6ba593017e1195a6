// Stand-in for Minecraft's net.minecraft.world.level.ItemLike (kept beside Item).
package net.minecraft.world.item;

public interface ItemLike {
    Item m_5456_();
}
