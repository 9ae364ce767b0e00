// Stand-in for NeoForge's FluidType.
package net.neoforged.neoforge.fluids;

public record FluidType(int temperature, int density) {
    public int getTemperature(FluidStack stack) { return temperature; }
    public int getDensity(FluidStack stack) { return density; }
}
