/*
 * Runs the fluid-using machines end to end in the shared test world. Each test places a controller
 * with MachineTest.controller, fills in its structure with MachineTest.build and adds power. It
 * then feeds items or fluid and advances the world with TestHost.tick. Results are read back
 * through item ports or fluid handlers. Each test works at its own x coordinate, so the structures
 * never share blocks, and the small helpers here turn a tank's contents into one comparable
 * string.
 */
package com.valledor.chunkminer;

import static com.valledor.chunkminer.MachineTest.build;
import static com.valledor.chunkminer.MachineTest.controller;
import static com.valledor.chunkminer.MachineTest.count;
import static com.valledor.chunkminer.MachineTest.port;
import static com.valledor.chunkminer.MachineTest.power;
import static com.valledor.chunkminer.MachineTest.shiftIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valledor.chunkminer.alloy.RefineryRecipeRegistry;
import com.valledor.chunkminer.init.ModBlocks;
import com.valledor.chunkminer.init.ModItems;
import com.valledor.chunkminer.item.ItemPatternDisk;
import com.valledor.chunkminer.tile.TileChemicalFactoryController;
import com.valledor.chunkminer.tile.TileCrafterMk2Controller;
import com.valledor.chunkminer.tile.TileGrowerController;
import com.valledor.chunkminer.tile.TileRefineryController;

import org.junit.Test;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;

public class MachineFluidTest {

