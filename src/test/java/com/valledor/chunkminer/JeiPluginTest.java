/*
 * Starts the test host and JEI, then checks what the plugin registered under the "veinitetech."
 * category ids against the mod's own recipe registry and blocks. It lays out single recipes to
 * read the stacks and fluids in their slots. The first test covers the alloy smelter category, its
 * recipes, its one catalyst and the duralumin layout. The second covers the cooling tower fluid
 * pairs and the boiler catalysts.
 */
package com.valledor.chunkminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valledor.chunkminer.alloy.AlloySmelterRecipe;
import com.valledor.chunkminer.alloy.AlloySmelterRecipeRegistry;
import com.valledor.chunkminer.compat.jei.AlloySmelterRecipeCategory;
import com.valledor.chunkminer.compat.jei.AlloySmelterRecipeWrapper;
import com.valledor.chunkminer.compat.jei.CoolingTowerRecipeWrapper;
import com.valledor.chunkminer.init.ModBlocks;
import com.valledor.chunkminer.init.ModItems;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import mezz.jei.gui.ingredients.GuiIngredientGroup;
import mezz.jei.gui.recipes.RecipeLayout;
import mezz.jei.startup.JeiRegistry;
import mezz.jei.startup.JeiStarter;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

public class JeiPluginTest {

    @Test
    public void pluginRegistersTheAlloySmelterRecipesWithTheControllerAsCatalyst() throws Exception {
        // Called only for its side effect; the returned value is unused, so this just makes sure
        // the test host is up before JeiStarter.started() runs.
        TestHost.server();
        JeiRegistry jei = JeiStarter.started();
        String uid = "veinitetech.alloy_smelter";
        assertTrue(jei.getCategory(uid) instanceof AlloySmelterRecipeCategory);
        List<AlloySmelterRecipe> recipes = AlloySmelterRecipeRegistry.getRecipes();
        // JEI must hold one recipe per registry recipe; the index found below is used in both
        // lists, so this relies on their orders matching.
        assertEquals(recipes.size(), jei.getRecipes(uid).size());
        assertEquals(1, jei.getCatalysts(uid).size());
        assertEquals(ModBlocks.SMELTER_CONTROLLER.getRegistryName(), ((ItemStack) jei.getCatalysts(uid).get(0)).func_77973_b().getRegistryName());

        int duralumin = 0;
        while (recipes.get(duralumin).getOutput().func_77973_b() != ModItems.DURALUMIN_INGOT) duralumin++;
        RecipeLayout layout = jei.layoutRecipe(uid, (AlloySmelterRecipeWrapper) jei.getRecipes(uid).get(duralumin));
        List<String> slots = new ArrayList<>();
        for (GuiIngredientGroup.Slot<ItemStack> slot : layout.getItemStacks().getSlots().values()) {
            ItemStack s = slot.contents.get(0);
            // Each slot becomes "in" or "out", the item's registry path and its count, taken from
            // the first stack shown in that slot.
            slots.add((slot.input ? "in " : "out ") + s.func_77973_b().getRegistryName().func_110623_a() + " x" + s.func_190916_E());
        }
        // Expects three inputs, 2 + 1 + 1, giving 4 ingots, in the order the slot map's values
        // iterate.
        assertEquals("[in aluminum_ingot x2, in copper_ingot x1, in zinc_ingot x1, out duralumin_ingot x4]", slots.toString());
    }

    @Test
    public void fluidCategoriesPairTheirFluidsAndEachBoilerTierIsACatalyst() throws Exception {
        TestHost.server();
        JeiRegistry jei = JeiStarter.started();
        List<String> pairs = new ArrayList<>();
        for (Object recipe : jei.getRecipes("veinitetech.cooling_tower")) {
            List<GuiIngredientGroup.Slot<FluidStack>> tanks = new ArrayList<>(
                    jei.layoutRecipe("veinitetech.cooling_tower", (CoolingTowerRecipeWrapper) recipe).getFluidStacks().getSlots().values());
            // Each recipe gives "first tank's fluid > second tank's fluid".
            pairs.add(tanks.get(0).contents.get(0).getFluid().getName() + ">" + tanks.get(1).contents.get(0).getFluid().getName());
        }
        // The cooling tower category must hold eleven recipes, including the two named pairs.
        assertEquals(11, pairs.size());
        assertTrue(pairs.toString(), pairs.contains("heated_veinite_coolant>veinite_coolant") && pairs.contains("steam>water"));
        // Three catalysts are expected for the boiler category, one for each boiler tier in the
        // test name.
        assertEquals(3, jei.getCatalysts("veinitetech.boiler").size());
    }
}
