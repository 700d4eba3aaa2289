/*
 * Defines the mod's fluids as Forge Fluid constants and registers them with FluidRegistry, adding
 * buckets and BlockModFluid blocks for most of them. Each fluid has a still and a flowing texture
 * and its own gas flag, density, viscosity, temperature and light level. registerFluids must run
 * before the lookup helpers are useful, because getHeatedVariant, getCooledVariant and
 * getNextLowerPressure look fluids up in the registry by name rather than returning these
 * constants. Before registration they return null, and afterwards they return whatever fluid holds
 * that name, which may belong to another mod. A fluid block is created only during registerFluid,
 * and each one is collected in a shared static list that getFluidBlocks exposes.
 */
package com.valledor.chunkminer.init;

import com.valledor.chunkminer.block.BlockModFluid;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;

/**
 * Holds only static state. Every Fluid constant is built during class initialization, so the
 * objects exist before registerFluids runs, but none of them is in FluidRegistry until that call.
 */
public class ModFluids {
    
    /**
     * Holds the blocks created by registerFluid, in call order. A block is added only when the
     * registered fluid under that name had no block yet. getFluidBlocks hands out this same list,
     * so callers see every later addition.
     */
    private static final List<Block> fluidBlocks = new ArrayList<>();

    /**
     * Each fluid pairs a still texture with a flowing texture under the "veinitetech" namespace.
     * Both locations are passed straight to the Fluid constructor.
     */
    private static final ResourceLocation STEAM_STILL = new ResourceLocation("veinitetech", "fluids/steam_still");
    private static final ResourceLocation STEAM_FLOW  = new ResourceLocation("veinitetech", "fluids/steam_flow");
    
    private static final ResourceLocation STEAM_PRESSURIZED_STILL = new ResourceLocation("veinitetech", "fluids/steam_pressurized_still");
    private static final ResourceLocation STEAM_PRESSURIZED_FLOW  = new ResourceLocation("veinitetech", "fluids/steam_pressurized_flow");
    
    private static final ResourceLocation STEAM_HIGH_STILL = new ResourceLocation("veinitetech", "fluids/steam_high_still");
    private static final ResourceLocation STEAM_HIGH_FLOW  = new ResourceLocation("veinitetech", "fluids/steam_high_flow");
    
    private static final ResourceLocation STEAM_EXTREME_HIGH_STILL = new ResourceLocation("veinitetech", "fluids/steam_extreme_high_still");
    private static final ResourceLocation STEAM_EXTREME_HIGH_FLOW  = new ResourceLocation("veinitetech", "fluids/steam_extreme_high_flow");
    
    /**
     * The four steam tiers are all gaseous. From one tier to the next, density goes -100, -50,
     * -25, -10, viscosity goes 200, 150, 100, 50, and temperature goes 373, 423, 523, 673. Forge
     * treats a negative density as lighter than air and reads temperature in kelvin.
     */
    public static final Fluid STEAM = new Fluid("steam", STEAM_STILL, STEAM_FLOW)
            .setGaseous(true)
            .setDensity(-100)
            .setViscosity(200)
            .setTemperature(373);
    
    public static final Fluid STEAM_PRESSURIZED = new Fluid("steam_pressurized", STEAM_PRESSURIZED_STILL, STEAM_PRESSURIZED_FLOW)
            .setGaseous(true)
            .setDensity(-50)
            .setViscosity(150)
            .setTemperature(423);
    
    public static final Fluid STEAM_HIGH = new Fluid("steam_high", STEAM_HIGH_STILL, STEAM_HIGH_FLOW)
            .setGaseous(true)
            .setDensity(-25)
            .setViscosity(100)
            .setTemperature(523);
    
    public static final Fluid STEAM_EXTREME_HIGH = new Fluid("steam_extreme_high", STEAM_EXTREME_HIGH_STILL, STEAM_EXTREME_HIGH_FLOW)
            .setGaseous(true)
            .setDensity(-10)
            .setViscosity(50)
            .setTemperature(673);
    
    
    private static final ResourceLocation VEINITE_COOLANT_STILL = new ResourceLocation("veinitetech", "fluids/veinite_coolant_still");
    private static final ResourceLocation VEINITE_COOLANT_FLOW  = new ResourceLocation("veinitetech", "fluids/veinite_coolant_flow");
    
