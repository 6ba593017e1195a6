// Stand-in for Forge's net.minecraftforge.fluids.FluidType.
package net.minecraftforge.fluids;

public class FluidType {
}
