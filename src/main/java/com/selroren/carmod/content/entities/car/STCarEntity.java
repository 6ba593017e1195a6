/*
 * Implements an abstract drivable car as a pathfinding mob whose engine state, fuel, damage level,
 * paint, lights and neon rod are held in synced entity data so both sides read the same values.
 * The update method splits by side: the server branch drains fuel, applies damage from lava, fire
 * and water, drives looping engine and signal sounds by sending packets to nearby players, and
 * clears blocks ahead; the client branch runs CarMovement, animates wheels and fan, places
 * temporary light blocks, and asks the server by packet to apply crashes and entity pushes. Damage
 * escalates INTACT to DAMAGED to BROKEN, mostly through breakOnce and its 20-update cooldown.
 * Subclasses supply movement options, the positional model, fuel limits and passenger capacity,
 * while the trunk contents are saved, restored and pushed to tracking clients whenever they
 * change.
 */
package com.selroren.carmod.content.entities.car;

import com.selroren.carmod.STDriveConfig;
import com.selroren.carmod.STDriveTags;
import com.selroren.carmod.content.blockentities.TemporaryLightTile;
import com.selroren.carmod.content.blocks.TemporaryLightBlock;
import com.selroren.carmod.content.client.CarLoopingSoundSystem;
import com.selroren.carmod.content.items.CarWrench;
import com.selroren.carmod.content.items.FuelCanisterItem;
import com.selroren.carmod.content.items.neon_rod.NeonRodItem;
import com.selroren.carmod.init.STCarAnimations;
import com.selroren.carmod.init.STCarBlocks;
import com.selroren.carmod.init.STCarEntityDataSerializers;
import com.selroren.carmod.init.STCarItems;
import com.selroren.carmod.init.STCarSounds;
import com.selroren.carmod.init.STDriveCriterionTriggers;
import com.selroren.carmod.packets.ClientboundPlaySoundForPlayer;
import com.selroren.carmod.packets.ClientboundUpdateTrunkContentsPacket;
import com.selroren.carmod.packets.RemoveCarLoopingSoundPacket;
import com.selroren.carmod.packets.SendCarLoopingSoundPacket;
import com.selroren.carmod.packets.ServerboundSendSpeedForEntityPush;
import com.selroren.carmod.packets.ServerboundShouldBreakPacket;
import com.selroren.carmod.util.DonatorHandler;
import com.selroren.carmod.util.STCarClientHelpers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.PlayerEnderChestContainer;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4d;
import org.joml.Vector3d;
import org.zeith.hammeranims.api.animsys.AnimationSystem;
import org.zeith.hammeranims.api.animsys.layer.ActiveAnimation;
import org.zeith.hammeranims.api.animsys.layer.AnimationLayer;
import org.zeith.hammeranims.api.geometry.model.IPositionalModel;
import org.zeith.hammeranims.api.tile.IAnimatedEntity;
import org.zeith.hammeranims.core.init.DefaultsHA;
import org.zeith.hammerlib.net.Network;
import org.zeith.hammerlib.util.physics.FrictionRotator;

/**
 * Subclasses must provide getCarMovementOptions, getPositionalModel, getMaxFuel, getMaxPassengers
 * and both fuel-consumption rates; everything else, including the animation system returned for
 * IAnimatedEntity, is built here in the constructor.
 */
public abstract class STCarEntity extends PathfinderMob implements IAnimatedEntity
{
    /**
     * Synced accessors registered against STCarEntity; their starting values are defined in
     * m_8097_ (lights off, engine off, fuel 0, INTACT, white paint 1,1,1, empty neon rod stack).
     */
    public final static EntityDataAccessor<Boolean> LIGHTS_STATE = SynchedEntityData.m_135353_(STCarEntity.class, EntityDataSerializers.f_135035_);
    public final static EntityDataAccessor<Boolean> TURNED_ON = SynchedEntityData.m_135353_(STCarEntity.class, EntityDataSerializers.f_135035_);
    public final static EntityDataAccessor<Float> FUEL = SynchedEntityData.m_135353_(STCarEntity.class, EntityDataSerializers.f_135029_);
    public final static EntityDataAccessor<STCarBrokenState> BROKEN_STATE = SynchedEntityData.m_135353_(STCarEntity.class, STCarEntityDataSerializers.BROKEN_STATE.get());
    public final static EntityDataAccessor<CarPaint> CAR_PAINT = SynchedEntityData.m_135353_(STCarEntity.class, STCarEntityDataSerializers.CAR_PAINT.get());
    public final static EntityDataAccessor<ItemStack> NEON_ROD_ITEM = SynchedEntityData.m_135353_(STCarEntity.class, EntityDataSerializers.f_135033_);
    /**
     * Animation layer names. START_STOP and TURN are driven by the CarMovement listeners, IDLE by
     * the server while the engine runs, and WHEELS by clientHandleWheels through carQuery.
     */
    public final static String START_STOP_LAYER = "START_STOP";
    public final static String TURN_LAYER = "TURN";
    public final static String WHEELS = "WHEELS";
    public final static String IDLE = "IDLE";
    /**
     * Cleared in m_6667_ when the death source matches DamageTypes.f_286979_; m_6153_ spawns its
     * explosions only while this stays true.
     */
    private boolean shouldExplodeOnDeath = true;

    private AnimationSystem system;
    protected CarMovement carMovement;
    /**
     * Holds the wheel and fan rotation values that the WHEELS layer reads as its query;
     * clientHandleWheels and clientHandleFan write into it.
     */
    private CarQuery carQuery;

    /**
     * Trunk storage; the constructor attaches a listener so every content change is sent to
     * tracking clients, and it is saved and loaded under the "inventory" key.
     */
    private PlayerEnderChestContainer trunk;
    /**
     * UUID of the first player who used the keys (see assignOrCheckOwner); null until then, which
     * makes checkOwner fail for everyone. Persisted under "owner".
     */
    private UUID owner;
    /**
     * Cooldown for breakOnce: counted down to 0 on each server update and set to 20 by breakOnce,
     * so lava, fire or collisions can add at most one damage step per 20 updates.
     */
    private int breakInvulnerableTime = 0;
    /**
     * Number of consecutive server updates with horizontal movement; reset to 0 when the car
     * stops. handleAmbientSounds switches to riding sounds once it exceeds 25.
     */
    private int movingTicker = 0;
    // this is a ticker for how long this car was turned on,
    // in order to calculate when it should play looping turn on sound
    private int turnedOnTicker = 0;
    /**
     * Starts at 1 and rises by one per successful canister use. When it lands on a multiple of 5
     * the server plays FUEL_FILL and bumps it again so the sound plays once; e.g. four fuelings
     * take it 1 to 5, the sound plays and it becomes 6, and four more reach 10.
     */
    private int timesFueled = 1;

    /**
     * Client-side fan spinner: updated every client update and sped up by 3 while the engine is
     * on; carQuery.fanRotationNow points at this same object.
     */
    public final FrictionRotator fanRotation = new FrictionRotator();
    /**
     * Server-held neon rod stack, copied into NEON_ROD_ITEM on every server update so clients see
     * changes made by setNeonRodItem or the interaction code.
     */
    private ItemStack neonRodItem = ItemStack.f_41583_;
    /**
     * Only written to and read from the saved data in this class.
     */
    public boolean givenPremiumNeonRod = false;
    /**
     * Start and stop movement sound cooldowns, clamped to 0..20 and counted down each server
     * update so the two sounds cannot repeat within 20 updates.
     */
    private int startMovingSoundCooldown = 0;
    private int stopMovingSoundCooldown = 0;
    /**
     * Remaining updates of the car signal: 200 on start, counted down in handleCarSignal, and -1
     * when idle or stopped.
     */
    private int carSignalTicks = 0;

    public STCarEntity(EntityType<? extends PathfinderMob> type, Level level)
    {
        super(type, level);

        // carQuery must exist before the animation system is built, because the WHEELS layer is
        // bound to it as its query.
        carQuery = new CarQuery();
        system = AnimationSystem.builder(this)
                .addLayers(START_STOP_LAYER)
                .addLayers(TURN_LAYER)
                .addLayers(IDLE)
                .addLayers(AnimationLayer.builder(WHEELS)
                        .query(carQuery)
                        .persistent(false)
                        .preventAutoSync())
                .autoSync()
                .build();
        // CarMovement is configured from the subclass options, and its movement, turning and brake
        // events are routed to the on* methods below, which start client animations and sounds.
        carMovement = new CarMovement(this, getCarMovementOptions());
        carMovement.setMovingListeners(this::onMoveForward, this::onMoveBackward);
        carMovement.setTurningListeners(this::onStrafeLeft, this::onStrafeRight, this::onStopStrafing);
        carMovement.setBrakesListener(this::onHitBrakes);
        trunk = new PlayerEnderChestContainer();
        // Any slot change in the trunk triggers sendTrunkUpdate, which only sends on the server.
        trunk.m_19164_(container -> sendTrunkUpdate());
        // Only the server picks a random default paint; clients receive it through CAR_PAINT.
        // Loading saved data later replaces it if a "paint" tag exists.
        if (!level.f_46443_)
            setCarPaint(CarPaint.getRandomDefaultPaint(new Random()));
        if (!level.f_46443_)
        {
            // Base movement speed comes from the T001PICKUP_SPEED config value; m_245547_ later
            // scales this attribute down by damage state.
            AttributeInstance speedAttribute = this.m_21051_(Attributes.f_22279_);
            if (speedAttribute != null)
                speedAttribute.m_22100_(STDriveConfig.T001PICKUP_SPEED.get());
        }
    }

