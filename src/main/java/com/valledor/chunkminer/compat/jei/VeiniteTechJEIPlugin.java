/*
 * Registers JEI categories for the mod's machines and fills them with recipes. registerCategories
 * creates one category per machine, all sharing JEI's GUI helper. register then files recipes and
 * catalyst blocks under matching string category ids. Alloy smelter, assembler and refinery
 * recipes come from their registries, one wrapper per entry. Cooling tower recipes come from
 * fluids looked up by name, while the boiler and burner entries are hard-coded here.
 */
package com.valledor.chunkminer.compat.jei;

import com.valledor.chunkminer.alloy.AlloySmelterRecipe;
import com.valledor.chunkminer.alloy.AlloySmelterRecipeRegistry;
import com.valledor.chunkminer.alloy.AssemblerRecipe;
import com.valledor.chunkminer.alloy.AssemblerRecipeRegistry;
import com.valledor.chunkminer.alloy.RefineryRecipe;
import com.valledor.chunkminer.alloy.RefineryRecipeRegistry;
import com.valledor.chunkminer.init.ModBlocks;
import com.valledor.chunkminer.init.ModFluids;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IGuiHelper;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.IModRegistry;
import mezz.jei.api.JEIPlugin;
import mezz.jei.api.recipe.IRecipeCategory;
import mezz.jei.api.recipe.IRecipeCategoryRegistration;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;

@JEIPlugin
public class VeiniteTechJEIPlugin implements IModPlugin {
    @Override
    public void registerCategories(IRecipeCategoryRegistration registry) {
        IGuiHelper guiHelper = registry.getJeiHelpers().getGuiHelper();
        // Six categories are registered here; each string id used in register must equal the uid
        // one of them reports, or JEI cannot place those recipes and catalysts.
        registry.addRecipeCategories(new IRecipeCategory[]{
            new AlloySmelterRecipeCategory(guiHelper),
            new AssemblerRecipeCategory(guiHelper),
            new RefineryRecipeCategory(guiHelper),
            new CoolingTowerRecipeCategory(guiHelper),
            new BoilerRecipeCategory(guiHelper),
            new CoalBurnerRecipeCategory(guiHelper)
        });
    }

    @Override
    public void register(IModRegistry registry) {
        // Each registry recipe gets exactly one wrapper, so an empty registry still registers an
        // empty list and the catalyst block.
        List<AlloySmelterRecipeWrapper> smelterWrappers = new ArrayList<>();
        for (AlloySmelterRecipe recipe : AlloySmelterRecipeRegistry.getRecipes()) {
            smelterWrappers.add(new AlloySmelterRecipeWrapper(recipe));
        }
        registry.addRecipes(smelterWrappers, "veinitetech.alloy_smelter");
        registry.addRecipeCatalyst(new ItemStack(ModBlocks.SMELTER_CONTROLLER), "veinitetech.alloy_smelter");

        List<AssemblerRecipeWrapper> assemblerWrappers = new ArrayList<>();
        for (AssemblerRecipe recipe : AssemblerRecipeRegistry.getRecipes()) {
            assemblerWrappers.add(new AssemblerRecipeWrapper(recipe));
        }
        registry.addRecipes(assemblerWrappers, "veinitetech.assembler");
        registry.addRecipeCatalyst(new ItemStack(ModBlocks.ASSEMBLER_CONTROLLER), "veinitetech.assembler");

        List<RefineryRecipeWrapper> refineryWrappers = new ArrayList<>();
        for (RefineryRecipe recipe : RefineryRecipeRegistry.getRecipes()) {
            refineryWrappers.add(new RefineryRecipeWrapper(recipe));
        }
        registry.addRecipes(refineryWrappers, "veinitetech.refinery");
        registry.addRecipeCatalyst(new ItemStack(ModBlocks.REFINERY_CONTROLLER), "veinitetech.refinery");

        List<CoolingTowerRecipeWrapper> coolingWrappers = new ArrayList<>();
        // A heated fluid is listed only when both it and its cooled variant resolve. Any name not
        // registered at runtime is skipped silently rather than failing registration.
        String[] heatedNames = {"heated_water", "heated_veinite_coolant", "heated_cryo_gel", "heated_quantum_coolant", "heated_purified_water", "heated_liquid_nitrogen", "heated_heavy_water", "steam_extreme_high", "steam_high", "steam_pressurized", "steam"};
        for (String heatedName : heatedNames) {
            Fluid heated = FluidRegistry.getFluid(heatedName);
            Fluid cooled = ModFluids.getCooledVariant(heatedName);
            if (heated != null && cooled != null) {
                coolingWrappers.add(new CoolingTowerRecipeWrapper(heated, cooled));
            }
        }
        registry.addRecipes(coolingWrappers, "veinitetech.cooling_tower");
        registry.addRecipeCatalyst(new ItemStack(ModBlocks.COOLING_TOWER), "veinitetech.cooling_tower");

        // Boiler recipes need the steam fluid. If it is missing, no boiler recipes are added,
        // though the three boiler catalysts below are still registered.
        Fluid steam = FluidRegistry.getFluid("steam_extreme_high");
        if (steam != null) {
            List<BoilerRecipeWrapper> boilerWrappers = new ArrayList<>();
            // Water in and steam out are equal in every tier (10, 40, 120), and the third argument
            // is ten times that amount in each line.
            boilerWrappers.add(new BoilerRecipeWrapper(new FluidStack(FluidRegistry.WATER, 10), new FluidStack(steam, 10), 100, "Iron Boiler"));
            boilerWrappers.add(new BoilerRecipeWrapper(new FluidStack(FluidRegistry.WATER, 40), new FluidStack(steam, 40), 400, "Steel Boiler"));
            boilerWrappers.add(new BoilerRecipeWrapper(new FluidStack(FluidRegistry.WATER, 120), new FluidStack(steam, 120), 1200, "Reactor Steel Boiler"));
            registry.addRecipes(boilerWrappers, "veinitetech.boiler");
        }
        registry.addRecipeCatalyst(new ItemStack(ModBlocks.IRON_BOILER_CONTROLLER), "veinitetech.boiler");
        registry.addRecipeCatalyst(new ItemStack(ModBlocks.STEEL_BOILER_CONTROLLER), "veinitetech.boiler");
        registry.addRecipeCatalyst(new ItemStack(ModBlocks.REACTOR_STEEL_BOILER_CONTROLLER), "veinitetech.boiler");

        List<CoalBurnerRecipeWrapper> burnerWrappers = new ArrayList<>();
        // The first two entries use the same item, plain and with metadata 1; the metadata-1 stack
        // is given half the first value (800 against 1600), and all three share 200 as the last
        // argument.
        burnerWrappers.add(new CoalBurnerRecipeWrapper(new ItemStack(Items.field_151044_h), 1600, 200));
        burnerWrappers.add(new CoalBurnerRecipeWrapper(new ItemStack(Items.field_151044_h, 1, 1), 800, 200));
        burnerWrappers.add(new CoalBurnerRecipeWrapper(new ItemStack(Blocks.field_150402_ci), 16000, 200));
        registry.addRecipes(burnerWrappers, "veinitetech.coal_burner");
        registry.addRecipeCatalyst(new ItemStack(ModBlocks.COAL_BURNER_CONTROLLER), "veinitetech.coal_burner");
    }
}