    private static final ResourceLocation CRYO_GEL_STILL = new ResourceLocation("veinitetech", "fluids/cryo_gel_still");
    private static final ResourceLocation CRYO_GEL_FLOW  = new ResourceLocation("veinitetech", "fluids/cryo_gel_flow");
    
    private static final ResourceLocation QUANTUM_COOLANT_STILL = new ResourceLocation("veinitetech", "fluids/quantum_coolant_still");
    private static final ResourceLocation QUANTUM_COOLANT_FLOW  = new ResourceLocation("veinitetech", "fluids/quantum_coolant_flow");
    
    /**
     * The coolants set no gaseous flag, so Forge's liquid default applies. All of them are colder
     * than the 293 set for PURIFIED_WATER, and cryo_gel at 150 is the coldest of the three.
     */
    public static final Fluid VEINITE_COOLANT = new Fluid("veinite_coolant", VEINITE_COOLANT_STILL, VEINITE_COOLANT_FLOW)
            .setDensity(1200)
            .setViscosity(1500)
            .setTemperature(250);
    
    public static final Fluid CRYO_GEL = new Fluid("cryo_gel", CRYO_GEL_STILL, CRYO_GEL_FLOW)
            .setDensity(1500)
            .setViscosity(2000)
            .setTemperature(150);
    
    /**
     * This is the only coolant in its group that emits light. Forge uses the 0 to 15 block light
     * scale for luminosity.
     */
    public static final Fluid QUANTUM_COOLANT = new Fluid("quantum_coolant", QUANTUM_COOLANT_STILL, QUANTUM_COOLANT_FLOW)
            .setDensity(800)
            .setViscosity(500)
            .setTemperature(50)
            .setLuminosity(5);
    
    
    private static final ResourceLocation PURIFIED_WATER_STILL = new ResourceLocation("veinitetech", "fluids/purified_water_still");
    private static final ResourceLocation PURIFIED_WATER_FLOW  = new ResourceLocation("veinitetech", "fluids/purified_water_flow");
    
    private static final ResourceLocation LIQUID_NITROGEN_STILL = new ResourceLocation("veinitetech", "fluids/liquid_nitrogen_still");
    private static final ResourceLocation LIQUID_NITROGEN_FLOW  = new ResourceLocation("veinitetech", "fluids/liquid_nitrogen_flow");
    
    private static final ResourceLocation HEAVY_WATER_STILL = new ResourceLocation("veinitetech", "fluids/heavy_water_still");
    private static final ResourceLocation HEAVY_WATER_FLOW  = new ResourceLocation("veinitetech", "fluids/heavy_water_flow");
    
    /**
     * Density 1000 and temperature 293 set the baseline that the other water-like fluids vary
     * around.
     */
    public static final Fluid PURIFIED_WATER = new Fluid("purified_water", PURIFIED_WATER_STILL, PURIFIED_WATER_FLOW)
            .setDensity(1000)
            .setViscosity(800)
            .setTemperature(293);
    
    /**
     * Liquid nitrogen stays liquid here at 77, and its heated form becomes gaseous. It is lighter
     * than PURIFIED_WATER (808 against 1000) and glows at level 3.
     */
    public static final Fluid LIQUID_NITROGEN = new Fluid("liquid_nitrogen", LIQUID_NITROGEN_STILL, LIQUID_NITROGEN_FLOW)
            .setDensity(808)
            .setViscosity(200)
            .setTemperature(77)
            .setLuminosity(3);
    
    public static final Fluid HEAVY_WATER = new Fluid("heavy_water", HEAVY_WATER_STILL, HEAVY_WATER_FLOW)
            .setDensity(1105)
            .setViscosity(1250)
            .setTemperature(277);
    
    /**
     * All seven heated fluids share this one texture pair. They look alike in the world and differ
     * only in name and stats.
     */
    private static final ResourceLocation HEATED_STILL = new ResourceLocation("veinitetech", "fluids/heated_coolant_still");
    private static final ResourceLocation HEATED_FLOW  = new ResourceLocation("veinitetech", "fluids/heated_coolant_flow");
    
    
    /**
     * Each heated fluid is paired with a cooler form by getHeatedVariant and getCooledVariant.
     * HEATED_WATER pairs with Forge's FluidRegistry.WATER, not with PURIFIED_WATER, which has its
     * own heated form below.
     */
    public static final Fluid HEATED_WATER = new Fluid("heated_water", HEATED_STILL, HEATED_FLOW)
            .setDensity(950)
            .setViscosity(600)
            .setTemperature(473);
    
