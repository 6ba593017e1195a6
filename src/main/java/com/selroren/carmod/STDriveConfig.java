/*
 * Builds one Forge config spec in a static initializer, holding three double settings for
 * T001Pickup under a single section. Each define returns a handle that is read at runtime; push
 * and pop bracket the section, and build must come last because SPEC contains only what was
 * defined before it.
 */
package com.selroren.carmod;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * This class provides a configuration via config files
 */
public class STDriveConfig
{
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.ConfigValue<Double> T001PICKUP_SPEED;
    public static final ForgeConfigSpec.ConfigValue<Double> T001PICKUP_PASSIVE_FUEL_CONSUMPTION_SPEED;
    public static final ForgeConfigSpec.ConfigValue<Double> T001PICKUP_FUEL_CONSUMPTION_SPEED;

    static
    {
        BUILDER.push("STDrive config");
        // The defaults are speed 0.8, passive fuel drain 0.005 and driving fuel drain 0.02, and
        // the file keys for the two fuel values end in _decrement.
        T001PICKUP_SPEED = BUILDER
                .comment("T001Pickup speed")
                .define("t001pickup_speed", 0.8);
        T001PICKUP_PASSIVE_FUEL_CONSUMPTION_SPEED = BUILDER
                .comment("T001Pickup passive fuel consumption speed")
                .define("t001pickup_passive_fuel_decrement", 0.005);
        T001PICKUP_FUEL_CONSUMPTION_SPEED = BUILDER
                .comment("T001Pickup fuel consumption speed")
                .define("t001pickup_fuel_decrement", 0.02);
        BUILDER.pop();


        SPEC = BUILDER.build();
    }
}
