// Stand-in for Minecraft's net.minecraft.world.flag.FeatureFlagSet (every feature enabled).
package net.minecraft.world.flag;

public class FeatureFlagSet {
    public static final FeatureFlagSet ALL = new FeatureFlagSet();
}