    /**
     * Fetches the fluid handler of the tile entity at pos, as seen from its top side; callers only
     * pass positions where a fluid-holding block has been placed or built.
     */
    private static IFluidHandler fluids(BlockPos pos) {
        return TestHost.world().func_175625_s(pos).getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, EnumFacing.UP);
    }

    /**
     * Looks a fluid up by its registry name, for mod fluids that have no constant like
     * FluidRegistry.WATER.
     */
    private static FluidStack fluid(String name, int amount) { return new FluidStack(FluidRegistry.getFluid(name), amount); }

    /**
     * A null stack reads "empty", so an empty tank and a drain that returned nothing both match
     * "empty"; otherwise 1500 mB of purified_water reads "purified_water 1500".
     */
    private static String text(FluidStack stack) { return stack == null ? "empty" : stack.getFluid().getName() + " " + stack.amount; }

    /**
     * The Mk2 crafter's structure must have its fluid input directly above the controller. The
     * test fills that input, checks that the formed controller links to that exact tile, runs one
     * pattern craft, and then swaps the input for a plain frame.
     */
    @Test
    public void crafterMk2FormsAndCraftsWithItsFluidInputOnTop() {
        World w = TestHost.world();
        EntityPlayerMP p = TestHost.player("Crafter2", 0);
        BlockPos at = new BlockPos(2500, 61, 2000);
        TileCrafterMk2Controller crafter = controller(p, at, ModBlocks.CRAFTER_MK2_CONTROLLER, TileCrafterMk2Controller.class);
        build(crafter.getExpectedPositions());
        w.func_175656_a(at.func_177964_d(3), ModBlocks.CREATIVE_POWER_BOX.func_176223_P());
        assertEquals(ModBlocks.CRAFTER_FLUID_INPUT, w.func_180495_p(at.func_177984_a()).func_177230_c());
        // The whole 4000 mB must go in with one fill call, so the input's tank holds at least that
        // much.
        assertEquals(4000, fluids(at.func_177984_a()).fill(new FluidStack(FluidRegistry.WATER, 4000), true));
        TestHost.tick(40);
        assertTrue(crafter.isFormed());
        assertEquals(w.func_175625_s(at.func_177984_a()), crafter.getFluidInput());

        // The pattern puts one item in the first of the nine grid slots, leaves the rest empty and
        // names the output; one of that input piped into the input port should give one output.
        ItemStack disk = new ItemStack(ModItems.PATTERN_DISK), none = ItemStack.field_190927_a;
        ItemPatternDisk.writePattern(disk, new ItemStack[]{new ItemStack(Items.field_151043_k), none, none, none, none, none, none, none, none},
                new ItemStack(Items.field_151166_bC));
        shiftIn(p, at, disk);
        MachineTest.pipeIn(at.func_177974_f(), new ItemStack(Items.field_151043_k));
        TestHost.tick(40);
        assertEquals(1, count(port(at.func_177976_e()), Items.field_151166_bC));

        // Only the block above the controller changes, so losing formation can come only from the
        // missing fluid input.
        w.func_175656_a(at.func_177984_a(), ModBlocks.CRAFTER_FRAME.func_176223_P());
        TestHost.tick(40);
        assertFalse("a frame where the fluid input goes", crafter.isFormed());
    }

    /**
     * With the default recipe, 2000 mB of water in gives 1500 mB of purified_water out, a 4:3
     * ratio, and the input tank ends empty. Button 2 then picks the recipe that turns 1000 mB of
     * purified_water into 500 mB of veinite_coolant.
     */
    @Test
    public void refineryTurnsInputFluidIntoTheSelectedRecipesOutput() {
        EntityPlayerMP p = TestHost.player("Refiner", 0);
        // The client is joined so the screen opened by the right-click below exists for
        // TestHost.press to act on.
        TestHost.joinClient(p);
        BlockPos at = new BlockPos(2520, 61, 2000);
        TileRefineryController refinery = controller(p, at, ModBlocks.REFINERY_CONTROLLER, TileRefineryController.class);
        build(refinery.getExpectedPositions());
        TestHost.world().func_175656_a(at.func_177964_d(3), ModBlocks.CREATIVE_POWER_BOX.func_176223_P());
        BlockPos in = at.func_177974_f(), out = at.func_177976_e();
        assertEquals(2000, fluids(in).fill(new FluidStack(FluidRegistry.WATER, 2000), true));
        // The wait is the 40 ticks these tests allow for forming, plus 60 more for refining.
        TestHost.tick(40 + 60);
        assertTrue(refinery.isFormed());
        assertEquals("empty", text(fluids(in).getTankProperties()[0].getContents()));
        // Draining up to 16000 mB empties the output in one call, so the whole product is compared
        // at once.
        assertEquals("purified_water 1500", text(fluids(out).drain(16000, true)));

        // An empty hand makes the right-click open the controller's screen instead of using an
        // item.
        p.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        TestHost.rightClick(p, at, EnumFacing.UP);
        TestHost.press(2);
        assertEquals("veinite_coolant", RefineryRecipeRegistry.getByIndex(refinery.getSelectedRecipeIndex()).getOutputFluid().getFluid().getName());
        fluids(in).fill(fluid("purified_water", 1000), true);
        TestHost.tick(100);
        assertEquals("veinite_coolant 500", text(fluids(out).drain(16000, true)));

        TestHost.tick(1); // the screen learns the selection on the next tick
        // Button 1 steps back one recipe, and each press waits a tick so it starts from the index
        // the screen has been sent.
        TestHost.press(1);
        TestHost.tick(1);
        TestHost.press(1);
        // Coolant was reached with one forward step, so it sits at index 1. Going back twice gives
        // 1 → 0 → size - 1, which shows the wrap.
        assertEquals("previous wraps to the last", RefineryRecipeRegistry.getRecipes().size() - 1, refinery.getSelectedRecipeIndex());
    }

    /**
     * Grower with a fluid port placed below the controller: with power but no water, nothing
     * grows. 100 mB gives one harvest in 120 ticks and keeps all 4 seeds. Bone meal adds a second
     * harvest within 40 ticks and is used up, and then the water is gone.
     */
    @Test
    public void growerGrowsSeedsWithWaterAndEnergyFasterWithBoneMeal() {
        EntityPlayerMP p = TestHost.player("Farmer", 0);
        BlockPos at = new BlockPos(2540, 61, 2000);
        TileGrowerController grower = controller(p, at, ModBlocks.GROWER_CONTROLLER, TileGrowerController.class);
        build(grower.getExpectedPositions());
        TestHost.world().func_175656_a(at.func_177977_b(), ModBlocks.GROWER_FLUID_PORT.func_176223_P());
        power(at.func_177984_a());
        BlockPos in = at.func_177974_f(), out = at.func_177976_e();
        shiftIn(p, in, new ItemStack(Items.field_151014_N, 4));
        TestHost.tick(200);
        assertTrue(grower.isFormed());
        assertEquals("no water", 0, count(port(out), Items.field_151015_O));

        assertEquals(100, fluids(at.func_177977_b()).fill(new FluidStack(FluidRegistry.WATER, 100), true));
        TestHost.tick(120);
        assertEquals(1, count(port(out), Items.field_151015_O));
        assertEquals(4, count(port(in), Items.field_151014_N));

        shiftIn(p, in, new ItemStack(Items.field_151100_aR, 1, 15));
        TestHost.tick(40);
        assertEquals(2, count(port(out), Items.field_151015_O));
        assertEquals(0, count(port(in), Items.field_151100_aR));
        TestHost.tick(120);
        assertEquals("the 100 mB were used up by two harvests", 2, count(port(out), Items.field_151015_O));
    }

    /**
     * Three cells and no power leave the tank at 0. After power is added, 301 ticks turn two cells
     * into 1000 mB of tritium and leave one cell. Another 400 ticks change nothing, since the one
     * cell left is not enough for a batch.
     */
    @Test
    public void chemicalFactoryTurnsTwoCellsAndEnergyInto1000mB() {
        EntityPlayerMP p = TestHost.player("Chemist", 0);
        BlockPos at = new BlockPos(2560, 61, 2000);
        TileChemicalFactoryController factory = controller(p, at, ModBlocks.CHEMICAL_FACTORY_CONTROLLER, TileChemicalFactoryController.class);
        build(factory.getExpectedPositions());
        TestHost.tick(40);
        assertTrue(factory.isFormed());
        shiftIn(p, at, new ItemStack(ModItems.TRITIUM_CELL, 3));
        TestHost.tick(300);
        assertEquals("no energy", 0, factory.getFluidAmount());

        // The power box is placed only after the cells are loaded, so the first 300-tick wait
        // shows that energy is required.
        TestHost.world().func_175656_a(at.func_177968_d(), ModBlocks.CREATIVE_POWER_BOX.func_176223_P());
        TestHost.tick(301);
        // The controller's own position exposes the tank, so fluids(at) reads the product
        // directly.
        assertEquals("tritium 1000", text(fluids(at).getTankProperties()[0].getContents()));
        assertEquals(1, count(factory.getInputInv(), ModItems.TRITIUM_CELL));
        TestHost.tick(400);
        assertEquals("one cell is not enough", 1000, factory.getFluidAmount());
    }
}
