// Stand-in for Minecraft's net.minecraft.world.entity.player.Player: inventory-backed hands (main and off hand), creative flag, menus, inventory ticks.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final String name;
    private boolean creative;
    public AbstractContainerMenu f_36096_;
    private int containerCounter;

    public Player(Level level, UUID uuid, String name) {
        super(EntityType.PLAYER, level);
        m_20084_(uuid);
        this.name = name;
    }

    /** Host: whether this player is the one the local client controls. */
    public boolean isLocalPlayer() { return false; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        inventory.tick();
    }

    public Inventory m_150109_() { return inventory; }

    @Override
    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? m_21205_() : inventory.offhand[0]; }

    @Override
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) setMainHand(stack);
        else inventory.offhand[0] = stack;
    }

    @Override
    public ItemStack m_21205_() { return inventory.m_36056_(); }

    @Override
    protected void setMainHand(ItemStack stack) { inventory.m_6836_(inventory.f_35977_, stack); }

    public boolean m_36356_(ItemStack stack) { return inventory.m_36054_(stack); }

    public boolean m_7500_() { return creative; }

    public void setCreative(boolean creative) { this.creative = creative; }

    /**
     * Opens the menu here with an ever-growing id; Minecraft's base Player opens nothing, and
     * ServerPlayer cycles ids from 1 to 100 and sends an open packet.
     */
    public OptionalInt m_5893_(MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        f_36096_ = provider.m_7208_(++containerCounter, inventory, this);
        return OptionalInt.of(containerCounter);
    }

    @Override
    public Component m_7755_() { return Component.m_237113_(name); }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }
}