    public abstract CarMovementOptions getCarMovementOptions();

    @Override
    public void m_8119_()
    {
        super.m_8119_();

        // Both sides advance the animation system every update; the rest is split into a server
        // branch and a client branch.
        this.system.tick();
        // keep the head rotation in step with the car's yaw
        f_20886_ = f_20885_;
        f_20885_ = m_146908_();

        // Server branch: engine, fuel, damage, sounds and block clearing. Order matters here:
        // handleTurnedOn updates turnedOnTicker before handleAmbientSounds tests it, and
        // handleFuel can switch the engine off before handleInFire and handleWater do the same.
        if (!m_9236_().f_46443_)
        {
            handleLava();
            // Clamped at 0 so the cooldown stops there and breakOnce can act again.
            breakInvulnerableTime = Mth.m_14045_(breakInvulnerableTime - 1, 0, Integer.MAX_VALUE);


            // IDLE animation runs only while the synced engine flag is set.
            if (isTurnedOn())
                getAnimationSystem().startAnimationAt(IDLE, STCarAnimations.CAR_IDLE);
            else
                getAnimationSystem().stopAnimation(IDLE);

            if (timesFueled % 5 == 0)
            {
                m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), STCarSounds.FUEL_FILL.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
                timesFueled++;
            }
            handleTurnedOn();
            handleMovingTickerAndStartSounds();
            handleAmbientSounds();
            // Mirrors the neon rod into synced data; a null field is written as the empty stack so
            // clients never read null.
            if (neonRodItem != null)
            {
                f_19804_.m_135381_(NEON_ROD_ITEM, neonRodItem);
            } else f_19804_.m_135381_(NEON_ROD_ITEM, ItemStack.f_41583_);
            handleFuel();
            handleInFire();
            handleWater();
            handleCarSignal();
            breakLeavesAround();
        } else
        {
            // Client branch: with no passengers, any leftover speed in carMovement is dropped so
            // the car does not keep its last driven speed.
            if (m_20197_().isEmpty())
                carMovement.currentSpeed = 0.0F;

            handleBreaking();
            brokenParticles();
            clientHandleWheels();
            clientHandleFan();
            pushEntitiesClient();
            updateLoopingSoundPositions();
            placeLightsWhenTurnedOn();
        }
    }

    /**
     * Every other game-time update while the engine is on, scans a box of 3 lateral columns (i =
     * -1..1) by 7 forward offsets (k = -3..3) by 3 heights (yd = 2..0), 63 positions in all, and
     * destroys with drops any block that allows it, passes the Forge destroy event, and is in tag
     * BlockTags.f_13035_.
     */
    public void breakLeavesAround()
    {
        if (m_9236_().m_46467_() % 2L == 0 && isTurnedOn())
        {
            int distance = 4;
            int nrmDistance = 1;
            Vec3 frwd = getForwardVector();
            Vec3 left = getForwardVector().m_82524_(-(float) (Math.PI / 2));

            for (int i = -nrmDistance; i <= nrmDistance; i++)
            {
                for (int k = -3; k < distance; k++)
                {
                    for (int yd = 2; yd >= 0; yd--)
                    {
                        // Horizontal offset only: the y of v is ignored and yd supplies the
                        // height. Because i runs symmetrically, the sign of the left rotation does
                        // not change which columns are visited; e.g. k = 2, i = -1 is two blocks
                        // ahead and one to the side.
                        Vec3 v = frwd.m_82542_(k, k, k).m_82549_(left.m_82542_(i, i, i));
                        Vec3 pos = this.m_20182_().m_82520_(v.f_82479_, yd, v.f_82481_);
                        BlockPos blockpos = new BlockPos((int) Math.floor(pos.f_82479_), (int) Math.floor(pos.f_82480_), (int) Math.floor(pos.f_82481_));
                        BlockState blockstate = this.m_9236_().m_8055_(blockpos);

                        if (blockstate.canEntityDestroy(this.m_9236_(), blockpos, this) && ForgeEventFactory.onEntityDestroyBlock(this, blockpos, blockstate) && blockstate.m_204336_(BlockTags.f_13035_))
                        {
                            this.m_9236_().m_46953_(blockpos, true, this);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the current controlling passenger can start the signal; the loop is sent at once and
     * then refreshed by handleCarSignal for 200 server updates.
     */
    public void startCarSignal(ServerPlayer initiator)
    {
        if (this.m_6688_() == initiator)
        {
            sendLoopingSound(STCarSounds.CAR_SIGNAL.get(), 1.0F, 1.0F);
            carSignalTicks = 200;
        }
    }

    /**
     * Setting -1 makes handleCarSignal skip both branches, so no second stop packet follows this
     * one.
     */
    public void stopCarSignal(ServerPlayer initiator)
    {
        if (this.m_6688_() == initiator)
        {
            carSignalTicks = -1;
            sendStopLoopingSound(STCarSounds.CAR_SIGNAL.get());
        }
    }

    /**
     * Pre-decrements each server update. While the count is positive the loop is re-sent every 5
     * updates, reaching players who came into range; the update that brings it to exactly 0 sends
     * the stop and parks it at -1. From -1 it keeps falling, so neither branch runs until a new
     * start sets 200.
     */
    private void handleCarSignal()
    {
        if (--carSignalTicks > 0)
        {
            if (carSignalTicks % 5 == 0)
            {
                sendLoopingSound(STCarSounds.CAR_SIGNAL.get(), 1.0F, 1.0F);
            }
        } else if (carSignalTicks == 0)
        {
            sendStopLoopingSound(STCarSounds.CAR_SIGNAL.get());
            carSignalTicks = -1;
        }

    }

    /**
     * Positions where this car currently keeps a temporary light; used to clear lights that fall
     * outside the pattern as the car moves.
     */
    private Set<BlockPos> placedLights = new HashSet<>();

    /**
     * While the engine and lights are both on, lights a grid ahead of the car: forward offsets
     * start..end-1 (default -2..6, nine rows) by lateral -spread..spread (default three columns),
     * 27 positions half a block above the car. Air becomes a new TemporaryLightBlock with a value
     * of 10, an existing temporary light has its living time set to 2, and afterwards every
     * tracked position not covered this pass is cleared back to air if it still holds a temporary
     * light.
     */
    protected void placeLightsWhenTurnedOn()
    {
        if (!isTurnedOn() || !areLightsOn())
        {
            return;
        }

        // Forward is flattened to the horizontal plane and renormalised so the grid stays level.
        Vec3 fwd = getForwardVector().m_82542_(1.0, 0.0, 1.0).m_82541_();

        int start = getLightBlockSpawnOffset();
        int end = getLightBlocksSpawnEnd();

        Set<BlockPos> processedBlockPositions = new HashSet<>();

        int lightSpread = lightSpawnSpread();

        Vec3 left = fwd.m_82524_((float) (Math.PI / 2));

        for (int i = start; i < end; i++)
        {
            for (int k = -lightSpread; k <= lightSpread; k++)
            {
                Vec3 offs = fwd.m_82542_(i, i, i).m_82549_(left.m_82542_(k, k, k));
                Vec3 vpos = this.m_20182_().m_82549_(offs).m_82520_(0.0, 0.5, 0.0);

                BlockPos pos = new BlockPos((int) Math.floor(vpos.f_82479_), (int) Math.floor(vpos.f_82480_), (int) Math.floor(vpos.f_82481_));

                BlockState blockState = m_9236_().m_8055_(pos);

                // Every grid position is recorded, lit or not, so the cleanup loop below only
                // removes positions that left the grid.
                processedBlockPositions.add(pos);

                if (blockState.m_60795_())
                {
                    BlockState block = TemporaryLightBlock.create(10);
                    m_9236_().m_7731_(pos, block, 3);
                    placedLights.add(pos);
                } else if (blockState.m_60713_(STCarBlocks.TEMPORARY_LIGHT.get()))
                {
                    if (m_9236_().m_7702_(pos) instanceof TemporaryLightTile temporaryLightTile)
                    {
                        temporaryLightTile.setLivingTime(2);
                        placedLights.add(pos);
                    }
                }
            }
        }

        // Positions dropped from the grid are removed from the set even if the block is no longer
        // a temporary light, so the set only holds current positions.
        Iterator<BlockPos> iterator = placedLights.iterator();
        while (iterator.hasNext())
        {
            BlockPos pos = iterator.next();
            if (!processedBlockPositions.contains(pos))
            {
                if (m_9236_().m_8055_(pos).m_60713_(STCarBlocks.TEMPORARY_LIGHT.get()))
                    m_9236_().m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                iterator.remove();
            }
        }
    }

    /**
     * Overridable grid size for placeLightsWhenTurnedOn: lateral half-width, exclusive forward
     * end, and inclusive forward start (negative means behind the car).
     */
    public int lightSpawnSpread()
    {
        return 1;
    }

    public int getLightBlocksSpawnEnd()
    {
        return 7;
    }

    public int getLightBlockSpawnOffset()
    {
        return -2;
    }

    /**
     * Moves each of the six looping sounds keyed by this car's UUID to the car's current position,
     * including the signal loop.
     */
    public void updateLoopingSoundPositions()
    {
        CarLoopingSoundSystem.updateLoopingSoundWorldPosition(m_20148_(), getEngineAmbientSound(), this.m_20182_());
        CarLoopingSoundSystem.updateLoopingSoundWorldPosition(m_20148_(), getBrokenEngineAmbientSound(), this.m_20182_());
        CarLoopingSoundSystem.updateLoopingSoundWorldPosition(m_20148_(), getFullyBrokenEngineAmbientSound(), this.m_20182_());
        CarLoopingSoundSystem.updateLoopingSoundWorldPosition(m_20148_(), getEngineRidingSound(), this.m_20182_());
        CarLoopingSoundSystem.updateLoopingSoundWorldPosition(m_20148_(), getBrokenEngineRidingSound(), this.m_20182_());
        CarLoopingSoundSystem.updateLoopingSoundWorldPosition(m_20148_(), STCarSounds.CAR_SIGNAL.get(), this.m_20182_());
    }


    /**
     * Runs only on the client of the player driving. Above 0.5 horizontal speed, if the car's box
     * overlaps any living entity that is not one of its passengers, it asks the server to push
     * entities via ServerboundSendSpeedForEntityPush.
     */
    public void pushEntitiesClient()
    {
        if (this.m_6688_() instanceof Player player)
        {
            if (STCarClientHelpers.isSameAsClientPlayer(player))
            {
                float speed = (float) this.m_20184_().m_82542_(1.0, 0.0, 1.0).m_82553_();
                if (speed > 0.5F)
                {
                    if (!this.m_9236_().m_6443_(LivingEntity.class, m_20191_(), e -> !this.m_20197_().contains(e)).isEmpty())
                    {
                        Network.sendToServer(new ServerboundSendSpeedForEntityPush(this));
                    }
                }
            }
        }
    }

    /**
     * Server handler for that request. Nothing happens at or below 0.25 speed. Other cars in the
     * box (not this one) each take a damage step along with this car, and both get their velocity
     * replaced by a unit vector pointing away from each other, provided this car's known movement
     * is nonzero. Any other living entity is damaged and shoved sideways.
     */
    public void pushEntitiesAway(float speedFromClient)
    {
        if (speedFromClient > 0.25F)
        {
            for (LivingEntity livingEntity : this.m_9236_().m_6443_(LivingEntity.class, this.m_20191_(), e -> !this.m_20197_().contains(e)))
            {
                // pushing away car from car
                if (livingEntity instanceof STCarEntity stCarEntity)
                {
                    if (livingEntity == this)
                        continue;
                    Vec3 movement = getKnownMovement();
                    float length = (float) movement.m_82553_();
                    if (length > 0.0F)
                    {
                        stCarEntity.breakOnce();
                        this.breakOnce();

                        Vec3 between = stCarEntity.m_20182_().m_82546_(this.m_20182_()).m_82541_();
                        stCarEntity.m_20256_(between);
                        stCarEntity.f_19812_ = true;
                        this.m_20256_(between.m_82548_());
                        this.f_19812_ = true;
                    }
                } else
                {
                    if (this.m_6688_() != null)
                    {
                        // Damage scales with reported speed and is attributed to the driver; e.g.
                        // speed 0.6 gives 6.0. With no driver nothing is dealt, but the entity is
                        // still shoved below.
                        boolean hurt = livingEntity.m_6469_(m_9236_().m_269111_().m_269333_(m_6688_()), 10.0F * speedFromClient);
                        if (hurt && m_6688_() instanceof ServerPlayer serverPlayer)
                        {
                            STDriveCriterionTriggers.HIT_WITH_CAR.trigger(serverPlayer, livingEntity);
                        }
                    }

                    // Picks the side the entity is on: left is forward rotated a quarter turn and
                    // is flipped when it points away from the entity; the shove is left plus
                    // forward, normalised and scaled to 0.25, then added to the entity's velocity.
                    Vec3 v = livingEntity.m_20182_().m_82546_(this.m_20182_()).m_82542_(1.0, 0.0, 1.0).m_82541_();
                    Vec3 forward = this.getForwardVector();
                    Vec3 left = forward.m_82524_((float) (Math.PI / 2));
                    if (left.m_82526_(v) < 0.0)
                    {
                        left = left.m_82548_();
                    }
                    livingEntity.m_20256_(livingEntity.m_20184_().m_82549_(left.m_82549_(forward).m_82541_().m_82542_(0.25, 0.25, 0.25)));
                    livingEntity.f_19812_ = true;
                }
            }
        }
    }

    /**
     * Reads the synced stack, so it works on both sides; null when the stack holds no NeonRodItem,
     * including the empty default.
     */
    public NeonRod getNeonRod()
    {
        ItemStack stack = this.f_19804_.m_135370_(NEON_ROD_ITEM);
        if (stack.m_41720_() instanceof NeonRodItem neonRod)
        {
            return neonRod.getNeonRod();
        } else
            return null;
    }

    /**
     * Server-only: the engine is switched off whenever checkFullInWater reports fluid in both
     * checked blocks.
     */
    private void handleWater()
    {
        if (!this.m_9236_().f_46443_)
        {
            if (checkFullInWater())
                setTurnedOnState(false);
        }
    }


    @Override
    public boolean m_20069_()
    {
        return super.m_20069_();
    }

    /**
     * Returns false so fluid currents never push the car.
     */
    public boolean isPushedByFluid(FluidType type)
    {
        return false;
    }

    /**
     * The new stack reaches clients on the next server update, when it is copied into
     * NEON_ROD_ITEM.
     */
    public void setNeonRodItem(ItemStack neonRodItem)
    {
        this.neonRodItem = neonRodItem;
    }

    public ItemStack getNeonRodItem()
    {
        return neonRodItem;
    }


    /**
     * Tests the blocks one and two above m_20097_(); both must contain Fluids.f_76193_, so
     * shallower fluid leaves the engine running.
     */
    private boolean checkFullInWater()
    {
        BlockPos pos = this.m_20097_().m_7494_();
        BlockPos pos2 = this.m_20097_().m_6630_(2);

        FluidState s1 = this.m_9236_().m_6425_(pos);
        FluidState s2 = this.m_9236_().m_6425_(pos2);
        return s1.m_192917_(Fluids.f_76193_) && s2.m_192917_(Fluids.f_76193_);
    }

    /**
     * While m_6060_() holds on the server, each update applies a damage step (limited by the
     * breakOnce cooldown), switches the engine off, and calls m_7311_(0).
     */
    private void handleInFire()
    {
        if (!this.m_9236_().f_46443_)
        {
            if (this.m_6060_())
            {
                breakOnce();
                setTurnedOnState(false);
                m_7311_(0);
            }
        }
    }

    /**
     * Counts updates since the engine was switched on; handleAmbientSounds uses it to space its
     * sound refreshes.
     */
    private void handleTurnedOn()
    {
        if (isTurnedOn())
            turnedOnTicker++;
        else
            turnedOnTicker = 0;
    }

    /**
     * Plays a start sound on the first moving update after a stop and a stop sound on the first
     * still update after movement, each only with a driver and the engine on, and each blocked for
     * 20 updates after it plays.
     */
    private void handleMovingTickerAndStartSounds()
    {
        this.startMovingSoundCooldown = Mth.m_14045_(startMovingSoundCooldown - 1, 0, 20);
        this.stopMovingSoundCooldown = Mth.m_14045_(stopMovingSoundCooldown - 1, 0, 20);

        Vec3 movement = getHorizontalMovement();
        double speed = movement.m_82553_();

        if (speed > 0.0)
        {
            if (movingTicker == 0)
            {
                if (m_6688_() != null && isTurnedOn() && this.startMovingSoundCooldown == 0)
                {
                    this.sendSound(STCarSounds.CAR_START_MOVING.get(), 1.0F, 1.0F);
                    this.startMovingSoundCooldown = 20;
                }
            }
            movingTicker++;
        } else
        {
            if (movingTicker > 0 && speed < 0.1f)
            {
                if (m_6688_() != null && isTurnedOn() && this.stopMovingSoundCooldown == 0)
                {
                    this.sendSound(STCarSounds.CAR_STOP_MOVING.get(), 1.0F, 1.0F);
                    this.stopMovingSoundCooldown = 20;
                }
            }
            movingTicker = 0;
        }
    }

    /**
     * Braking is simulated only on the client, where carMovement runs.
     */
    public void hitBrakes()
    {
        if (m_9236_().f_46443_)
        {
            carMovement.hitBrakes();
        }
    }

    /**
     * Runs only on the client of the driving player. Above getBreakSpeed horizontal speed it casts
     * a ray from getBreakUpOffset above the car, forward for getBreakDistance, against block
     * collision shapes ignoring fluids; on any hit it sends the position to the server, which
     * repeats the check in onBreakPacket.
     */
    private void handleBreaking()
    {
        if (this.m_6688_() instanceof Player player)
        {
            if (STCarClientHelpers.isSameAsClientPlayer(player))
            {
                Vec3 horizontalMovement = this.m_20184_().m_82542_(1.0, 0.0, 1.0);

                Vec3 forward = this.getForwardVector();
                double speed = horizontalMovement.m_82553_();
                if (speed > this.getBreakSpeed())
                {
                    float upOffs = this.getBreakUpOffset();
                    Vec3 start = this.m_20182_().m_82520_(0.0, upOffs, 0.0);
                    float breakDistance = this.getBreakDistance();
                    Vec3 end = start.m_82549_(forward.m_82542_(breakDistance, breakDistance, breakDistance));
                    ClipContext clipContext = new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, null);
                    BlockHitResult result = m_9236_().m_45547_(clipContext);
                    if (result.m_6662_() != HitResult.Type.MISS)
                    {
                        Network.sendToServer(new ServerboundShouldBreakPacket(this, this.m_20182_()));
                    }
                }
            }
        }
    }

    /**
     * Speed thresholds and ray geometry shared by handleBreaking and onBreakPacket; e.g. a car
     * width of 2.0 gives a 3.0-block ray starting 1.5 above the car.
     */
    public float getBreakSpeed()
    {
        return 0.4f;
    }

    public float getBreakDistance()
    {
        return this.m_20205_() * 1.5F;
    }

    public float getBreakUpOffset()
    {
        return 1.5F;
    }

    /**
     * Server re-check of a reported crash: repeats the same ray from the given position. A block
     * in tag BlockTags.f_13035_ (the same tag breakLeavesAround clears) causes no damage; any
     * other hit applies a damage step, plays CAR_HIT and zeroes the server-side speed.
     */
    public void onBreakPacket(float speed, Vec3 position)
    {
        if (speed > getBreakSpeed())
        {
            Vec3 forward = this.getForwardVector();
            float upOffs = this.getBreakUpOffset();
            Vec3 start = position.m_82520_(0.0, upOffs, 0.0);
            Vec3 end = start.m_82549_(forward.m_82542_(getBreakDistance(), getBreakDistance(), getBreakDistance()));
            ClipContext clipContext = new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, null);
            BlockHitResult result = m_9236_().m_45547_(clipContext);
            if (result.m_6662_() != HitResult.Type.MISS)
            {
                BlockPos blockPos = result.m_82425_();
                BlockState state = m_9236_().m_8055_(blockPos);
                if (!state.m_204336_(BlockTags.f_13035_))
                {
                    breakOnce();
                    m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), STCarSounds.CAR_HIT.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
                    carMovement.currentSpeed = 0.0F;
                }
            }
        }
    }

    public boolean m_6072_()
    {
        return true;
    }

    @Override
    public void m_20221_(BlockPos pos)
    {
        super.m_20221_(pos);
    }

    public int m_6078_()
    {
        return 1;
    }

    @Override
    public int m_287157_()
    {
        return super.m_287157_();
    }

    /**
     * Refreshes engine loops every 5 updates once the engine has been on for more than 10 (first
     * at 15, then 20, 25 ...). BROKEN stops every other loop and plays the fully broken one;
     * otherwise a moving player driver (over 25 updates) gets the riding loop, using the broken
     * variant unless INTACT, and everything else gets the idle loop.
     */
    private void handleAmbientSounds()
    {
        if (turnedOnTicker % 5 == 0 && turnedOnTicker > 10 && isTurnedOn())
        {
            if (getBrokenState() != STCarBrokenState.BROKEN)
            {
                if (m_6688_() instanceof Player player)
                {
                    if (movingTicker > 25)
                    {
                        if (getBrokenState() != STCarBrokenState.INTACT)
                        {
                            sendLoopingSound(getBrokenEngineRidingSound(), 1.0F, 1.0F);
                            sendStopLoopingSound(getEngineRidingSound());
                        } else
                        {
                            sendLoopingSound(getEngineRidingSound(), 1.0F, 1.0F);
                            sendStopLoopingSound(getBrokenEngineRidingSound());
                        }
                        sendStopLoopingSound(getEngineAmbientSound());
                        sendStopLoopingSound(getBrokenEngineAmbientSound());
                    } else
                    {
                        handleIdleEngineSounds();
                    }
                } else
                    handleIdleEngineSounds();

                sendStopLoopingSound(getFullyBrokenEngineAmbientSound());
            } else
            {
                sendStopLoopingSound(getEngineRidingSound());
                sendStopLoopingSound(getBrokenEngineRidingSound());
                sendStopLoopingSound(getEngineAmbientSound());
                sendStopLoopingSound(getBrokenEngineAmbientSound());
                sendLoopingSound(getFullyBrokenEngineAmbientSound(), 1.0F, 1.0F);
            }
        }
    }

    /**
     * Plays the idle loop matching damage (broken variant unless INTACT) and stops its counterpart
     * and both riding loops, so only one engine loop stays active.
     */
    private void handleIdleEngineSounds()
    {
        if (getBrokenState() != STCarBrokenState.INTACT)
        {
            sendLoopingSound(getBrokenEngineAmbientSound(), 1.0F, 1.0F);
            sendStopLoopingSound(getEngineAmbientSound());
        } else
        {
            sendLoopingSound(getEngineAmbientSound(), 1.0F, 1.0F);
            sendStopLoopingSound(getBrokenEngineAmbientSound());
        }
        sendStopLoopingSound(getEngineRidingSound());
        sendStopLoopingSound(getBrokenEngineRidingSound());
    }

    /**
     * When this runs for a player, that player is told to drop all five engine loops of this car.
     */
    @Override
    public void m_6452_(ServerPlayer player)
    {
        super.m_6452_(player);
        Network.sendTo(new RemoveCarLoopingSoundPacket(m_20148_(), getEngineRidingSound()), player);
        Network.sendTo(new RemoveCarLoopingSoundPacket(m_20148_(), getEngineAmbientSound()), player);
        Network.sendTo(new RemoveCarLoopingSoundPacket(m_20148_(), getBrokenEngineAmbientSound()), player);
        Network.sendTo(new RemoveCarLoopingSoundPacket(m_20148_(), getBrokenEngineRidingSound()), player);
        Network.sendTo(new RemoveCarLoopingSoundPacket(m_20148_(), getFullyBrokenEngineAmbientSound()), player);
    }

    private Vec3 getHorizontalMovement()
    {
        return getKnownMovement().m_82542_(1.0, 0.0, 1.0);
    }

    protected SoundEvent getBrokenEngineRidingSound()
    {
        return STCarSounds.BROKEN_ENGINE_RIDING.get();
    }

    protected SoundEvent getEngineRidingSound()
    {
        return STCarSounds.ENGINE_RIDING.get();
    }

    protected SoundEvent getEngineAmbientSound()
    {
        return STCarSounds.ENGINE_AMBIENT.get();
    }

    protected SoundEvent getBrokenEngineAmbientSound()
    {
        return STCarSounds.BROKEN_ENGINE_AMBIENT.get();
    }

    protected SoundEvent getFullyBrokenEngineAmbientSound()
    {
        return STCarSounds.ENGINE_FULL_BROKEN.get();
    }

    /**
     * Server only, since the level is cast to ServerLevel. Targets players inside the car's box
     * grown by volume times 18 (18 blocks at volume 1); passengers get Vec3.f_82478_ instead of
     * the car position. Note the packet takes volume before pitch.
     */
    public void sendLoopingSound(SoundEvent soundEvent, float pitch, float volume)
    {
        ServerLevel serverLevel = (ServerLevel) m_9236_();
        List<ServerPlayer> serverPlayers = serverLevel.m_45976_(ServerPlayer.class, m_20191_().m_82400_(volume * 18.0F));
        for (ServerPlayer serverPlayer : serverPlayers)
        {
            if (m_20197_().contains(serverPlayer))
            {
                Network.sendTo(new SendCarLoopingSoundPacket(m_20148_(), soundEvent, volume, pitch, Vec3.f_82478_), serverPlayer);
            } else
            {
                Network.sendTo(new SendCarLoopingSoundPacket(m_20148_(), soundEvent, volume, pitch, m_20182_()), serverPlayer);
            }
        }
    }

    /**
     * Unlike the start call, the stop goes to every tracking player regardless of distance, so
     * players who moved out of the start radius still stop it.
     */
    public void sendStopLoopingSound(SoundEvent soundEvent)
    {
        Network.sendToTracking(this, new RemoveCarLoopingSoundPacket(m_20148_(), soundEvent));
    }

    /**
     * Same radius rule as sendLoopingSound; passengers get coordinates 0,0,0 with the final flag
     * true, everyone else the car's position with the flag false.
     */
    public void sendSound(SoundEvent soundEvent, float pitch, float volume)
    {
        ServerLevel serverLevel = (ServerLevel) m_9236_();
        List<ServerPlayer> serverPlayers = serverLevel.m_45976_(ServerPlayer.class, m_20191_().m_82400_(volume * 18.0F));
        for (ServerPlayer serverPlayer : serverPlayers)
        {
            if (m_20197_().contains(serverPlayer))
            {
                Network.sendTo(new ClientboundPlaySoundForPlayer(soundEvent, 0.0, 0.0, 0.0, volume, pitch, true), serverPlayer);
            } else
            {
                Network.sendTo(new ClientboundPlaySoundForPlayer(soundEvent, this.m_20185_(), this.m_20186_(), this.m_20189_(), volume, pitch, false), serverPlayer);
            }
        }
    }

    /**
     * While m_20077_() holds on the server, each update applies a damage step (limited by the
     * cooldown) until BROKEN, after which it calls m_6074_() instead.
     */
    private void handleLava()
    {
        if (!this.m_9236_().f_46443_ && m_20077_())
        {
            if (getBrokenState() != STCarBrokenState.BROKEN)
                breakOnce();
            else
                m_6074_();
        }
    }

    /**
     * Client-only particles from the "BrokenSmoke" bone: DAMAGED and BROKEN emit f_123777_, BROKEN
     * also emits f_123755_. Each spawns within ±0.25 on x and z, rises at 0.005 to 0.03, and is
     * scaled 0.5. Models without the bone emit nothing.
     */
    private void brokenParticles()
    {
        Vec3 bonePos = getBonePos("BrokenSmoke");
        if (bonePos != null)
        {
            STCarBrokenState state = getBrokenState();
            if (state == STCarBrokenState.BROKEN || state == STCarBrokenState.DAMAGED)
            {
                STCarClientHelpers.addParticleWithScale(ParticleTypes.f_123777_, bonePos.f_82479_ + f_19796_.m_188501_() * 0.5 - 0.25, bonePos.f_82480_, bonePos.f_82481_ + f_19796_.m_188501_() * 0.5 - 0.25, 0.0, 0.005 + f_19796_.m_188501_() * 0.025, 0.0, 0.5F);
            }
            if (state == STCarBrokenState.BROKEN)
            {
                STCarClientHelpers.addParticleWithScale(ParticleTypes.f_123755_, bonePos.f_82479_ + f_19796_.m_188501_() * 0.5 - 0.25, bonePos.f_82480_, bonePos.f_82481_ + f_19796_.m_188501_() * 0.5 - 0.25, 0.0, 0.005 + f_19796_.m_188501_() * 0.025, 0.0, 0.5F);
            }
        }
    }

    /**
     * At exactly 0 fuel the engine is forced off (setFuel clamps, so 0 is reached exactly).
     * Otherwise a running engine loses the per-update passive amount, and any horizontal movement
     * costs length times getFuelOnMoveConsumption even with the engine off; e.g. movement 0.3 at
     * 0.1 per block costs 0.03.
     */
    private void handleFuel()
    {
        if (getFuel() == 0.0F)
        {
            setTurnedOnState(false);
        } else
        {
            if (isTurnedOn())
            {
                float fuel = getFuel();
                float fullDelta = getPassiveTurnedOnFuelPerTickDecrement();
                setFuel(fuel - fullDelta);
            }

            Vec3 moveDelta = getKnownMovement().m_82542_(1.0, 0.0, 1.0);
            if (moveDelta.m_82553_() > 0.0)
            {
                float fuel = getFuel();
                setFuel(fuel - (float) moveDelta.m_82553_() * getFuelOnMoveConsumption());
            }
        }
    }

    /**
     * Keeps CAR_WHEELS running on the WHEELS layer and turns the wheels by 30 times the horizontal
     * distance since the last position, forward when that delta points along the car's facing and
     * backward otherwise; e.g. 0.2 blocks in reverse subtracts 6. The previous value is kept
     * alongside the new one in carQuery.
     */
    private void clientHandleWheels()
    {
        AnimationLayer layer = getAnimationSystem().getLayer(WHEELS);
        ActiveAnimation animation = layer.getCurrentAnimation();
        if (animation == null || !animation.getLocation().equals(STCarAnimations.CAR_WHEELS.getLocation()))
            layer.startAnimation(STCarAnimations.CAR_WHEELS);
        Vec3 r = getHorizontalMovementDelta();
        float wheelRotationAdd = (float) r.m_82553_() * 30.0F;
        Vec3 forward = getForwardVector();

        carQuery.wheelRotationOld = carQuery.wheelRotationNow;
        if (forward.m_82526_(r) > 0.0)
            carQuery.wheelRotationNow += wheelRotationAdd;
        else
        {
            carQuery.wheelRotationNow -= wheelRotationAdd;
        }
    }

    /**
     * carQuery holds the same rotator object, so the update and speedup below are what the query
     * sees.
     */
    private void clientHandleFan()
    {
        carQuery.fanRotationNow = this.fanRotation;
        fanRotation.update();
        if (isTurnedOn())
            fanRotation.speedup(3F);
    }

    /**
     * Horizontal displacement since the previous position fields f_19854_ and f_19856_.
     */
    protected Vec3 getHorizontalMovementDelta()
    {
        return new Vec3(this.m_20185_(), 0.0, this.m_20189_()).m_82492_(f_19854_, 0.0, f_19856_);
    }

    /**
     * Client calls and off-hand calls on the server go straight to super; main-hand server calls
     * branch on the held item.
     */
    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand)
    {
        if (!player.m_9236_().f_46443_)
        {
            if (hand != InteractionHand.MAIN_HAND)
                return super.m_6071_(player, hand);
        } else
            return super.m_6071_(player, hand);

        ItemStack item = player.m_21120_(hand);

        // Keys: the first user becomes the owner; others are ignored. A BROKEN car that is off
        // only plays the fully broken sound. Otherwise the engine toggles, but sounds play only
        // with fuel; with zero fuel it still turns on, then handleFuel switches it off on the next
        // update.
        if (item.m_150930_(STCarItems.APOCALYPSE_CAR_KEYS.get()))
        {
            if (assignOrCheckOwner((ServerPlayer) player))
            {
                if (getBrokenState().equals(STCarBrokenState.BROKEN) && !isTurnedOn())
                {
                    m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), STCarSounds.ENGINE_FULL_BROKEN.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
                } else
                {
                    setTurnedOnState(!isTurnedOn());
                    if (getFuel() != 0.0F)
                    {
                        if (isTurnedOn())
                            m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), STCarSounds.ENGINE_TURN_ON.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                        else
                        {
                            // Turning off stops all five engine loops for tracking players before
                            // the turn-off sound.
                            sendStopLoopingSound(getEngineRidingSound());
                            sendStopLoopingSound(getEngineAmbientSound());
                            sendStopLoopingSound(getBrokenEngineRidingSound());
                            sendStopLoopingSound(getBrokenEngineAmbientSound());
                            sendStopLoopingSound(getFullyBrokenEngineAmbientSound());
                            m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), STCarSounds.ENGINE_TURN_OFF.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                        }
                    }
                }
            }
            return InteractionResult.CONSUME;
        } else if (item.m_41720_() instanceof FuelCanisterItem fuelCanisterItem)
        {
            if (player.m_20202_() != this)
            {
                if (fuelCanisterItem.useOnCar(this, item, 20.0F, player, hand))
                    timesFueled++;
            }

            return InteractionResult.CONSUME;
        } else if (item.m_150930_(STCarItems.SPRAY_PAINT.get()))
        {
            return InteractionResult.PASS;
        } else if (item.m_150930_(STCarItems.REPAIR_KIT.get()))
        {
            if (getBrokenState() != STCarBrokenState.INTACT)
            {
                player.m_21008_(hand, ItemStack.f_41583_);
                setBrokenState(STCarBrokenState.INTACT);
                m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), STCarSounds.FIX_CAR.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
            }
            return InteractionResult.CONSUME;

        } else if (item.m_41720_() instanceof NeonRodItem neonRodItem)
        {
            if (checkOwner(player))
            {
                if (!item.m_204117_(STDriveTags.SPONSOR_ITEM) || (item.m_204117_(STDriveTags.SPONSOR_ITEM) && DonatorHandler.isPlayerDonator((ServerPlayer) player)))
                {
                    ItemStack previous = this.neonRodItem;
                    this.neonRodItem = item;

                    if (!previous.m_204117_(STDriveTags.SPONSOR_ITEM))
                        player.m_21008_(hand, previous);
                    else
                    {
                        player.m_21008_(hand, ItemStack.f_41583_);
                    }
                }
            }
        } else if (player.m_6047_())
        {
            openTrunk(player);
        } else
        {
            // Any other item except Items.f_42655_ and a CarWrench mounts the player, aligned to
            // the car's rotation first; the door sound plays only if mounting succeeds.
            if (item.m_41720_() != Items.f_42655_ && !(item.m_41720_() instanceof CarWrench))
            {
                player.m_146922_(this.m_146908_());
                player.m_146926_(this.m_146909_());
                if (player.m_7998_(this, false))
                {
                    m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), STCarSounds.DOOR.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                }
            }
        }
        return super.m_6071_(player, hand);
    }


    /**
     * Wrench uses are handled on the server at the exact hit position, which the plain interaction
     * does not receive; a false result falls through to super.
     */
    @Override
    public InteractionResult m_7111_(Player user, Vec3 pos, InteractionHand hand)
    {
        ItemStack item = user.m_21120_(hand);
        if (!user.m_9236_().f_46443_)
        {
            if (item.m_41720_() instanceof CarWrench carWrench)
            {
                if (carWrench.useOnCar(user, this, pos))
                {
                    return InteractionResult.CONSUME;
                }
            }
        }
        return super.m_7111_(user, pos, hand);
    }

    /**
     * Clears the hand unless player.m_7500_() is true.
     */
    public void removeHandItem(Player player, InteractionHand hand)
    {
        if (!player.m_7500_())
        {
            player.m_21008_(hand, ItemStack.f_41583_);
        }
    }

    /**
     * Owners and m_7500_() players get a chest menu backed by the trunk; the trunk-open sound
     * plays for everyone who reaches this method.
     */
    private void openTrunk(Player player)
    {
        if (checkOwner(player) || player.m_7500_())
            player.m_5893_(new SimpleMenuProvider((id, inventory, owner) -> ChestMenu.m_39237_(id, inventory, getTrunk()), Component.m_237115_("carmod.trunk")));
        if (player.m_9236_() instanceof ServerLevel level)
        {
            level.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), STCarSounds.TRUNK_OPEN.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
        }
    }

    /**
     * False while no owner is set, so before the keys are first used only m_7500_() players can
     * open the trunk and nobody can fit a neon rod.
     */
    public boolean checkOwner(Player player)
    {
        return owner != null && player.m_20148_().equals(owner);
    }

    public boolean assignOrCheckOwner(ServerPlayer player)
    {
        if (owner == null)
        {
            this.owner = player.m_20148_();
            return true;
        } else
        {
            return checkOwner(player);
        }
    }

    @Override
    protected void m_274498_(Player player, Vec3 travelVector)
    {
        super.m_274498_(player, travelVector);
    }

    /**
     * Attribute speed scaled by damage: DAMAGED keeps a quarter and BROKEN drops to 0; e.g. an
     * attribute of 0.4 becomes 0.1 when DAMAGED.
     */
    protected float m_245547_(Player player)
    {
        float speed = (float) m_21133_(Attributes.f_22279_);
        if (getBrokenState() == STCarBrokenState.DAMAGED)
            speed *= 0.25F;
        else if (getBrokenState() == STCarBrokenState.BROKEN)
            speed = 0F;
        return speed;
    }

    /**
     * Counts hits from non-player living attackers that are not of the two directly damaging
     * types; every tenth such hit applies a damage step.
     */
    private int entityHits = 0;

    @Override
    public void m_6667_(DamageSource src)
    {
        if (!m_9236_().f_46443_ && src.m_276093_(DamageTypes.f_286979_))
        {
            shouldExplodeOnDeath = false;
        }
        super.m_6667_(src);
    }

    /**
     * Player attacks never change the damage state. A non-player living attacker applies a damage
     * step for type f_268565_ or f_268448_, otherwise counts toward entityHits; a non-living
     * source of type f_268565_ applies a damage step. Only types f_268724_ and f_286979_ reach
     * super, so every other source returns false.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount)
    {
        if (source.m_7639_() instanceof LivingEntity livingAttacker)
        {
            if (!(source.m_7639_() instanceof Player))
            {
                if (source.m_276093_(DamageTypes.f_268565_) || source.m_276093_(DamageTypes.f_268448_))
                {
                    this.breakOnce();
                } else
                {
                    m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11664_, SoundSource.NEUTRAL, 1.0F, 1.0F);
                    entityHits++;
                    if (entityHits % 10 == 0)
                        breakOnce();
                }
            }
        } else if (source.m_276093_(DamageTypes.f_268565_))
        {
            this.breakOnce();
        }
        return (source.m_276093_(DamageTypes.f_268724_) || source.m_276093_(DamageTypes.f_286979_)) && super.m_6469_(source, amount);
    }

    /**
     * Increments the death counter every call; on the server, while shouldExplodeOnDeath holds,
     * each call sets off a block explosion of power 3 or 4, ahead of the car on odd counts and
     * behind on even ones, jittered ±1 horizontally and up to 1 upward. At a count of 5 the event
     * byte 60 is broadcast and the car is removed as KILLED.
     */
    protected void m_6153_()
    {
        this.f_20919_++;
        if (!this.m_9236_().f_46443_ && shouldExplodeOnDeath)
        {
            Vec3 forward = getForwardVector();
            if (this.f_20919_ % 2 == 1)
            {
                m_9236_().m_254849_(this, this.m_20185_() + forward.f_82479_ + f_19796_.m_188501_() * 2.0F - 1.0, this.m_20186_() + f_19796_.m_188501_(), this.m_20189_() + forward.f_82481_ + f_19796_.m_188501_() * 2.0F - 1.0, 3 + f_19796_.m_188503_(2), Level.ExplosionInteraction.BLOCK);
            } else
            {
                m_9236_().m_254849_(this, this.m_20185_() - forward.f_82479_ + f_19796_.m_188501_() * 2.0F - 1.0, this.m_20186_() + f_19796_.m_188501_(), this.m_20189_() - forward.f_82481_ + f_19796_.m_188501_() * 2.0F - 1.0, 3 + f_19796_.m_188503_(2), Level.ExplosionInteraction.BLOCK);
            }
        }
        if (this.f_20919_ >= 5 && !this.m_9236_().m_5776_() && !this.m_213877_())
        {
            this.m_9236_().m_7605_(this, (byte) 60);
            this.m_142687_(RemovalReason.KILLED);
        }
    }

    /**
     * Returns false once the car is BROKEN.
     */
    public boolean m_142066_()
    {
        return getBrokenState() != STCarBrokenState.BROKEN;
    }

    /**
     * Looks up bone "Passenger" plus seat index, e.g. "Passenger1" for the second rider; without
     * that bone, or for an entity that is not a passenger (index -1), it returns the car's own
     * position.
     */
    public Vec3 getPassengerRidingPosition(Entity entity)
    {
        int index = m_20197_().indexOf(entity);

        Vec3 bonePos = getBonePos("Passenger" + index);
        if (bonePos != null)
            return bonePos;
        return this.m_20182_();
    }

    @Override
    protected void m_19956_(Entity entity, MoveFunction function)
    {
        // Passengers sit 0.6 below their seat bone; entities not in the passenger list use the
        // default placement.
        int index = m_20197_().indexOf(entity);
        if (index != -1)
        {
            Vec3 pos = getPassengerRidingPosition(entity);
            entity.m_146884_(pos.m_82520_(0.0, -0.6, 0.0));
        } else
            super.m_19956_(entity, function);
    }

    // get and apply model animation bone positions
    public Vec3 getBonePos(String boneName)
    {
        // Applies the current animation pose, rotates by -(180 + yaw) degrees about Y to match the
        // car's facing, transforms the origin through the bone's transforms, and offsets by the
        // entity position; null when the model lacks the bone.
        IPositionalModel model = getPositionalModel();

        if (model.hasBone(boneName))
        {
            model.applySystem(1.0F, this.getAnimationSystem());
            Matrix4d mat = new Matrix4d();
            mat.rotateY(-Math.toRadians(180.0F + m_146908_()));
            model.applyBoneTransforms(mat, boneName);
            Vector3d v = mat.transformPosition(new Vector3d());
            return new Vec3(v.x, v.y, v.z).m_82549_(this.m_20182_());
        } else
            return null;
    }

    /**
     * Dismount point: 1.5 blocks to the side of the car, forward rotated a quarter turn.
     */
    public Vec3 m_7688_(LivingEntity passenger)
    {
        Vec3 forwardVector = getForwardVector();
        return this.m_20182_().m_82549_(forwardVector.m_82524_((float) (Math.PI / 2)).m_82542_(1.5, 1.5, 1.5));
    }

    @Override
    protected void m_20348_(Entity passenger)
    {
        super.m_20348_(passenger);
        // If the player is still a passenger after super, their copies of the five engine loops
        // are dropped.
        if (passenger instanceof ServerPlayer serverPlayer)
        {
            if (this.m_20197_().contains(passenger))
            {
                Network.sendTo(new RemoveCarLoopingSoundPacket(m_20148_(), getEngineAmbientSound()), serverPlayer);
                Network.sendTo(new RemoveCarLoopingSoundPacket(m_20148_(), getEngineRidingSound()), serverPlayer);
                Network.sendTo(new RemoveCarLoopingSoundPacket(m_20148_(), getBrokenEngineRidingSound()), serverPlayer);
                Network.sendTo(new RemoveCarLoopingSoundPacket(m_20148_(), getBrokenEngineAmbientSound()), serverPlayer);
                Network.sendTo(new RemoveCarLoopingSoundPacket(m_20148_(), getFullyBrokenEngineAmbientSound()), serverPlayer);
            }
        }
    }

    @Override
    protected void m_20351_(Entity passenger)
    {
        // Runs before super so m_6688_ still returns the leaving player; if they were the
        // controller the signal stops, and carSignalTicks becomes 0 so the next handleCarSignal
        // lands on -1 without a second stop.
        if (!m_9236_().f_46443_)
        {
            if (passenger instanceof ServerPlayer serverPlayer)
            {
                m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), STCarSounds.DOOR.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                Network.sendTo(new RemoveCarLoopingSoundPacket(m_20148_(), getEngineAmbientSound()), serverPlayer);
                Network.sendTo(new RemoveCarLoopingSoundPacket(m_20148_(), getEngineRidingSound()), serverPlayer);
                Network.sendTo(new RemoveCarLoopingSoundPacket(m_20148_(), getBrokenEngineAmbientSound()), serverPlayer);
                Network.sendTo(new RemoveCarLoopingSoundPacket(m_20148_(), getBrokenEngineRidingSound()), serverPlayer);
                Network.sendTo(new RemoveCarLoopingSoundPacket(m_20148_(), getFullyBrokenEngineAmbientSound()), serverPlayer);
                if (serverPlayer.equals(m_6688_()))
                {
                    this.carSignalTicks = 0;
                    sendStopLoopingSound(STCarSounds.CAR_SIGNAL.get());
                }
            }
        }
        super.m_20351_(passenger);
    }

    /**
     * Rotates (0,0,-1) about Y by -(yaw + 180) degrees in radians; e.g. yaw 0 gives (0,0,1).
     */
    public Vec3 getForwardVector()
    {
        return new Vec3(0.0, 0.0, -1.0).m_82524_(-(float) Math.toRadians(m_146908_() + 180.0F));
    }

    /**
     * On the client, feeds the player's f_20900_ and f_20902_ inputs into carMovement, or zero
     * input once BROKEN; the returned vector is the raw input.
     */
    protected Vec3 m_274312_(Player player, Vec3 travelVector)
    {
        if (m_9236_().f_46443_)
        {
            if (getBrokenState() != STCarBrokenState.BROKEN)
                carMovement.tick(player.f_20900_, player.f_20902_);
            else
                carMovement.tick(0.0F, 0.0F);
        }

        return new Vec3(player.f_20900_, 0.0, player.f_20902_);
    }

    /**
     * Plays CAR_STOP once on the START_STOP layer, then NULL_ANIM so the layer ends empty, along
     * with the brake sound.
     */
    public void onHitBrakes()
    {
        STCarClientHelpers.startEntityAnimation(this,
                START_STOP_LAYER,
                STCarAnimations.CAR_STOP.configure().next(DefaultsHA.NULL_ANIM.configure()));
        STCarClientHelpers.playSound(m_20185_(), m_20186_(), m_20189_(), STCarSounds.HIT_BRAKES.get(), SoundSource.NEUTRAL, 1.0F, 1.0F, true);
    }

    public void onMoveForward()
    {
        STCarClientHelpers.startEntityAnimation(this,
                START_STOP_LAYER,
                STCarAnimations.CAR_START.configure().next(DefaultsHA.NULL_ANIM.configure()));
    }

    /**
     * Reversing reuses the CAR_STOP animation.
     */
    public void onMoveBackward()
    {
        STCarClientHelpers.startEntityAnimation(this,
                START_STOP_LAYER,
                STCarAnimations.CAR_STOP.configure().next(DefaultsHA.NULL_ANIM.configure()));
    }

    public void onStrafeLeft()
    {
        STCarClientHelpers.startEntityAnimation(this,
                TURN_LAYER,
                STCarAnimations.WHEELS_ROTATE_LEFT.configure());
    }

    public void onStrafeRight()
    {
        STCarClientHelpers.startEntityAnimation(this,
                TURN_LAYER,
                STCarAnimations.WHEELS_ROTATE_RIGHT.configure());
    }

    /**
     * Clears the TURN layer so the wheels return from either turn animation.
     */
    public void onStopStrafing()
    {
        STCarClientHelpers.stopEntityAnimation(this,
                TURN_LAYER);
    }


    @Override
    public void m_7023_(Vec3 travelVector)
    {
        // With no driver the client still advances carMovement with zero input, and in every case
        // the given travel vector is replaced by carMovement's speed percent along z.
        if (this.m_9236_().f_46443_ && this.m_6688_() == null)
        {
            carMovement.tick(0.0f, 0.0f);
        }
        super.m_7023_(new Vec3(0.0, 0.0, carMovement.getSpeedPercent()));
    }

    protected void m_7355_(BlockPos pos, BlockState state)
    {
    }

    public void setTurnedOnState(boolean state)
    {
        this.f_19804_.m_135381_(TURNED_ON, state);
    }

    public boolean isTurnedOn()
    {
        return this.f_19804_.m_135370_(TURNED_ON);
    }

    /**
     * Adds fuel clamped to 0..getMaxFuel and returns what did not fit; e.g. max 100, current 90,
     * add 20 stores 100 and returns 10. A negative amount below zero returns a negative remainder:
     * 5 plus -10 stores 0 and returns -5.
     */
    public float addFuel(float fuel)
    {
        float f = getFuel();
        float newFuelAmount = Mth.m_14036_(fuel + f, 0.0F, getMaxFuel());
        float overflow = f + fuel - newFuelAmount;
        setFuel(newFuelAmount);
        return overflow;
    }

    public void setFuel(float fuel)
    {
        // Every write is clamped, so FUEL never leaves 0..getMaxFuel.
        fuel = Mth.m_14036_(fuel, 0.0F, getMaxFuel());
        this.f_19804_.m_135381_(FUEL, fuel);
    }

    public float getFuel()
    {
        return this.f_19804_.m_135370_(FUEL);
    }

    @Override
    protected void m_8097_()
    {
        super.m_8097_();
        this.f_19804_.m_135372_(TURNED_ON, false);
        this.f_19804_.m_135372_(FUEL, 0.0F);
        this.f_19804_.m_135372_(BROKEN_STATE, STCarBrokenState.INTACT);
        this.f_19804_.m_135372_(CAR_PAINT, new CarPaint(1.0F, 1.0F, 1.0F));
        this.f_19804_.m_135372_(NEON_ROD_ITEM, ItemStack.f_41583_);
        this.f_19804_.m_135372_(LIGHTS_STATE, false);
    }

    @Override
    @Nullable
    public LivingEntity m_6688_()
    {
        // The first passenger controls the car when it is a Player; the driver checks throughout
        // this class rely on this.
        if (this.m_146895_() instanceof Player player)
            return player;
        return super.m_6688_();
    }

    public PlayerEnderChestContainer getTrunk()
    {
        return trunk;
    }

    /**
     * Fraction of trunk slots holding a non-empty stack; e.g. 9 filled of 27 gives 0.333.
     */
    public float getTrunkFullness()
    {
        int containerSize = getTrunk().m_6643_();
        int fullness = 0;
        for (int i = 0; i < containerSize; i++)
        {
            if (!getTrunk().m_8020_(i).m_41619_())
                fullness++;
        }
        return (float) fullness / containerSize;
    }

    public STCarBrokenState getBrokenState()
    {
        return this.f_19804_.m_135370_(BROKEN_STATE);
    }

    public void setBrokenState(STCarBrokenState brokenState)
    {
        this.f_19804_.m_135381_(BROKEN_STATE, brokenState);
    }

    public CarPaint getCarPaint()
    {
        return this.f_19804_.m_135370_(CAR_PAINT);
    }

    public void setCarPaint(CarPaint carPaint)
    {
        this.f_19804_.m_135381_(CAR_PAINT, carPaint);
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> accessor)
    {
        super.m_7350_(accessor);
    }

    /**
     * Mixes the new paint into the current one through combineWith rather than replacing it.
     */
    public void paintCar(CarPaint other)
    {
        CarPaint current = getCarPaint();
        CarPaint newPaint = current.combineWith(other);
        setCarPaint(newPaint);
    }

    public float m_274421_()
    {
        return 1.5f;
    }

    public void setupSystem(AnimationSystem.Builder builder)
    {
    }

    @Override
    public AnimationSystem getAnimationSystem()
    {
        return system;
    }

    public abstract IPositionalModel getPositionalModel();

    public abstract float getMaxFuel();

    public abstract int getMaxPassengers();

    public abstract float getFuelOnMoveConsumption();

    public abstract float getPassiveTurnedOnFuelPerTickDecrement();

    /**
     * The car has no equipment: an empty list, the empty stack for every slot, and writes ignored.
     */
    public Iterable<ItemStack> m_6168_()
    {
        return new ArrayList<>();
    }

    public ItemStack m_6844_(EquipmentSlot slot)
    {
        return ItemStack.f_41583_;
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack)
    {
    }

    public HumanoidArm m_5737_()
    {
        return HumanoidArm.LEFT;
    }

    @Override
    protected void m_6668_(DamageSource source)
    {
        // On the server each non-empty trunk stack is dropped as an item one block above the car
        // before super runs.
        if (!m_9236_().f_46443_)
        {
            PlayerEnderChestContainer trunk = getTrunk();
            for (int i = 0; i < trunk.m_6643_(); i++)
            {
                ItemStack stack = trunk.m_8020_(i);
                if (!stack.m_41619_())
                {
                    ItemEntity item = new ItemEntity(m_9236_(), this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(), stack);
                    m_9236_().m_7967_(item);
                }
            }
        }
        super.m_6668_(source);
    }

    /**
     * While a player drives a living car whose engine is on, the player's velocity stands in for
     * the car's; otherwise the car's own. Fuel use, movement sounds and car-to-car collisions all
     * read this.
     */
    public Vec3 getKnownMovement()
    {
        if (this.m_6688_() instanceof Player player && (this.m_6084_() && this.isTurnedOn()))
            return player.m_20184_();
        else
            return this.m_20184_();
    }

    public void m_7334_(Entity entity)
    {
    }

    public boolean m_7337_(Entity entity)
    {
        return false;
    }

    /**
     * Escalates one step per call (INTACT to DAMAGED, DAMAGED to BROKEN) while the cooldown is 0,
     * then sets 20 updates of cooldown even when already BROKEN; a second call in the same update
     * does nothing.
     */
    public void breakOnce()
    {
        if (breakInvulnerableTime == 0)
        {
            if (getBrokenState() == STCarBrokenState.INTACT)
            {
                setBrokenState(STCarBrokenState.DAMAGED);
                m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), STCarSounds.CAR_BREAK.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
            } else if (getBrokenState() == STCarBrokenState.DAMAGED)
            {
                m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), STCarSounds.CAR_BREAK.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
                setBrokenState(STCarBrokenState.BROKEN);
            }
            breakInvulnerableTime = 20;
        }
    }

    public boolean m_5829_()
    {
        return false;
    }

    public void m_5997_(double x, double y, double z)
    {
    }

    public boolean areLightsOn()
    {
        return this.f_19804_.m_135370_(LIGHTS_STATE);
    }

    public void setLightsState(boolean state)
    {
        this.f_19804_.m_135381_(LIGHTS_STATE, state);
    }

    @Override
    protected void m_6138_()
    {
        super.m_6138_();
    }

    @Override
    protected void m_7324_(Entity entity)
    {
        super.m_7324_(entity);
    }

    public boolean shouldRiderFaceForward(Player player)
    {
        return true;
    }

    /**
     * Server only; tracking clients receive the full trunk contents.
     */
    public void sendTrunkUpdate()
    {
        if (!m_9236_().f_46443_)
            Network.sendToTracking(this, new ClientboundUpdateTrunkContentsPacket(this));
    }

    @Override
    public void m_6457_(ServerPlayer serverPlayer)
    {
        super.m_6457_(serverPlayer);
        // A player who starts tracking the car gets the current trunk contents at once, since
        // change updates reach only players already tracking it.
        Network.sendTo(serverPlayer, new ClientboundUpdateTrunkContentsPacket(this));
    }

    /**
     * Counts non-null riders and refuses new ones at getMaxPassengers; e.g. a limit of 2 with one
     * rider still accepts another.
     */
    protected boolean m_7310_(Entity passenger)
    {
        int passengers = 0;
        for (Entity rider : this.m_20197_())
        {
            if (rider == null)
                continue;
            passengers++;
        }
        if (passengers >= getMaxPassengers())
            return false;
        return true;
    }

    @Override
    protected void m_7840_(double y, boolean onGround, BlockState state, BlockPos pos)
    {
        super.m_7840_(y, onGround, state, pos);
    }

    /**
     * Scaled fall distance above 20 breaks the car fully; above 6 it steps the damage up once,
     * bypassing the breakOnce cooldown. Both cases hurt living passengers and return true; 6 or
     * less returns false. E.g. 14 blocks steps up once and deals 4.
     */
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source)
    {
        float breakDistance = 6.0F;
        float fullBreakDistance = 20.0F;

        fallDistance *= multiplier;

        if (fallDistance > fullBreakDistance)
        {
            setBrokenState(STCarBrokenState.BROKEN);
            fallDamageToPassengers(fallDistance, breakDistance);
            return true;
        } else if (fallDistance > breakDistance)
        {
            if (getBrokenState() == STCarBrokenState.INTACT)
                setBrokenState(STCarBrokenState.DAMAGED);
            else if (getBrokenState() == STCarBrokenState.DAMAGED)
                setBrokenState(STCarBrokenState.BROKEN);
            fallDamageToPassengers(fallDistance, breakDistance);
            return true;
        } else
            return false;
    }

    private void fallDamageToPassengers(float fallDistance, float breakDistance)
    {
        if (!m_9236_().f_46443_ && fallDistance > breakDistance)
        {
            float distAfter = (fallDistance - breakDistance);
            // Damage is half the distance beyond 6, capped at 10; e.g. 30 blocks gives 12, capped
            // to 10.
            float damage = Mth.m_14036_(distAfter / 2.0F, 0.0F, 10.0F);

            for (Entity passenger : this.m_20197_())
            {
                if (passenger instanceof LivingEntity livingEntity)
                {
                    livingEntity.m_6469_(m_9236_().m_269111_().m_268989_(), damage);
                }
            }
        }
    }

    @Override
    public void m_7380_(CompoundTag compound)
    {
        compound.m_128379_("lights", areLightsOn());

        if (neonRodItem != null)
        {
            CompoundTag tag = new CompoundTag();
            neonRodItem.m_41739_(tag);
            compound.m_128365_("neonRod", tag);
        }

        compound.m_128379_("givenPremiumNeonRod", givenPremiumNeonRod);

        if (owner != null)
            compound.m_128362_("owner", owner);

        ListTag trunk = getTrunk().m_7927_();

        compound.m_128365_("inventory", trunk);
        // The list's element type is saved so loading can request the list with the same type.
        compound.m_128344_("elementType", trunk.m_7264_());

        compound.m_128379_("turnedOn", isTurnedOn());
        compound.m_128350_("fuel", getFuel());

        String name = getBrokenState().name();
        compound.m_128359_("brokenState", name);
        super.m_7380_(compound);

        // Paint is written after super.
        CompoundTag tag = getCarPaint().serializeNBT();
        compound.m_128365_("paint", tag);
    }

    @Override
    public void m_7378_(CompoundTag compound)
    {
        super.m_7378_(compound);

        setLightsState(compound.m_128471_("lights"));

        if (compound.m_128441_("neonRod"))
        {
            CompoundTag tag = compound.m_128469_("neonRod");
            // Without a "neonRod" key the current stack is kept.
            this.neonRodItem = ItemStack.m_41712_(tag);
        }

        this.givenPremiumNeonRod = compound.m_128471_("givenPremiumNeonRod");

        // A missing key loads as INTACT; an unknown name makes Enum.valueOf throw.
        if (compound.m_128441_("brokenState"))
            setBrokenState(STCarBrokenState.valueOf(compound.m_128461_("brokenState")));
        else
            setBrokenState(STCarBrokenState.INTACT);

        setTurnedOnState(compound.m_128471_("turnedOn"));

        if (compound.m_128441_("owner"))
        {
            owner = compound.m_128342_("owner");
        }

        // Uses the element type saved beside the list to read the trunk back.
        byte elementType = compound.m_128445_("elementType");
        ListTag inv = compound.m_128437_("inventory", elementType);

        getTrunk().m_7797_(inv);

        // Fuel is loaded through setFuel, so a saved value above the subclass maximum is clamped.
        setFuel(compound.m_128457_("fuel"));

        if (compound.m_128441_("paint"))
        {
            // Without a "paint" tag the paint chosen in the constructor stays.
            CarPaint paint = new CarPaint(0, 0, 0);
            paint.deserializeNBT(compound.m_128469_("paint"));
            setCarPaint(paint);
        }
    }

    //-----------------------------------------------------------------------------------------------------------
    // Mob AI Control
    //-----------------------------------------------------------------------------------------------------------

    protected Vec3 m_7939_()
    {
        return new Vec3(0.0, 0.5, 2.5);
    }

    protected double m_5823_()
    {
        // Used as the navigation speed when m_6119_ drives the car toward its target.
        return 0.05F;
    }

    @Override
    public boolean m_6573_(Player player)
    {
        return super.m_6573_(player);
    }

    public boolean m_147207_(MobEffectInstance effectInstance, @Nullable Entity entity)
    {
        return false;
    }

    public boolean m_6051_()
    {
        return false;
    }

    public boolean m_21532_()
    {
        return true;
    }

    /**
     * Follows the entity from m_21524_(): when either is dead it calls m_21455_(true, true). In
     * the same level, beyond 10 blocks it does so too and disables MOVE goals; between 6 and 10 it
     * pulls the car's velocity toward the target; within 6, if m_213814_() holds, it re-enables
     * MOVE and navigates to a point 2 blocks short.
     */
    protected void m_6119_()
    {
        if (this.m_21524_() != null)
            if (!this.m_6084_() || !this.m_21524_().m_6084_())
                this.m_21455_(true, true);

        Entity target = this.m_21524_();
        if (target != null && target.m_9236_() == this.m_9236_())
        {
            this.m_21446_(target.m_20183_(), 5);
            float distance = this.m_20270_(target);

            this.m_7880_(distance);

            if (distance > 10.0f)
            {
                this.m_21455_(true, true);
                this.f_21345_.m_25355_(Goal.Flag.MOVE);
            } else if (distance > 6.0f)
            {
                double dx = (target.m_20185_() - this.m_20185_()) / distance;
                double dy = (target.m_20186_() - this.m_20186_()) / distance;
                double dz = (target.m_20189_() - this.m_20189_()) / distance;

                // Each axis adds its squared unit component times 0.1 with the sign kept; e.g. a
                // target straight along +x at 8 blocks adds 0.1 to x velocity.
                Vec3 add = new Vec3(
                        Math.copySign(dx * dx * 0.4D, dx),
                        Math.copySign(dy * dy * 0.4D, dy),
                        Math.copySign(dz * dz * 0.4D, dz)
                ).m_82542_(0.25, 0.25, 0.25);
                this.m_20256_(this.m_20184_().m_82549_(add));

                this.m_245125_();
            } else if (this.m_213814_())
            {
                this.f_21345_.m_25374_(Goal.Flag.MOVE);
                float reach = 2.0f;

                // Stops 2 blocks short; e.g. at distance 5 the destination is 3 blocks toward the
                // target, and inside 2 blocks it is the car's own position.
                Vec3 toTarget = new Vec3(
                        target.m_20185_() - this.m_20185_(),
                        target.m_20186_() - this.m_20186_(),
                        target.m_20189_() - this.m_20189_()
                ).m_82541_().m_82490_(Math.max(distance - reach, 0.0F));

                this.m_21573_().m_26519_(
                        m_20185_() + toTarget.f_82479_,
                        m_20186_() + toTarget.f_82480_,
                        m_20189_() + toTarget.f_82481_, m_5823_()
                );
            }
        }
    }

    //-----------------------------------------------------------------------------------------------------------
    // Event Handlers
    //-----------------------------------------------------------------------------------------------------------

    @Mod.EventBusSubscriber(modid = "stdrive", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class CarHandler
    {
        /**
         * Cancels the start of using a bow, crossbow, fishing rod or fuel canister (including
         * subclasses, through isInstance) while the user's m_20202_() is any STCarEntity.
         */
        public static final List<Class<?>> PROHIBITED_USE_CLASSES = List.of(
                CrossbowItem.class, BowItem.class, FishingRodItem.class, FuelCanisterItem.class);

        @SubscribeEvent
        public static void useItem(LivingEntityUseItemEvent.Start event)
        {
            if (event.getEntity().m_20202_() instanceof STCarEntity)
            {
                Item item = event.getItem().m_41720_();
                if (PROHIBITED_USE_CLASSES.stream().anyMatch(clazz -> clazz.isInstance(item)))
                    event.setCanceled(true);
            }

        }
    }
}
