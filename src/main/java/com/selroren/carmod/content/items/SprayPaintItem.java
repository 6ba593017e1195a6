/*
 * Spray paint can that stores its colour as a serialised CarPaint under "carPaint" / "paint" in
 * the stack tag and paints a car while the can is held in use. On each use tick it casts a ray
 * from the eyes out to the entity reach. On a hit car, the server applies the paint and adds one
 * damage every fifth tick, while the client spawns dust in the paint colour. Stacks without paint
 * get a random colour on their first server inventory tick, and generateRandom builds such stacks
 * for loot. The donator rule from DonatorItem applies only to the donator special paint.
 */
package com.selroren.carmod.content.items;

import com.selroren.carmod.content.entities.car.CarPaint;
import com.selroren.carmod.content.entities.car.STCarEntity;
import com.selroren.carmod.content.entities.car.SpecialPaint;
import com.selroren.carmod.init.STCarItems;
import com.selroren.carmod.util.STCarClientHelpers;
import com.selroren.carmod.util.STCarUtil;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;

import org.joml.Vector3f;

public class SprayPaintItem extends DonatorItem {
    public SprayPaintItem(Properties properties) {
        super(properties.m_41503_(10));
    }

    /**
     * Always builds a new CarPaint that starts at (0, 0, 0) and is then filled from whatever
     * compound is read under "paint".
     */
    public static CarPaint getCarPaint(ItemStack itemStack) {
        CompoundTag t = getPaintTag(itemStack);
        CompoundTag paint = t.m_128469_("paint");
        CarPaint carPaint = new CarPaint(0, 0, 0);
        carPaint.deserializeNBT(paint);

        return carPaint;
    }

    /**
     * Checks the inner "paint" key rather than "carPaint", because getPaintTag creates the outer
     * compound on every call.
     */
    public static boolean hasPaint(ItemStack itemStack) {
        CompoundTag t = getPaintTag(itemStack);

        return t.m_128441_("paint");
    }

    public static void setCarPaint(ItemStack stack, CarPaint paint) {
        CompoundTag t = getPaintTag(stack);
        CompoundTag tag = paint.serializeNBT();
        t.m_128365_("paint", tag);
    }

