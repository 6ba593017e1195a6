// Stand-in for Minecraft's net.minecraft.world.entity.npc.VillagerTrades: the trade listings the mod makes, with what they offer.
package net.minecraft.world.entity.npc;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemLike;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class VillagerTrades {
    /** A trade: what the villager wants and what it gives. */
    public interface ItemListing {
        ItemStack wants();

        ItemStack gives();
    }

    public static class EmeraldForItems implements ItemListing {
        private final Item item;
        private final int cost;

        /**
         * maxUses and villagerXp are ignored, so trades here have no use limit or experience;
         * Minecraft's listing puts both into its offer.
         */
        public EmeraldForItems(ItemLike item, int cost, int maxUses, int villagerXp) {
            this.item = item.m_5456_();
            this.cost = cost;
        }

        public ItemStack wants() { return new ItemStack(item, cost); }

        public ItemStack gives() { return new ItemStack(Items.EMERALD); }
    }

    public static class ItemsForEmeralds implements ItemListing {
        private final ItemStack itemStack;
        private final int emeraldCost;

        public ItemsForEmeralds(Item item, int emeraldCost, int numberOfItems, int maxUses, int villagerXp) {
            this(new ItemStack(item), emeraldCost, numberOfItems, maxUses, villagerXp, 0.05F);
        }

        /**
         * maxUses, villagerXp and priceMultiplier are dropped here; Minecraft's keeps them in the
         * offer.
         */
        public ItemsForEmeralds(ItemStack itemStack, int emeraldCost, int numberOfItems, int maxUses, int villagerXp, float priceMultiplier) {
            this.itemStack = itemStack.m_41777_();
            this.itemStack.m_41764_(numberOfItems);
            this.emeraldCost = emeraldCost;
        }

        public ItemStack wants() { return new ItemStack(Items.EMERALD, emeraldCost); }

        public ItemStack gives() { return itemStack.m_41777_(); }
    }
}
