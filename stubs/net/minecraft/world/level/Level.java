// Stand-in for Minecraft's net.minecraft.world.level.Level: blocks by position (air by default), block entities, entities by id; records sounds, explosions and destroyed blocks.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements BlockGetter {
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    /** Host: the light-dependent value entities report (spiders hunt below 0.5). */
    public float brightness = 1.0F;
    private long gameTime;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final DamageSources damageSources = new DamageSources();
    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<Explosion> explosions = new ArrayList<>();
    public final List<BlockPos> destroyedBlocks = new ArrayList<>();

    public record PlayedSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    protected Level(boolean clientSide) { this.f_46443_ = clientSide; }

    public boolean m_5776_() { return f_46443_; }

    public long m_46467_() { return gameTime; }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60819_(); }

    /**
     * Ignores the flags, sends no neighbour updates and always returns true, even when nothing
     * changed, where Minecraft returns false.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos, state);
        BlockEntity be = blockEntities.get(pos);
        if (be != null && old.m_60734_() != state.m_60734_()) {
            blockEntities.remove(pos);
            be = null;
        }
        if (be != null) be.m_155250_(state);
        else if (state.m_60734_() instanceof EntityBlock entityBlock) {
            be = entityBlock.m_142194_(pos, state);
            if (be != null) {
                be.m_142339_(this);
                blockEntities.put(pos, be);
            }
        }
        return true;
    }

    /**
     * Always leaves air, where Minecraft leaves the position's fluid block behind.
     */
    public boolean m_7471_(BlockPos pos, boolean isMoving) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }

    /**
     * Ignores drop and entity: no items drop, no break effect plays and any fluid is replaced by
     * air, unlike Minecraft.
     */
    public boolean m_46953_(BlockPos pos, boolean drop, Entity entity) {
        if (m_8055_(pos).m_60795_()) return false;
        destroyedBlocks.add(pos);
        return m_7471_(pos, false);
    }

    /** Marches along the ray and hits the first block that has collision. */
    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 delta = context.to.m_82546_(context.from);
        // Samples every 0.05 blocks, ignores the context's block and fluid modes and always
        // reports the UP face, where Minecraft traces exactly and reports the face hit.
        int steps = Math.max(1, (int) Math.ceil(delta.m_82553_() / 0.05));
        for (int i = 0; i <= steps; i++) {
            Vec3 at = context.from.m_82549_(delta.m_82490_((double) i / steps));
            BlockPos pos = BlockPos.m_274446_(at);
            BlockState state = m_8055_(pos);
            if (!state.m_60795_() && state.m_60734_().hasCollision())
                return new BlockHitResult(at, Direction.UP, pos, false);
        }
        return BlockHitResult.m_82426_(context.to, Direction.UP, BlockPos.m_274446_(context.to));
    }

    /**
     * Sky light is fixed at 15 and block light is only the block's own emission, with none of
     * Minecraft's spread.
     */
    public int m_45517_(LightLayer layer, BlockPos pos) {
        return layer == LightLayer.SKY ? 15 : m_8055_(pos).m_60791_();
    }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new PlayedSound(except, x, y, z, sound, source, volume, pitch));
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public boolean m_7967_(Entity entity) {
        entity.setLevel(this);
        entities.put(entity.m_19879_(), entity);
        return true;
    }

    public Entity m_6815_(int id) { return entities.get(id); }

    public List<Entity> entities() { return new ArrayList<>(entities.values()); }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities.values())
            if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        return found;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }

    /** Records the explosion; on the server living entities within twice its radius take explosion damage. */
    public Explosion m_254849_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(source, x, y, z, radius, interaction);
        explosions.add(explosion);
        if (!f_46443_) {
            // Damage is a flat twice the radius at any distance and no blocks break, unlike
            // Minecraft's explosion, which scales damage by distance and exposure.
            for (LivingEntity e : m_45976_(LivingEntity.class, new AABB(x, y, z, x, y, z).m_82400_(radius * 2.0)))
                if (e != source) e.m_6469_(damageSources.explosion(source), radius * 2.0F);
        }
        return explosion;
    }

    public void m_7605_(Entity entity, byte event) {
    }

    public DamageSources m_269111_() { return damageSources; }

    public RegistryAccess m_9598_() { return RegistryAccess.INSTANCE; }

    /**
     * Always null, even for a server-side level, unlike Minecraft's server level.
     */
    public MinecraftServer m_7654_() { return null; }

    public FeatureFlagSet m_246046_() { return FeatureFlagSet.ALL; }

    /** Host: one game tick: block entity tickers, then entities with their passengers; removed entities leave. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        gameTime++;
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            if (be.m_58901_()) continue;
            Block block = be.m_58900_().m_60734_();
            BlockEntityTicker ticker = block instanceof EntityBlock eb ? eb.m_142354_(this, be.m_58900_(), be.m_58903_()) : null;
            if (ticker != null) ticker.m_155252_(this, be.m_58899_(), be.m_58900_(), be);
        }
        for (Entity e : entities()) {
            if (e.m_213877_() || e.m_20202_() != null) continue;
            e.m_8119_();
            tickPassengers(e);
        }
        entities.values().removeIf(e -> {
            if (e.m_213877_()) onRemoved(e);
            return e.m_213877_();
        });
    }

    private void tickPassengers(Entity vehicle) {
        for (Entity passenger : new ArrayList<>(vehicle.m_20197_())) {
            if (passenger.m_213877_() || passenger.m_20202_() != vehicle) continue;
            passenger.m_6083_();
            tickPassengers(passenger);
        }
    }

    protected void onRemoved(Entity entity) {
    }

    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT }
}
