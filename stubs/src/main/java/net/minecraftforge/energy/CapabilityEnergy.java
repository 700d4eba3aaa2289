// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraftforge.energy;

import net.minecraftforge.common.capabilities.Capability;

public class CapabilityEnergy {
    /**
     * Created directly here; in Forge this field is null until capability injection fills it.
     */
    public static final Capability<IEnergyStorage> ENERGY = new Capability<>("energy");
}