    public static final Fluid HEATED_VEINITE_COOLANT = new Fluid("heated_veinite_coolant", HEATED_STILL, HEATED_FLOW)
            .setDensity(1100)
            .setViscosity(1000)
            .setTemperature(450);
    
    public static final Fluid HEATED_CRYO_GEL = new Fluid("heated_cryo_gel", HEATED_STILL, HEATED_FLOW)
            .setDensity(1300)
            .setViscosity(1500)
            .setTemperature(400);
    
    public static final Fluid HEATED_QUANTUM_COOLANT = new Fluid("heated_quantum_coolant", HEATED_STILL, HEATED_FLOW)
            .setDensity(700)
            .setViscosity(400)
            .setTemperature(350)
            .setLuminosity(3);
    
    public static final Fluid HEATED_PURIFIED_WATER = new Fluid("heated_purified_water", HEATED_STILL, HEATED_FLOW)
            .setDensity(950)
            .setViscosity(600)
            .setTemperature(460);
    
    /**
     * This is the only heated variant flagged gaseous, with density -50 and viscosity 150, the
     * same values as STEAM_PRESSURIZED.
     */
    public static final Fluid HEATED_LIQUID_NITROGEN = new Fluid("heated_liquid_nitrogen", HEATED_STILL, HEATED_FLOW)
            .setGaseous(true)
            .setDensity(-50)
            .setViscosity(150)
            .setTemperature(300);
    
    public static final Fluid HEATED_HEAVY_WATER = new Fluid("heated_heavy_water", HEATED_STILL, HEATED_FLOW)
            .setDensity(1050)
            .setViscosity(900)
            .setTemperature(470);
    
    
    private static final ResourceLocation CREOSOTE_OIL_STILL = new ResourceLocation("veinitetech", "fluids/creosote_oil_still");
    private static final ResourceLocation CREOSOTE_OIL_FLOW  = new ResourceLocation("veinitetech", "fluids/creosote_oil_flow");
    
    private static final ResourceLocation SYNGAS_STILL = new ResourceLocation("veinitetech", "fluids/syngas_still");
    private static final ResourceLocation SYNGAS_FLOW  = new ResourceLocation("veinitetech", "fluids/syngas_flow");
    
    private static final ResourceLocation CRUDE_OIL_STILL = new ResourceLocation("veinitetech", "fluids/crude_oil_still");
    private static final ResourceLocation CRUDE_OIL_FLOW  = new ResourceLocation("veinitetech", "fluids/crude_oil_flow");
    
    private static final ResourceLocation DIESEL_FUEL_STILL = new ResourceLocation("veinitetech", "fluids/diesel_fuel_still");
    private static final ResourceLocation DIESEL_FUEL_FLOW  = new ResourceLocation("veinitetech", "fluids/diesel_fuel_flow");
    
    private static final ResourceLocation NATURAL_GAS_STILL = new ResourceLocation("veinitetech", "fluids/natural_gas_still");
    private static final ResourceLocation NATURAL_GAS_FLOW  = new ResourceLocation("veinitetech", "fluids/natural_gas_flow");
    
    private static final ResourceLocation EXHAUST_GAS_STILL = new ResourceLocation("veinitetech", "fluids/exhaust_gas_still");
    private static final ResourceLocation EXHAUST_GAS_FLOW  = new ResourceLocation("veinitetech", "fluids/exhaust_gas_flow");
    
    private static final ResourceLocation GEOTHERMAL_FLUID_STILL = new ResourceLocation("veinitetech", "fluids/geothermal_fluid_still");
    private static final ResourceLocation GEOTHERMAL_FLUID_FLOW  = new ResourceLocation("veinitetech", "fluids/geothermal_fluid_flow");
    
    private static final ResourceLocation DEUTERIUM_STILL = new ResourceLocation("veinitetech", "fluids/deuterium_still");
    private static final ResourceLocation DEUTERIUM_FLOW  = new ResourceLocation("veinitetech", "fluids/deuterium_flow");
    
    private static final ResourceLocation TRITIUM_STILL = new ResourceLocation("veinitetech", "fluids/tritium_still");
    private static final ResourceLocation TRITIUM_FLOW  = new ResourceLocation("veinitetech", "fluids/tritium_flow");
    
