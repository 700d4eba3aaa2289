// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraftforge.fluids;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

public class FluidRegistry {
    public static final Fluid WATER = new Fluid("water", new ResourceLocation("blocks/water_still"), new ResourceLocation("blocks/water_flow"));
    public static final Fluid LAVA = new Fluid("lava", new ResourceLocation("blocks/lava_still"), new ResourceLocation("blocks/lava_flow"))
            .setLuminosity(15).setDensity(3000).setViscosity(6000).setTemperature(1300);

    private static final Map<String, Fluid> fluids = new LinkedHashMap<>();
    private static final Set<Fluid> bucketFluids = new HashSet<>();
    private static boolean universalBucketEnabled;

    static {
        registerFluid(WATER);
        registerFluid(LAVA);
    }

    public static boolean registerFluid(Fluid fluid) {
        if (fluids.containsKey(fluid.getName())) return false;
        fluids.put(fluid.getName(), fluid);
        return true;
    }

    public static boolean isFluidRegistered(String name) { return fluids.containsKey(name); }
    public static Fluid getFluid(String name) { return fluids.get(name); }

    public static FluidStack getFluidStack(String name, int amount) {
        Fluid fluid = fluids.get(name);
        return fluid == null ? null : new FluidStack(fluid, amount);
    }

    public static void enableUniversalBucket() {
        if (universalBucketEnabled) return;
        universalBucketEnabled = true;
        // Forge only sets the flag here and registers the bucket during its item registry event.
        net.minecraftforge.fml.common.registry.ForgeRegistries.ITEMS.register(UniversalBucket.INSTANCE);
    }

    public static boolean addBucketForFluid(Fluid fluid) {
        // Forge also registers a fluid that is not yet registered; this stub does not.
        if (fluid == null || !universalBucketEnabled) return false;
        return bucketFluids.add(fluid);
    }

    public static Set<Fluid> getBucketFluids() { return bucketFluids; }
}
