// Stand-in for Minecraft's net.minecraft.world.entity.LivingEntity: health, attributes, hands, item use, the ridden travel path, death.
package net.minecraft.world.entity;

import java.util.ArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;

public abstract class LivingEntity extends Entity {
    public float f_20883_, f_20884_, f_20885_, f_20886_;
    public float f_20900_, f_20901_, f_20902_;
    public int f_20919_;
    private final AttributeMap attributes;
    private float health;
    private boolean dead;
    private float speed;
    private ItemStack mainHand = ItemStack.f_41583_, offHand = ItemStack.f_41583_;
    protected ItemStack useItem = ItemStack.f_41583_;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    protected int useItemRemaining;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = new AttributeMap(DefaultAttributes.m_22297_(type));
        health = (float) m_21133_(net.minecraft.world.entity.ai.attributes.Attributes.f_22276_);
    }

    public static net.minecraft.world.entity.ai.attributes.AttributeSupplier.Builder m_21183_() {
        return net.minecraft.world.entity.ai.attributes.AttributeSupplier.m_22244_().m_22266_(net.minecraft.world.entity.ai.attributes.Attributes.f_22276_).m_22266_(net.minecraft.world.entity.ai.attributes.Attributes.f_22279_);
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!useItem.m_41619_()) {
            if (m_21120_(usedHand).m_41720_() != useItem.m_41720_()) m_5810_();
            else {
                useItem = m_21120_(usedHand);
                useItem.m_41720_().m_5929_(m_9236_(), this, useItem, useItemRemaining);
                // Reaching zero only stops use; Minecraft completes it on the server through the
                // item's finishUsingItem.
                if (--useItemRemaining <= 0) m_5810_();
            }
        }
        if (m_21224_()) m_6153_();
        f_20884_ = f_20883_;
        f_20886_ = f_20885_;
        m_8107_();
    }

    /** vanilla aiStep: the ridden path when a player controls this entity, plain travel otherwise. */
    public void m_8107_() {
        Vec3 input = new Vec3(f_20900_, f_20901_, f_20902_);
        if (m_6688_() instanceof Player player && m_6084_()) {
            Vec3 ridden = m_274312_(player, input);
            m_274498_(player, ridden);
            // When not simulated here this does nothing; Minecraft's travelRidden zeroes the
            // motion instead.
            if (m_21515_()) {
                m_7910_(m_245547_(player));
                m_7023_(ridden);
            }
        } else {
            m_7910_((float) m_21133_(net.minecraft.world.entity.ai.attributes.Attributes.f_22279_));
            m_7023_(input);
        }
    }

    /** True where this side simulates the entity: the client for what its player drives, the server otherwise. */
    public boolean m_21515_() {
        LivingEntity controller = m_6688_();
        if (controller instanceof Player player) return player.isLocalPlayer();
        return !m_9236_().f_46443_;
    }

    /** Plain physics: motion is the input turned by the yaw and scaled by the speed, added to the position. */
    public void m_7023_(Vec3 travel) {
        // No gravity, friction or collision, which Minecraft's travel applies.
        if (!m_21515_() || m_20159_()) return;
        float sin = Mth.m_14031_(m_146908_() * ((float) Math.PI / 180F));
        float cos = Mth.m_14089_(m_146908_() * ((float) Math.PI / 180F));
        Vec3 motion = new Vec3(travel.f_82479_ * cos - travel.f_82481_ * sin, 0, travel.f_82481_ * cos + travel.f_82479_ * sin).m_82490_(speed);
        if (f_19812_) {
            motion = motion.m_82549_(m_20184_());
            f_19812_ = false;
        }
        m_20256_(motion);
        m_146884_(m_20182_().m_82549_(motion));
    }

    protected Vec3 m_274312_(Player player, Vec3 travelVector) { return travelVector; }

    protected void m_274498_(Player player, Vec3 travelVector) {
    }

    protected float m_245547_(Player player) { return m_6113_(); }

    public float m_6113_() { return speed; }

    public void m_7910_(float speed) { this.speed = speed; }

    public void m_5618_(float yBodyRot) { f_20883_ = yBodyRot; }

    public AttributeMap m_21204_() { return attributes; }

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.m_22146_(attribute); }

    public double m_21133_(Attribute attribute) { return attributes.m_22181_(attribute); }

    public float m_21223_() { return health; }

    public void m_21153_(float health) { this.health = Mth.m_14036_(health, 0, m_21233_()); }

    public float m_21233_() { return (float) m_21133_(net.minecraft.world.entity.ai.attributes.Attributes.f_22276_); }

    public boolean m_21224_() { return health <= 0.0F; }

    @Override
    public boolean m_6084_() { return !m_213877_() && health > 0.0F; }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Only subtracts; Minecraft's hurt also applies armor, invulnerability ticks and Forge's
        // damage events.
        if (m_9236_().f_46443_ || m_21224_()) return false;
        m_21153_(health - amount);
        if (m_21224_()) m_6667_(source);
        return true;
    }

    @Override
    public void m_6074_() { m_6469_(m_9236_().m_269111_().genericKill(), Float.MAX_VALUE); }

    public void m_6667_(DamageSource source) {
        // No LivingDeathEvent is posted; in Forge a listener can cancel the death before dead is
        // set.
        if (m_213877_() || dead) return;
        dead = true;
        if (!m_9236_().f_46443_) m_6668_(source);
        m_9236_().m_7605_(this, (byte) 3);
    }

    protected void m_6668_(DamageSource source) {
    }

    protected void m_6153_() {
        // Runs on both sides here; Minecraft removes the entity after 20 death ticks only on the
        // server.
        if (++f_20919_ >= 20 && !m_213877_()) m_142687_(RemovalReason.KILLED);
    }

    /**
     * Accepts and drops the effect; Minecraft stores it and reports whether it was added.
     */
    public boolean m_147207_(MobEffectInstance effect, Entity source) { return true; }

    public boolean m_142066_() { return true; }

    public boolean m_6072_() { return true; }

    public void m_20221_(BlockPos pos) {
    }

    protected void m_6138_() {
    }

    protected void m_7324_(Entity entity) { entity.m_7334_(this); }

    public Vec3 m_7688_(LivingEntity passenger) { return new Vec3(m_20185_(), m_20186_() + m_20206_(), m_20189_()); }

    @Override
    public void m_8127_() {
        Entity vehicle = m_20202_();
        super.m_8127_();
        // Runs on both sides here; Minecraft repositions the dismounted entity only on the server.
        if (vehicle != null && vehicle.m_20202_() == null) {
            Vec3 pos = vehicle instanceof LivingEntity living ? living.m_7688_(this) : vehicle.m_20182_();
            m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, m_146908_(), m_146909_());
        }
    }

    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? m_21205_() : offHand; }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) setMainHand(stack);
        else offHand = stack;
    }

    public ItemStack m_21205_() { return mainHand; }

    protected void setMainHand(ItemStack stack) { mainHand = stack; }

    /**
     * m_6168_, m_6844_ and m_8061_ are abstract in Minecraft; here they track only the main hand.
     */
    public Iterable<ItemStack> m_6168_() { return new ArrayList<>(); }

    public ItemStack m_6844_(EquipmentSlot slot) { return slot == EquipmentSlot.MAINHAND ? m_21205_() : ItemStack.f_41583_; }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) setMainHand(stack);
    }

    public HumanoidArm m_5737_() { return HumanoidArm.RIGHT; }

    /** Starts using the held item unless a LivingEntityUseItemEvent.Start listener cancels it or the duration is 0 or less, as Forge does. */
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        LivingEntityUseItemEvent.Start event = new LivingEntityUseItemEvent.Start(this, stack, stack.m_41779_());
        if (MinecraftForge.EVENT_BUS.post(event) || event.getDuration() <= 0) return;
        useItem = stack;
        usedHand = hand;
        useItemRemaining = event.getDuration();
    }

    public boolean m_6117_() { return !useItem.m_41619_(); }

    public InteractionHand m_7655_() { return usedHand; }

    public void m_5810_() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }
}