    private static final ResourceLocation HOT_PLASMA_STILL = new ResourceLocation("veinitetech", "fluids/hot_plasma_still");
    private static final ResourceLocation HOT_PLASMA_FLOW  = new ResourceLocation("veinitetech", "fluids/hot_plasma_flow");
    
    /**
     * Fuels and process gases begin here. Those flagged gaseous have negative densities, and the
     * liquids range from diesel at 850 to geothermal_fluid at 1200.
     */
    public static final Fluid CREOSOTE_OIL = new Fluid("creosote_oil", CREOSOTE_OIL_STILL, CREOSOTE_OIL_FLOW)
            .setDensity(1100)
            .setViscosity(1500)
            .setTemperature(350);
    
    public static final Fluid SYNGAS = new Fluid("syngas", SYNGAS_STILL, SYNGAS_FLOW)
            .setGaseous(true)
            .setDensity(-50)
            .setViscosity(100)
            .setTemperature(500)
            .setLuminosity(3);
    
    /**
     * crude_oil has the highest viscosity of the fuels at 3000, so Forge treats it as the
     * slowest-flowing of them.
     */
    public static final Fluid CRUDE_OIL = new Fluid("crude_oil", CRUDE_OIL_STILL, CRUDE_OIL_FLOW)
            .setDensity(900)
            .setViscosity(3000)
            .setTemperature(300);
    
    public static final Fluid DIESEL_FUEL = new Fluid("diesel_fuel", DIESEL_FUEL_STILL, DIESEL_FUEL_FLOW)
            .setDensity(850)
            .setViscosity(800)
            .setTemperature(300);
    
    public static final Fluid NATURAL_GAS = new Fluid("natural_gas", NATURAL_GAS_STILL, NATURAL_GAS_FLOW)
            .setGaseous(true)
            .setDensity(-100)
            .setViscosity(50)
            .setTemperature(300);
    
    /**
     * Exhaust gas is registered without a bucket or a block, so it exists only as a registry
     * entry.
     */
    public static final Fluid EXHAUST_GAS = new Fluid("exhaust_gas", EXHAUST_GAS_STILL, EXHAUST_GAS_FLOW)
            .setGaseous(true)
            .setDensity(-80)
            .setViscosity(80)
            .setTemperature(800);
    
    /**
     * geothermal_fluid is a hot, glowing liquid with no gaseous flag. registerFluids still gives
     * it field_151587_i as its block material.
     */
    public static final Fluid GEOTHERMAL_FLUID = new Fluid("geothermal_fluid", GEOTHERMAL_FLUID_STILL, GEOTHERMAL_FLUID_FLOW)
            .setDensity(1200)
            .setViscosity(2000)
            .setTemperature(600)
            .setLuminosity(4);
    
    /**
     * DEUTERIUM and TRITIUM share identical stats. Only their names and textures differ.
     */
    public static final Fluid DEUTERIUM = new Fluid("deuterium", DEUTERIUM_STILL, DEUTERIUM_FLOW)
            .setGaseous(true)
            .setDensity(-200)
            .setViscosity(20)
            .setTemperature(25);
    
    public static final Fluid TRITIUM = new Fluid("tritium", TRITIUM_STILL, TRITIUM_FLOW)
            .setGaseous(true)
            .setDensity(-200)
            .setViscosity(20)
            .setTemperature(25);
    
    /**
     * Hot plasma uses the maximum light level of 15 and by far the highest temperature. Like
     * EXHAUST_GAS, it gets neither a bucket nor a block.
     */
    public static final Fluid HOT_PLASMA = new Fluid("hot_plasma", HOT_PLASMA_STILL, HOT_PLASMA_FLOW)
            .setGaseous(true)
            .setDensity(-10)
            .setViscosity(10)
            .setTemperature(150000)
            .setLuminosity(15);
    
    
    private static final ResourceLocation AETHERIUM_SOLUTION_STILL = new ResourceLocation("veinitetech", "fluids/aetherium_solution_still");
    private static final ResourceLocation AETHERIUM_SOLUTION_FLOW  = new ResourceLocation("veinitetech", "fluids/aetherium_solution_flow");
    
    private static final ResourceLocation CRIMSONITE_PLASMA_STILL = new ResourceLocation("veinitetech", "fluids/crimsonite_plasma_still");
    private static final ResourceLocation CRIMSONITE_PLASMA_FLOW  = new ResourceLocation("veinitetech", "fluids/crimsonite_plasma_flow");
    