    /**
     * Creates the "carPaint" compound on first access, so even hasPaint and tooltip reads write to
     * the stack.
     */
    public static CompoundTag getPaintTag(ItemStack itemStack) {
        CompoundTag t = itemStack.m_41784_();
        if (!t.m_128441_("carPaint")) {
            t.m_128365_("carPaint", new CompoundTag());
        }

        return t.m_128469_("carPaint");
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {
        player.m_6672_(usedHand);

        return InteractionResultHolder.m_19096_(player.m_21120_(usedHand));
    }

    @Override
    public void m_5929_(Level level, LivingEntity livingEntity, ItemStack stack, int remainingUseDuration) {
        super.m_5929_(level, livingEntity, stack, remainingUseDuration);

        if (livingEntity instanceof Player player) {
            // Reach defaults to 5 blocks and is replaced by the entity reach attribute value when
            // the entity has that attribute.
            double distance = 5;
            if (livingEntity.m_21204_().m_22171_(ForgeMod.ENTITY_REACH.get())) {
                distance = livingEntity.m_21051_(ForgeMod.ENTITY_REACH.get()).m_22135_();
            }

            Vec3 eyePos = livingEntity.m_146892_();
            // The ray runs from the eyes along the look vector scaled by distance. The hit search
            // then gets the box spanning both ends, only accepts cars, and takes distance squared
            // as its last argument.
            Vec3 end = eyePos.m_82549_(livingEntity.m_20154_().m_82542_(distance, distance, distance));

            EntityHitResult hitResult = ProjectileUtil.m_37287_(livingEntity, eyePos, end, new AABB(eyePos, end), e -> e instanceof STCarEntity, distance * distance);
            if (hitResult != null && hitResult.m_82443_() instanceof STCarEntity car) {
                CarPaint carPaint = getCarPaint(stack);

                // The server does the painting and the damage, and the other branch is only the
                // client-side particle effect.
                if (!level.f_46443_) {
                    // remainingUseDuration starts from the 72000 returned by m_8105_, so painting
                    // happens on every fifth use tick, and only for the car's owner.
                    if (remainingUseDuration % 5 == 0 && car.checkOwner(player) && carPaint != null) {

                        // A can whose damage already equals its max damage is removed from the
                        // hand without painting, unless m_7500_ is true for the player.
                        if (stack.m_41773_() == stack.m_41776_() && !player.m_7500_()) {
                            car.removeHandItem(player, player.m_7655_()); //Remove item from server
                        } else {

                            car.paintCar(carPaint);

                            if (!player.m_7500_()) {
                                // Each application adds one damage, and the check right after
                                // removes the can as soon as that application brings damage up to
                                // the max.
                                stack.m_41721_(stack.m_41773_() + 1);
                            }
                            if (stack.m_41773_() == stack.m_41776_()) {
                                car.removeHandItem(player, player.m_7655_()); //Remove item from server
                            }
                        }
                    }
                } else {
                    // side is the look vector passed through m_82524_ with PI / 2. The dust starts
                    // at the eyes moved by -0.2 times side and 0.1 lower. Its velocity is the look
                    // vector plus side times a random value minus 0.5 per axis, then normalised
                    // and scaled by 0.1.
                    Vec3 side = livingEntity.m_20154_().m_82524_((float) (Math.PI / 2));

                    Vec3 speed = livingEntity.m_20154_().m_82520_(side.f_82479_ * (level.f_46441_.m_188501_() - 0.5F),
                            side.f_82480_ * (level.f_46441_.m_188501_() - 0.5F),
                            side.f_82481_ * (level.f_46441_.m_188501_() - 0.5F)).m_82541_().m_82542_(.1f, .1f, .1f);
                    Vec3 ppos = eyePos.m_82549_(side.m_82548_().m_82542_(0.2, 0.2, 0.2));

                    STCarClientHelpers.addParticleWithScale(new DustParticleOptions(
                            new Vector3f(carPaint.getR(), carPaint.getG(), carPaint.getB()), 1.0F),
                            ppos.f_82479_, ppos.f_82480_ - 0.1f, ppos.f_82481_, speed.f_82479_, speed.f_82480_, speed.f_82481_, 1);
                }
            }
        }
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // 72000 is also the value that remainingUseDuration is counted from in the use tick above.
        if (stack.m_41773_() == stack.m_41776_()) return 0; //Can't use
        return 72000;
    }

    public static ItemStack generateRandom(RandomSource random) {
        float c = random.m_188501_();
        float m = random.m_188501_();
        float y = random.m_188501_();
        // k is a random fraction of the largest of 0.5, c, m and y. Example: c 0.2, m 0.1, y 0.3
        // and a roll of 0.8 give 0.8 * 0.5 = 0.4.
        float k = random.m_188501_() * Math.max(0.5F, Math.max(c, Math.max(m, y)));

        CarPaint carPaint = new CarPaint(SpecialPaint.NO, c, m, y, k);
        ItemStack itemStack = STCarItems.SPRAY_PAINT.get().m_7968_();
        setCarPaint(itemStack, carPaint);

        return itemStack;
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        // The super call runs the donator check first. Stacks with no paint then get a colour
        // built with the same formula as generateRandom, only on the server.
        super.m_6883_(stack, level, entity, slotId, isSelected);

        if (!level.f_46443_) {
            if (!hasPaint(stack)) {
                RandomSource random = level.f_46441_;

                float c = random.m_188501_();
                float m = random.m_188501_();
                float y = random.m_188501_();
                float k = random.m_188501_() * Math.max(0.5F, Math.max(c, Math.max(m, y)));

                CarPaint carPaint = new CarPaint(SpecialPaint.NO, c, m, y, k);
                setCarPaint(stack, carPaint);
            }
        }
    }

    @Override
    public boolean shouldThrowOutIfNotDonator(ItemStack itemStack, ServerPlayer player) {
        // Only cans carrying the APOCALYPSE_CAR_DONATOR special paint are restricted.
        return getCarPaint(itemStack).getSpecialPaint() == SpecialPaint.APOCALYPSE_CAR_DONATOR;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        super.m_7373_(stack, context, tooltipComponents, tooltipFlag);
        if (hasPaint(stack)) {
            CarPaint carPaint = getCarPaint(stack);

            if (carPaint.getSpecialPaint() == SpecialPaint.NO) {
                tooltipComponents.add(Component.m_237115_("stdrive.word.color").m_7220_(Component.m_237113_(":")));

                // The float channels are packed into one int, and each 8-bit channel is shifted
                // out. For example, packed 0xFF8000 shows R 255, G 128, B 0, and each line is
                // styled with the packed value.
                int packed = STCarUtil.packRGB(carPaint.getR(), carPaint.getG(), carPaint.getB());
                tooltipComponents.add(
                        Component.m_237113_("R: %d".formatted(packed >> 16 & 0xFF))
                                .m_130948_(Style.f_131099_.m_178520_(packed))
                );
                tooltipComponents.add(
                        Component.m_237113_("G: %d".formatted(packed >> 8 & 0xFF))
                                .m_130948_(Style.f_131099_.m_178520_(packed))
                );
                tooltipComponents.add(
                        Component.m_237113_("B: %d".formatted(packed & 0xFF))
                                .m_130948_(Style.f_131099_.m_178520_(packed))
                );
            } else {
                SpecialPaint s = carPaint.getSpecialPaint();
                // Special paints show their name instead of channel values.
                tooltipComponents.add(Component.m_237115_("stdrive.word.has_special_paint").m_130946_(": ").m_7220_(s.getName()));
            }
        }
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // Only a slot change replays the re-equip animation, so damage and paint changes during
        // use do not.
        return slotChanged;
    }
}
