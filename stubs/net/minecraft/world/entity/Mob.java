// Stand-in for Minecraft's net.minecraft.world.entity.Mob: goals, target, leash, navigation, mobInteract.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation(this);
    private LivingEntity target;
    private Entity leashHolder;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (level != null && !level.f_46443_) registerGoals();
    }

    public static AttributeSupplier.Builder m_21552_() {
        // Adds follow range at its default of 32 and no attack knockback; Minecraft's version sets
        // follow range to 16 and also adds attack knockback.
        return LivingEntity.m_21183_().m_22266_(Attributes.f_22277_);
    }

    protected void registerGoals() {
    }

    @Override
    public void m_8107_() {
        if (!m_9236_().f_46443_ && m_6084_()) {
            f_21346_.m_25373_();
            f_21345_.m_25373_();
            navigation.m_7638_();
        }
        super.m_8107_();
        if (!m_9236_().f_46443_) m_6119_();
    }

    public LivingEntity m_5448_() { return target; }

    public void m_6710_(LivingEntity target) { this.target = target; }

    public PathNavigation m_21573_() { return navigation; }

    @Override
    public LivingEntity m_6688_() { return null; }

    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_150930_(Items.f_42655_) && m_6573_(player)) {
            m_21463_(player, true);
            stack.m_41774_(1);
            return InteractionResult.m_19078_(m_9236_().f_46443_);
        }
        return m_6071_(player, hand);
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public boolean m_6573_(Player player) { return leashHolder == null; }

    public Entity m_21524_() { return leashHolder; }

    public void m_21463_(Entity holder, boolean broadcast) { leashHolder = holder; }

    public void m_21455_(boolean broadcast, boolean dropLead) {
        if (leashHolder == null) return;
        leashHolder = null;
        if (!m_9236_().f_46443_ && dropLead)
            m_9236_().m_7967_(new net.minecraft.world.entity.item.ItemEntity(m_9236_(), m_20185_(), m_20186_() + 1, m_20189_(), new ItemStack(Items.f_42655_)));
    }

    protected void m_6119_() {
        if (leashHolder != null && (!m_6084_() || !leashHolder.m_6084_())) m_21455_(true, true);
    }

    /**
     * Empty, so no home restriction is kept; Minecraft's stores the center and radius.
     */
    public void m_21446_(BlockPos center, int radius) {
    }

    protected void m_7880_(float distance) {
    }

    protected boolean m_213814_() { return true; }

    protected void m_245125_() {
    }

    protected double m_5823_() { return 1.0; }
}