    private static final ResourceLocation VOID_ESSENCE_STILL = new ResourceLocation("veinitetech", "fluids/void_essence_still");
    private static final ResourceLocation VOID_ESSENCE_FLOW  = new ResourceLocation("veinitetech", "fluids/void_essence_flow");
    
    private static final ResourceLocation NOVALITE_SUSPENSION_STILL = new ResourceLocation("veinitetech", "fluids/novalite_suspension_still");
    private static final ResourceLocation NOVALITE_SUSPENSION_FLOW  = new ResourceLocation("veinitetech", "fluids/novalite_suspension_flow");
    
    private static final ResourceLocation ECLIPSIUM_CONCENTRATE_STILL = new ResourceLocation("veinitetech", "fluids/eclipsium_concentrate_still");
    private static final ResourceLocation ECLIPSIUM_CONCENTRATE_FLOW  = new ResourceLocation("veinitetech", "fluids/eclipsium_concentrate_flow");
    
    /**
     * The exotic fluids start here. Only crimsonite_plasma is gaseous, and every one of them emits
     * light.
     */
    public static final Fluid AETHERIUM_SOLUTION = new Fluid("aetherium_solution", AETHERIUM_SOLUTION_STILL, AETHERIUM_SOLUTION_FLOW)
            .setDensity(600)
            .setViscosity(300)
            .setTemperature(30)
            .setLuminosity(8);
    
    public static final Fluid CRIMSONITE_PLASMA = new Fluid("crimsonite_plasma", CRIMSONITE_PLASMA_STILL, CRIMSONITE_PLASMA_FLOW)
            .setGaseous(true)
            .setDensity(-20)
            .setViscosity(50)
            .setTemperature(2000)
            .setLuminosity(12);
    
    /**
     * void_essence is the densest fluid here at 2000 and ties crude_oil for the highest viscosity.
     */
    public static final Fluid VOID_ESSENCE = new Fluid("void_essence", VOID_ESSENCE_STILL, VOID_ESSENCE_FLOW)
            .setDensity(2000)
            .setViscosity(3000)
            .setTemperature(5)
            .setLuminosity(3);
    
    /**
     * This fluid is liquid yet glows at the maximum level of 15 at 15000 K. registerFluids gives
     * it field_151587_i as its material.
     */
    public static final Fluid NOVALITE_SUSPENSION = new Fluid("novalite_suspension", NOVALITE_SUSPENSION_STILL, NOVALITE_SUSPENSION_FLOW)
            .setDensity(400)
            .setViscosity(100)
            .setTemperature(15000)
            .setLuminosity(15);
    
    public static final Fluid ECLIPSIUM_CONCENTRATE = new Fluid("eclipsium_concentrate", ECLIPSIUM_CONCENTRATE_STILL, ECLIPSIUM_CONCENTRATE_FLOW)
            .setDensity(1800)
            .setViscosity(2500)
            .setTemperature(100)
            .setLuminosity(5);
    
    
    
