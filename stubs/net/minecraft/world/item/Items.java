// Stand-in for Minecraft's net.minecraft.world.item.Items (the items the mod names, plus a few the host uses).
package net.minecraft.world.item;

public class Items {
    /**
     * A plain Item with no block here; Minecraft's air item is a block item for the air block.
     */
    public static final Item AIR = new Item(new Item.Properties());
    public static final Item f_42413_ = new Item(new Item.Properties());
    public static final Item f_42416_ = new Item(new Item.Properties());
    public static final Item f_42417_ = new Item(new Item.Properties());
    public static final Item f_151052_ = new Item(new Item.Properties());
    public static final Item f_42655_ = new Item(new Item.Properties());
    public static final Item EMERALD = new Item(new Item.Properties());
    public static final Item BOW = new BowItem(new Item.Properties().m_41503_(384));
    public static final Item CROSSBOW = new CrossbowItem(new Item.Properties().m_41503_(465));
    public static final Item FISHING_ROD = new FishingRodItem(new Item.Properties().m_41503_(64));
}
