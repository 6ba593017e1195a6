/*
 * Fuel canister that keeps its fuel amount and capacity in a "fuel" sub-tag and sets the stack's
 * damage to reflect the remaining fuel. useOnCar moves up to a per-use limit into a car, writes
 * back whatever the car returned as overflow, and clears the hand once the canister is empty.
 * Missing tag entries are created on read from this item's maxFuel, so a new stack starts full.
 */
package com.selroren.carmod.content.items;

import com.selroren.carmod.content.entities.car.STCarEntity;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class FuelCanisterItem extends DefaultDescriptionItem {
    /**
     * Default used for any stack that has no stored amount or max yet.
     */
    private int maxFuel;

    public FuelCanisterItem(Properties properties, int maxFuel) {
        super(Component.m_237115_("stdrive.item_description.fuel_canister"), properties.m_41503_(maxFuel));
        this.maxFuel = maxFuel;
    }

    @Override
    public boolean m_8120_(ItemStack stack) {
        return false;
    }

    /**
     * @return false if the car took no fuel or the emptied canister was taken from the hand
     */
    public boolean useOnCar(STCarEntity car, ItemStack fuelItem, float limitPerUse, Player user, InteractionHand hand) {
        float fuel = getFuel(fuelItem);
        if (fuel != 0f) {
            // Example: 30 fuel with a limit of 10 offers 10 to the car. If the car returns 4 as
            // overflow, 30 - 10 + 4 = 26 is stored.
            float fuelToAdd = Mth.m_14036_(fuel, 0, limitPerUse);
            float overflow = car.addFuel(fuelToAdd);

            // When the car returns the whole offer, the canister is left as it was and false is
            // returned without reaching the empty-hand check.
            if (overflow == fuelToAdd) return false;
            setFuel(fuelItem, fuel - fuelToAdd + overflow);
        }

        // Also runs when the fuel was already zero, so using an empty canister removes it from the
        // hand. With a null user the empty stack stays and true is returned.
        if (user != null && getFuel(fuelItem) == 0f) {
            user.m_21008_(hand, ItemStack.f_41583_);
            return false;
        }
        return true;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {
        return super.m_7203_(level, player, usedHand);
    }

    /**
     * Creates and stores an empty "fuel" compound on first access, so even plain reads write to
     * the stack's tag.
     */
    public static CompoundTag getFuelTag(ItemStack itemStack) {
        CompoundTag t = itemStack.m_41784_();
        if (!t.m_128441_("fuel")) {
            t.m_128365_("fuel", new CompoundTag());
        }

        return t.m_128469_("fuel");
    }

    public float getFuel(ItemStack itemStack) {
        CompoundTag tag = getFuelTag(itemStack);
        if (!tag.m_128441_("amount")) {
            tag.m_128350_("amount", maxFuel);
        }

        return tag.m_128457_("amount");
    }

    /**
     * A max stored on the stack takes precedence over this item's maxFuel field.
     */
    public int getMaxFuel(ItemStack itemStack) {
        CompoundTag t = getFuelTag(itemStack);
        if (!t.m_128441_("max")) {
            t.m_128350_("max", maxFuel);
        }

        return t.m_128451_("max");
    }

    public void setFuel(ItemStack itemStack, float fuel) {
        int maxFuel = getMaxFuel(itemStack);
        fuel = Mth.m_14036_(fuel, 0, maxFuel);
        CompoundTag t = getFuelTag(itemStack);

        t.m_128350_("amount", fuel);
        // Damage grows with the empty fraction. Example: max 100, fuel 25 and max damage 100 give
        // round(0.75 * 100) = 75.
        int damageValue = Math.round((1 - (fuel / maxFuel)) * itemStack.m_41776_());
        itemStack.m_41721_(damageValue);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        super.m_7373_(stack, context, tooltipComponents, tooltipFlag);

        // Both values are printed with no decimals, so 26.6 of 100 shows as "27/100".
        float max = getMaxFuel(stack);
        float current = getFuel(stack);

        tooltipComponents.add(Component.m_237115_("stdrive.word.fuel").m_130946_(": %.0f/%.0f".formatted(current, max)));
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // Only a slot change replays the re-equip animation, so fuel updates on the held stack do
        // not.
        return slotChanged;
    }
}