    /**
     * Turns on Forge's universal bucket item, which is the item that holds the fluids passed to
     * addBucketForFluid in registerFluid.
     */
    public static void enableBuckets() {
        FluidRegistry.enableUniversalBucket();
    }
    
    
    /**
     * Registers all 32 constants exactly once. Twenty-three get a bucket and a block through
     * registerFluid, and nine get a registry entry only. The material argument is chosen per call
     * and does not follow isGaseous. For example, geothermal_fluid is not gaseous but gets
     * field_151587_i. A second call registers no fluid twice, because of the registry checks, and
     * creates no second block, because each fluid then already has one.
     */
    public static void registerFluids() {
        registerFluid(STEAM, "fluid_steam", Material.field_151587_i);
        registerFluid(STEAM_PRESSURIZED, "fluid_steam_pressurized", Material.field_151587_i);
        registerFluid(STEAM_HIGH, "fluid_steam_high", Material.field_151587_i);
        registerFluid(STEAM_EXTREME_HIGH, "fluid_steam_extreme_high", Material.field_151587_i);
        
        registerFluid(VEINITE_COOLANT, "fluid_veinite_coolant", Material.field_151586_h);
        registerFluid(CRYO_GEL, "fluid_cryo_gel", Material.field_151586_h);
        registerFluid(QUANTUM_COOLANT, "fluid_quantum_coolant", Material.field_151586_h); 

        registerFluid(PURIFIED_WATER, "fluid_purified_water", Material.field_151586_h);
        registerFluid(LIQUID_NITROGEN, "fluid_liquid_nitrogen", Material.field_151586_h); 
        registerFluid(HEAVY_WATER, "fluid_heavy_water", Material.field_151586_h); 
        
        registerFluid(AETHERIUM_SOLUTION, "fluid_aetherium_solution", Material.field_151586_h);
        registerFluid(CRIMSONITE_PLASMA, "fluid_crimsonite_plasma", Material.field_151587_i);
        registerFluid(VOID_ESSENCE, "fluid_void_essence", Material.field_151586_h);
        registerFluid(NOVALITE_SUSPENSION, "fluid_novalite_suspension", Material.field_151587_i);
        registerFluid(ECLIPSIUM_CONCENTRATE, "fluid_eclipsium_concentrate", Material.field_151586_h);

        registerFluid(CREOSOTE_OIL, "fluid_creosote_oil", Material.field_151586_h);
        registerFluid(SYNGAS, "fluid_syngas", Material.field_151587_i);
        registerFluid(CRUDE_OIL, "fluid_crude_oil", Material.field_151586_h);
        registerFluid(DIESEL_FUEL, "fluid_diesel_fuel", Material.field_151586_h);
        registerFluid(NATURAL_GAS, "fluid_natural_gas", Material.field_151587_i);
        
        registerFluid(GEOTHERMAL_FLUID, "fluid_geothermal_fluid", Material.field_151587_i);
        registerFluid(DEUTERIUM, "fluid_deuterium", Material.field_151587_i);
        registerFluid(TRITIUM, "fluid_tritium", Material.field_151587_i);
        
        registerFluidNoBucket(EXHAUST_GAS);
        registerFluidNoBucket(HOT_PLASMA);
        
        registerFluidNoBucket(HEATED_WATER);
        registerFluidNoBucket(HEATED_VEINITE_COOLANT);
        registerFluidNoBucket(HEATED_CRYO_GEL);
        registerFluidNoBucket(HEATED_QUANTUM_COOLANT);
        registerFluidNoBucket(HEATED_PURIFIED_WATER);
        registerFluidNoBucket(HEATED_LIQUID_NITROGEN);
        registerFluidNoBucket(HEATED_HEAVY_WATER);
    }
    
    /**
     * Registers the fluid only if its name is free. Everything after that works on the fluid the
     * registry actually holds under the name. If another mod took "steam" first, the bucket and
     * the block are built for that mod's Fluid and the STEAM constant stays unregistered.
     */
    private static void registerFluid(Fluid fluid, String blockName, Material material) {
        boolean weRegistered = false;
        
        if (!FluidRegistry.isFluidRegistered(fluid.getName())) {
            FluidRegistry.registerFluid(fluid);
            weRegistered = true;
        }
        
        // The bucket is added for the registry's instance rather than for the argument. This keeps
        // the bucket attached to the same object that the block step below uses.
        FluidRegistry.addBucketForFluid(FluidRegistry.getFluid(fluid.getName()));
        
        // Another mod may have registered a fluid under this name; only create a block if it has none
        Fluid registered = FluidRegistry.getFluid(fluid.getName());
        if (registered != null && registered.getBlock() == null) {
            // The block wraps the registered instance. Linking it with setBlock is what makes a
            // later call see a non-null getBlock and skip this step.
            BlockModFluid block = new BlockModFluid(registered, blockName, material);
            registered.setBlock(block);
            fluidBlocks.add(block);
        }
    }
    
    /**
     * Registers the fluid only if its name is free and adds neither a bucket nor a block, so these
     * fluids never appear in getFluidBlocks. If the name is already taken, the call does nothing.
     */
    private static void registerFluidNoBucket(Fluid fluid) {
        if (!FluidRegistry.isFluidRegistered(fluid.getName())) {
            FluidRegistry.registerFluid(fluid);
        }
    }
    
    /**
     * Returns the live list rather than a copy. It stays empty until registerFluids has run.
     */
    public static List<Block> getFluidBlocks() {
        return fluidBlocks;
    }
    
