// Stand-in for Minecraft's net.minecraft.world.entity.Entity: position, motion, rotation, passengers, fire, saving; plain physics.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private int id = ENTITY_COUNTER.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private final EntityType<?> type;
    private Level level;
    public double f_19854_, f_19855_, f_19856_;
    public float f_19859_, f_19860_;
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot, xRot;
    public boolean f_19812_;
    public int f_19797_;
    public float f_19789_;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    protected final SynchedEntityData f_19804_;
    private final List<Entity> passengers = new ArrayList<>();
    private Entity vehicle;
    private int remainingFireTicks;
    private RemovalReason removalReason;
    private boolean shiftKeyDown;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
    }

    protected abstract void m_8097_();

    protected void m_7378_(CompoundTag tag) {
    }

    protected void m_7380_(CompoundTag tag) {
    }

    public void m_8119_() {
        f_19854_ = m_20185_();
        f_19855_ = m_20186_();
        f_19856_ = m_20189_();
        f_19859_ = yRot;
        f_19860_ = xRot;
        f_19797_++;
        if (m_20077_()) {
            m_7311_(300);
            if (!level.f_46443_) m_6469_(level.m_269111_().lava(), 4.0F);
        }
        // Only counts down; Minecraft also deals 1 fire damage every 20 ticks outside lava.
        if (remainingFireTicks > 0) remainingFireTicks--;
    }

    /** Ticks a passenger: it moves with its vehicle, then the vehicle seats it. */
    public void m_6083_() {
        // Copies the vehicle's motion; Minecraft's rideTick sets the passenger's motion to zero
        // instead.
        m_20256_(vehicle.m_20184_());
        m_8119_();
        if (vehicle != null) vehicle.m_19956_(this, Entity::m_6034_);
    }

    protected void m_19956_(Entity passenger, MoveFunction function) {
        // Omits the passenger's own riding offset, which Minecraft adds to the seat at 0.75 of
        // height.
        function.accept(passenger, m_20185_(), m_20186_() + m_20206_() * 0.75, m_20189_());
    }

    public Level m_9236_() { return level; }

    public void setLevel(Level level) { this.level = level; }

    public int m_19879_() { return id; }

    public void m_20234_(int id) { this.id = id; }

    public UUID m_20148_() { return uuid; }

    public void m_20084_(UUID uuid) { this.uuid = uuid; }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityType<T> m_6095_() { return (EntityType<T>) type; }

    public double m_20185_() { return position.f_82479_; }

    public double m_20186_() { return position.f_82480_; }

    public double m_20189_() { return position.f_82481_; }

    public Vec3 m_20182_() { return position; }

    public void m_6034_(double x, double y, double z) { position = new Vec3(x, y, z); }

    public void m_146884_(Vec3 pos) { m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }

    /** Moves the entity and makes the move the start of interpolation (a teleport). */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        f_19854_ = x;
        f_19855_ = y;
        f_19856_ = z;
        m_146922_(yRot);
        m_146926_(xRot);
        f_19859_ = yRot;
        f_19860_ = xRot;
    }

    public BlockPos m_20183_() { return BlockPos.m_274446_(position); }

    public BlockPos m_20097_() { return BlockPos.m_274446_(position.m_82520_(0, -0.2, 0)); }

    public float m_20205_() { return type.width; }

    public float m_20206_() { return type.height; }

    public AABB m_20191_() {
        double w = m_20205_() / 2.0;
        return new AABB(m_20185_() - w, m_20186_(), m_20189_() - w, m_20185_() + w, m_20186_() + m_20206_(), m_20189_() + w);
    }

    public float m_146908_() { return yRot; }

    public void m_146922_(float yRot) { this.yRot = yRot; }

    public float m_146909_() { return xRot; }

    public void m_146926_(float xRot) { this.xRot = xRot; }

    public float m_5675_(float partialTick) { return Mth.m_14179_(partialTick, f_19859_, yRot); }

    public Vec3 m_20154_() {
        float f = xRot * ((float) Math.PI / 180F);
        float g = -yRot * ((float) Math.PI / 180F);
        return new Vec3(Math.sin(g) * Math.cos(f), -Math.sin(f), Math.cos(g) * Math.cos(f));
    }

    public float m_20192_() { return m_20206_() * 0.85F; }

    public Vec3 m_146892_() { return new Vec3(m_20185_(), m_20186_() + m_20192_(), m_20189_()); }

    public Vec3 m_20299_(float partialTick) {
        return new Vec3(Mth.m_14139_(partialTick, f_19854_, m_20185_()), Mth.m_14139_(partialTick, f_19855_, m_20186_()) + m_20192_(), Mth.m_14139_(partialTick, f_19856_, m_20189_()));
    }

    public Vec3 m_7398_(float partialTick) { return m_20299_(partialTick).m_82520_(0, -m_20192_() * 0.3, 0); }

    protected Vec3 m_7939_() { return new Vec3(0.0, m_20192_(), m_20205_() * 0.4F); }

    public Vec3 m_245894_(float partialTick) { return m_7939_(); }

    public Vec3 m_20184_() { return deltaMovement; }

    public void m_20256_(Vec3 motion) { deltaMovement = motion; }

    public float m_20270_(Entity other) { return (float) position.m_82554_(other.position); }

    public float m_213856_() { return level.brightness; }

    public List<Entity> m_20197_() { return passengers; }

    public Entity m_146895_() { return passengers.isEmpty() ? null : passengers.get(0); }

    public Entity m_20202_() { return vehicle; }

    public boolean m_20159_() { return vehicle != null; }

    public LivingEntity m_6688_() { return null; }

    protected boolean m_7310_(Entity passenger) { return passengers.isEmpty(); }

    public boolean m_7998_(Entity vehicle, boolean force) {
        // No check for a vehicle that already rides on this entity; Minecraft's startRiding
        // refuses such a loop.
        if (vehicle == this.vehicle || (!force && !vehicle.m_7310_(this))) return false;
        if (this.vehicle != null) m_8127_();
        this.vehicle = vehicle;
        vehicle.m_20348_(this);
        return true;
    }

    protected void m_20348_(Entity passenger) { passengers.add(passenger); }

    protected void m_20351_(Entity passenger) { passengers.remove(passenger); }

    public void m_8127_() {
        if (vehicle != null) {
            Entity v = vehicle;
            vehicle = null;
            v.m_20351_(this);
        }
    }

    public boolean m_6084_() { return !m_213877_(); }

    public boolean m_6060_() { return remainingFireTicks > 0; }

    public void m_7311_(int ticks) { remainingFireTicks = ticks; }

    /**
     * Checks only the block at the feet; Minecraft measures lava over the bounding box.
     */
    public boolean m_20077_() { return level.m_6425_(m_20183_()).m_192917_(Fluids.LAVA); }

    public boolean m_20069_() { return level.m_6425_(m_20183_()).m_192917_(Fluids.f_76193_); }

    public boolean m_6047_() { return shiftKeyDown; }

    public void m_20260_(boolean down) { shiftKeyDown = down; }

    /**
     * Gives the type's name as a literal; Minecraft gives a custom name or the type's translated
     * description.
     */
    public Component m_7755_() { return Component.m_237113_(type.toString()); }

    public void m_213846_(Component message) {
    }

    public boolean m_6469_(DamageSource source, float amount) { return false; }

    public void m_6074_() { m_142687_(RemovalReason.KILLED); }

    public void m_142687_(RemovalReason reason) {
        if (removalReason == null) removalReason = reason;
        // Always leaves the vehicle; Minecraft stops riding only for reasons that destroy the
        // entity, such as KILLED or DISCARDED.
        m_20153_();
        new ArrayList<>(passengers).forEach(Entity::m_8127_);
    }

    public void m_20153_() { m_8127_(); }

    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }

    public boolean m_213877_() { return removalReason != null; }

    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) { return false; }

    protected void m_7840_(double y, boolean onGround, BlockState state, BlockPos pos) {
        if (onGround) {
            // Calls m_142535_ directly; Minecraft goes through the landed block's fallOn, which
            // can change the multiplier.
            if (f_19789_ > 0.0F) m_142535_(f_19789_, 1.0F, level.m_269111_().m_268989_());
            f_19789_ = 0.0F;
        } else if (y < 0.0) {
            f_19789_ -= (float) y;
        }
    }

    /** Host: the entity lands after falling the given distance. */
    public void fall(float distance) {
        f_19789_ = distance;
        m_7840_(0, true, level.m_8055_(m_20097_()), m_20097_());
    }

    public void m_7334_(Entity entity) {
    }

    public void m_5997_(double x, double y, double z) {
        m_20256_(deltaMovement.m_82520_(x, y, z));
        f_19812_ = true;
    }

    public boolean m_7337_(Entity entity) { return false; }

    public boolean m_5829_() { return false; }

    public InteractionResult m_7111_(Player player, Vec3 hitPos, InteractionHand hand) { return InteractionResult.PASS; }

    public InteractionResult m_6096_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public void m_7350_(EntityDataAccessor<?> accessor) {
    }

    public SynchedEntityData m_20088_() { return f_19804_; }

    public void m_6457_(ServerPlayer player) {
    }

    public void m_6452_(ServerPlayer player) {
    }

    public int m_287157_() { return 0; }

    public float m_274421_() { return 0.6F; }

    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    /** Saves the entity as vanilla's saveWithoutId does. */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128365_("Pos", doubles(m_20185_(), m_20186_(), m_20189_()));
        tag.m_128365_("Motion", doubles(deltaMovement.f_82479_, deltaMovement.f_82480_, deltaMovement.f_82481_));
        // Separate Yaw and Pitch floats; Minecraft writes both in one Rotation list and Fire as a
        // short.
        tag.m_128350_("Yaw", yRot);
        tag.m_128350_("Pitch", xRot);
        tag.m_128362_("UUID", uuid);
        tag.m_128405_("Fire", remainingFireTicks);
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        net.minecraft.nbt.ListTag pos = tag.m_128437_("Pos", 6);
        net.minecraft.nbt.ListTag motion = tag.m_128437_("Motion", 6);
        // No finite check; Minecraft's load throws on a non-finite position or rotation.
        m_7678_(pos.m_128772_(0), pos.m_128772_(1), pos.m_128772_(2), tag.m_128457_("Yaw"), tag.m_128457_("Pitch"));
        // Kept as read; Minecraft zeroes each motion component larger than 10 in size.
        deltaMovement = new Vec3(motion.m_128772_(0), motion.m_128772_(1), motion.m_128772_(2));
        uuid = tag.m_128342_("UUID");
        remainingFireTicks = tag.m_128451_("Fire");
        m_7378_(tag);
    }

    private static net.minecraft.nbt.ListTag doubles(double... values) {
        net.minecraft.nbt.ListTag list = new net.minecraft.nbt.ListTag();
        for (double v : values) list.add(net.minecraft.nbt.DoubleTag.m_128500_(v));
        return list;
    }

    public enum RemovalReason { KILLED, DISCARDED, UNLOADED_TO_CHUNK, CHANGED_DIMENSION }

    @FunctionalInterface
    public interface MoveFunction {
        void accept(Entity entity, double x, double y, double z);
    }
}