    /**
     * Maps a coolant name to its heated form, looked up in the registry. For example, "water"
     * returns the fluid registered as "heated_water". An unknown name returns null, and so does a
     * known name whose heated form is not registered yet. A null argument makes the string switch
     * throw.
     */
    public static Fluid getHeatedVariant(String coolantName) {
        switch (coolantName) {
            case "water":            return getRegisteredFluid("heated_water");
            case "veinite_coolant":  return getRegisteredFluid("heated_veinite_coolant");
            case "cryo_gel":         return getRegisteredFluid("heated_cryo_gel");
            case "quantum_coolant":  return getRegisteredFluid("heated_quantum_coolant");
            case "purified_water":   return getRegisteredFluid("heated_purified_water");
            case "liquid_nitrogen":  return getRegisteredFluid("heated_liquid_nitrogen");
            case "heavy_water":      return getRegisteredFluid("heated_heavy_water");
            default: return null;
        }
    }
    
    /**
     * Maps a heated name back to its cooled form. Heated_water and all four steam tiers return
     * Forge's WATER directly without a registry lookup. For example, "steam_high" returns WATER,
     * and "heated_cryo_gel" returns whatever is registered as "cryo_gel". Unknown names return
     * null.
     */
    public static Fluid getCooledVariant(String heatedName) {
        switch (heatedName) {
            case "heated_water":             return FluidRegistry.WATER;
            case "heated_veinite_coolant":   return getRegisteredFluid("veinite_coolant");
            case "heated_cryo_gel":          return getRegisteredFluid("cryo_gel");
            case "heated_quantum_coolant":   return getRegisteredFluid("quantum_coolant");
            case "heated_purified_water":    return getRegisteredFluid("purified_water");
            case "heated_liquid_nitrogen":   return getRegisteredFluid("liquid_nitrogen");
            case "heated_heavy_water":       return getRegisteredFluid("heavy_water");
            case "steam":                    return FluidRegistry.WATER;
            case "steam_pressurized":        return FluidRegistry.WATER;
            case "steam_high":               return FluidRegistry.WATER;
            case "steam_extreme_high":       return FluidRegistry.WATER;
            default: return null;
        }
    }
    
    /**
     * True for any name starting with "heated_", for plain "steam", or for a name whose registered
     * fluid is turbine steam. For example, "steam_high" is true only once it is registered,
     * because getFluid gives null before then and isTurbineSteam(null) is false. fluidName must
     * not be null, or startsWith throws.
     */
    public static boolean isHeatedCoolant(String fluidName) {
        return fluidName.startsWith("heated_") || isTurbineSteam(FluidRegistry.getFluid(fluidName))
               || fluidName.equals("steam");
    }
    
    /**
     * Steps one tier down the steam chain by name: steam_extreme_high goes to steam_high,
     * steam_high to steam_pressurized, and steam_pressurized to steam. Plain steam, any other
     * fluid and null all return null, so a caller loops until it gets null.
     */
    public static Fluid getNextLowerPressure(Fluid input) {
        if (input == null) return null;
        String name = input.getName();
        if (name.equals("steam_extreme_high")) return getRegisteredFluid("steam_high");
        if (name.equals("steam_high"))         return getRegisteredFluid("steam_pressurized");
        if (name.equals("steam_pressurized"))  return getRegisteredFluid("steam");
        return null;
    }
    
    /**
     * Returns the fluid registered under the name, or null when nothing holds that name.
     */
    private static Fluid getRegisteredFluid(String name) {
        Fluid fluid = FluidRegistry.getFluid(name);
        return fluid != null ? fluid : null;
    }
    
    /**
     * Gives the energy per tick for each turbine steam tier: 2000 for extreme_high, 1000 for high
     * and 400 for pressurized. Plain steam, other fluids and null give 0, matching the tiers
     * isTurbineSteam accepts.
     */
    public static int getEnergyPerTick(Fluid input) {
        if (input == null) return 0;
        String name = input.getName();
        if (name.equals("steam_extreme_high")) return 2000;
        if (name.equals("steam_high"))         return 1000;
        if (name.equals("steam_pressurized"))  return 400;
        return 0;
    }
    
    /**
     * Matches only by name, so a same-named fluid registered by another mod also counts. Plain
     * "steam" is not turbine steam here.
     */
    public static boolean isTurbineSteam(Fluid fluid) {
        if (fluid == null) return false;
        String name = fluid.getName();
        return name.equals("steam_extreme_high") ||
               name.equals("steam_high") ||
               name.equals("steam_pressurized");
    }
}
