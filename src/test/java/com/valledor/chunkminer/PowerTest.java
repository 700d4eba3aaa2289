/*
 * Tests the power-generation multiblocks and the energy and fluid blocks. Each one is built in the
 * world, fed through Forge capabilities, and checked for what comes out after a counted number of
 * ticks. Most structures are auto-built by buildByController, which places the controller facing
 * north for a creative player standing two blocks south and then sneak-clicks it. The port
 * positions the tests use follow from that fixed orientation. Expected amounts come from per-tick
 * rates, such as 200 energy per tick for the coal burner and 10000 for the creative power box.
 */
package com.valledor.chunkminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valledor.chunkminer.container.ContainerPowerCell;
import com.valledor.chunkminer.gui.GuiReactorController;
import com.valledor.chunkminer.init.ModBlocks;
import com.valledor.chunkminer.init.ModItems;
import com.valledor.chunkminer.tile.TilePowerGenItemPort;
import com.valledor.chunkminer.tile.TileReactorController;

import org.junit.Test;

import net.minecraft.block.Block;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.BlockFluidClassic;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;

public class PowerTest {

    private static TileEntity tile(BlockPos pos) { return TestHost.world().func_175625_s(pos); }

    /**
     * All three capability helpers query the UP side, so blocks that give different handlers per
     * side are read through their top.
     */
    private static IItemHandler items(BlockPos pos) {
        return tile(pos).getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, EnumFacing.UP);
    }

    private static IFluidHandler fluids(BlockPos pos) {
        return tile(pos).getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, EnumFacing.UP);
    }

    private static int energy(BlockPos pos) {
        return tile(pos).getCapability(CapabilityEnergy.ENERGY, EnumFacing.UP).getEnergyStored();
    }

    private static FluidStack fluid(String name, int amount) { return new FluidStack(FluidRegistry.getFluid(name), amount); }

    /** A creative player in front of the controller who places it looking north and sneak-clicks it to auto-build. */
    private static EntityPlayerMP buildByController(BlockPos controller, Block block) {
        // The creative player's sneak-click builds the structure, whereas the survival player in
        // the unformed-reactor test is refused for missing blocks.
        EntityPlayerMP p = TestHost.player("Builder", 0);
        p.func_70107_b(controller.func_177958_n() + 0.5, controller.func_177956_o(), controller.func_177952_p() + 2.5);
        p.field_71075_bZ.field_75098_d = true;
        TestHost.place(p, controller, block, EnumFacing.NORTH);
        // An empty hand makes the sneaking right-click on the south face run the auto-build;
        // sneaking is turned off again so later clicks open screens.
        p.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        p.func_70095_a(true);
        TestHost.rightClick(p, controller, EnumFacing.SOUTH);
        p.func_70095_a(false);
        return p;
    }

    /** Reactor built facing south by buildByController: energy port 4 north, fuel port above, coolant ports 2 north and 2 to the sides. */
    private static TileReactorController reactor(BlockPos c, int fuel) {
        EntityPlayerMP p = buildByController(c, ModBlocks.REACTOR_CONTROLLER);
        // The fuel crystals go into the item port one above the controller.
        items(c.func_177984_a()).insertItem(0, new ItemStack(ModItems.RAW_VEINITE_CRYSTAL, fuel), false);
        TestHost.joinClient(p);
        // A click without sneaking, on the joined client, opens the reactor screen; button 0 there
        // switches the reactor on.
        TestHost.rightClick(p, c, EnumFacing.SOUTH);
        assertTrue(TestHost.screen() instanceof GuiReactorController);
        TestHost.press(0);
        return (TileReactorController) tile(c);
    }

    @Test
    public void reactorSwitchedOnByItsScreenMakesEnergyAndSteamFromWater() {
        BlockPos c = new BlockPos(3100, 100, 3000);
        BlockPos in = c.func_177964_d(2).func_177985_f(2), out = c.func_177964_d(2).func_177965_g(2);
        TileReactorController reactor = reactor(c, 64);
        assertTrue(reactor.isFormed() && reactor.isActive());
        fluids(in).fill(new FluidStack(FluidRegistry.WATER, 16000), true);
        TestHost.tick(10);
        // Output rises by one each tick from 2501, so ten ticks store 2501 + ... + 2510 = 25055 in
        // the energy port four blocks north.
        assertEquals(2501 + 2502 + 2503 + 2504 + 2505 + 2506 + 2507 + 2508 + 2509 + 2510, energy(c.func_177964_d(4)));
        assertEquals("steam_extreme_high", fluids(out).drain(100000, false).getFluid().getName());
        // Water is used at 50 mB per tick, 500 mB over the ten ticks.
        assertEquals(16000 - 500, reactor.getTotalCoolantLevel());
    }

    @Test
    public void reactorReturnsCoolantHeatedAndWithoutCoolingFailsInStages() {
        BlockPos c = new BlockPos(3200, 100, 3000);
        reactor(c, 1);
        fluids(c.func_177964_d(2).func_177985_f(2)).fill(fluid("veinite_coolant", 1000), true);
        TestHost.tick(4);
        // Veinite coolant also passes at 50 mB per tick: four ticks return 200 mB heated, read
        // without draining.
        assertEquals(200, fluids(c.func_177964_d(2).func_177965_g(2)).drain(fluid("heated_veinite_coolant", 1000), false).amount);

        // A second reactor gets no coolant at all.
        BlockPos h = new BlockPos(3500, 100, 3000);
        TileReactorController hot = reactor(h, 64);
        EntityPlayerMP bystander = TestHost.player("Bystander", 0);
        // The bystander stands one block further south than the builder did.
        bystander.func_70107_b(h.func_177958_n() + 0.5, h.func_177956_o(), h.func_177952_p() + 3.5);
        int stage = 0;
        // Ticks one at a time for up to 20000 ticks until stage 3. The stage may never go down,
        // and it must first leave stage 0 at heat 10000.
        for (int t = 0; t < 20000 && stage < 3; t++) {
            TestHost.tick(1);
            assertTrue(hot.getFailureStage() >= stage);
            if (stage == 0 && hot.getFailureStage() > 0) assertEquals(10000, hot.getHeat());
            stage = hot.getFailureStage();
        }
        assertEquals(3, stage);
        // Full health is 20, so any damage from the failure shows as a lower value.
        assertTrue(bystander.func_110143_aJ() < 20);
    }

    @Test
    public void unformedReactorTellsWhyAndAutoBuildNeedsTheBlocks() {
        BlockPos c = new BlockPos(3700, 100, 3000);
        EntityPlayerMP p = TestHost.player("Novice", 0);
        TestHost.place(p, c, ModBlocks.REACTOR_CONTROLLER, EnumFacing.NORTH);
        // A survival player with no blocks sneak-clicks. The auto-build refuses and places
        // nothing, which is checked at the energy port's spot four blocks north.
        p.func_70095_a(true);
        TestHost.chat(p);
        TestHost.rightClick(p, c, EnumFacing.SOUTH);
        assertEquals("Missing blocks or obstructed positions. Check your inventory.", TestHost.chat(p).get(0));
        assertTrue(TestHost.world().func_175623_d(c.func_177964_d(4)));

        p.func_70095_a(false);
        TestHost.joinClient(p);
        TestHost.tick(40);
        // Without sneaking, the click explains why the reactor is not formed and opens no screen.
        TestHost.rightClick(p, c, EnumFacing.SOUTH);
        assertTrue(TestHost.chat(p).get(0).startsWith("Reactor Not Formed: Invalid block at "));
        assertEquals(null, TestHost.screen());
    }

    @Test
    public void turbineTurnsSteamIntoEnergyByGradeAndPassesLowerPressureOut() {
        BlockPos c = new BlockPos(3000, 100, 3100);
        buildByController(c, ModBlocks.TURBINE_CONTROLLER);
        BlockPos in = c.func_177964_d(2).func_177985_f(1), out = c.func_177964_d(2).func_177965_g(1), port = c.func_177964_d(4);
        // All 100 mB are accepted. Over three ticks they give 4000 energy, 40 per mB, and leave as
        // 100 mB of the next grade down, steam_high.
        assertEquals(100, fluids(in).fill(fluid("steam_extreme_high", 100), true));
        TestHost.tick(3);
        assertEquals(4000, energy(port));
        assertEquals(100, fluids(out).drain(fluid("steam_high", 1000), true).amount);

        // Pressurized steam is worth less: one tick adds 400 energy and puts 50 mB of plain steam
        // out.
        fluids(in).fill(fluid("steam_pressurized", 100), true);
        TestHost.tick(1);
        assertEquals(4400, energy(port));
        assertEquals(50, fluids(out).drain(fluid("steam", 1000), false).amount);
        // The input takes none of the plain steam offered.
        assertEquals(0, fluids(in).fill(fluid("steam", 100), true));
    }

    @Test
    public void turbineHaltsWhileItsOutputHoldsAnotherGrade() {
        BlockPos c = new BlockPos(3000, 100, 3150);
        buildByController(c, ModBlocks.TURBINE_CONTROLLER);
        BlockPos in = c.func_177964_d(2).func_177985_f(1), out = c.func_177964_d(2).func_177965_g(1);
        // The first 50 mB of extreme-high steam pass in one tick for 2000 energy, leaving 50 mB of
        // steam_high in the output.
        fluids(in).fill(fluid("steam_extreme_high", 50), true);
        TestHost.tick(1);
        // While the output holds steam_high, the steam_high fed in here is not used: energy stays
        // at 2000 and the output at 50 mB.
        fluids(in).fill(fluid("steam_high", 50), true);
        TestHost.tick(2);
        assertEquals(2000, energy(c.func_177964_d(4)));
        assertEquals(50, fluids(out).drain(100000, false).amount);
    }

    @Test
    public void boilerTurnsEnergyAndWaterIntoSteamAtItsTiersRates() {
        BlockPos c = new BlockPos(3000, 100, 3200);
        buildByController(c, ModBlocks.REACTOR_STEEL_BOILER_CONTROLLER);
        // Energy goes straight into the controller from its south side.
        IEnergyStorage power = tile(c).getCapability(CapabilityEnergy.ENERGY, EnumFacing.SOUTH);
        power.receiveEnergy(2400, false);
        fluids(c.func_177964_d(2)).fill(new FluidStack(FluidRegistry.WATER, 1000), true);
        // In three ticks all 2400 energy and 240 mB of water are used, 10 energy per mB at this
        // tier.
        TestHost.tick(3);
        assertEquals(0, power.getEnergyStored());
        assertEquals(1000 - 240, fluids(c.func_177964_d(2)).drain(100000, false).amount);
        // Steam is read from the output port one north, one west and three up from the controller.
        FluidStack steam = fluids(c.func_177964_d(1).func_177985_f(1).func_177981_b(3)).drain(100000, false);
        assertEquals("steam_extreme_high", steam.getFluid().getName());
        assertEquals(240, steam.amount);
    }

    @Test
    public void coalBurnerPutsTwoHundredRfPerTickIntoItsEnergyPortWhileCoalBurns() {
        BlockPos c = new BlockPos(3000, 100, 3250);
        buildByController(c, ModBlocks.COAL_BURNER_CONTROLLER);
        // The item port is one north and one up, and energy goes to the port two north.
        IItemHandler port = items(c.func_177964_d(1).func_177984_a());
        port.insertItem(0, new ItemStack(Items.field_151044_h, 2), false);
        TestHost.tick(11);
        // One of the two coal has been taken, and ten of the eleven ticks have produced 200 each.
        assertEquals(10 * 200, energy(c.func_177964_d(2)));
        assertEquals(1, port.getStackInSlot(0).func_190916_E());
    }

    @Test
    public void cokeOvenTurnsCoalIntoCokeAndCreosoteOil() {
        BlockPos c = new BlockPos(3000, 100, 3300);
        buildByController(c, ModBlocks.COKE_OVEN_CONTROLLER);
        // The oven's item port is one west of the controller, with input in slot 0 and output in
        // slot 1.
        IItemHandler port = items(c.func_177985_f(1));
        port.insertItem(0, new ItemStack(Items.field_151044_h, 2), false);
        // Inserted from outside, the output slot takes no coal and hands back all three.
        assertEquals(3, port.insertItem(1, new ItemStack(Items.field_151044_h, 3), false).func_190916_E());
        TestHost.tick(200);
        // 200 ticks turn one coal into coke in slot 1 plus 100 mB of creosote oil in the tank two
        // north.
        assertEquals(1, port.getStackInSlot(0).func_190916_E());
        assertEquals(ModItems.COAL_COKE, port.getStackInSlot(1).func_77973_b());
        FluidStack oil = fluids(c.func_177964_d(2)).drain(100000, false);
        assertEquals("creosote_oil", oil.getFluid().getName());
        assertEquals(100, oil.amount);

        ((TilePowerGenItemPort) tile(c.func_177985_f(1))).getInventory().setStackInSlot(1, new ItemStack(ModItems.COAL_COKE, 64));
        TestHost.tick(200);
        assertEquals("a full output keeps the coal", 1, port.getStackInSlot(0).func_190916_E());
    }

    @Test
    public void fusionReactorChargedByANeighbourBurnsDeuteriumAndTritiumIntoEnergy() {
        BlockPos c = new BlockPos(3000, 100, 3400);
        buildByController(c, ModBlocks.FUSION_CONTROLLER);
        EntityPlayerMP p = TestHost.player("Fusion", 0);
        // A creative power box beside the controller charges it, and no energy reaches the port in
        // the first 100 ticks.
        TestHost.place(p, c.func_177968_d(), ModBlocks.CREATIVE_POWER_BOX, EnumFacing.NORTH);
        // The deuterium and tritium tanks are seven north and seven to either side; the energy
        // port is twelve north and two up.
        BlockPos deut = c.func_177964_d(7).func_177965_g(7), trit = c.func_177964_d(7).func_177985_f(7), port = c.func_177964_d(12).func_177981_b(2);
        fluids(deut).fill(fluid("deuterium", 1000), true);
        fluids(trit).fill(fluid("tritium", 1000), true);
        TestHost.tick(100);
        assertEquals(0, energy(port));
        TestHost.tick(2);
        // Two ticks later 500000 energy is out and 50 mB of each fuel is gone.
        assertEquals(500_000, energy(port));
        assertEquals(950, fluids(deut).drain(100000, false).amount);
        assertEquals(950, fluids(trit).drain(100000, false).amount);
    }

    @Test
    public void coolingTowerUnderASteamVentCoolsHeatedCoolant() {
        BlockPos c = new BlockPos(3000, 100, 3500);
        EntityPlayerMP p = TestHost.player("Tower", 0);
        // Stacks four cooling tower blocks on c; coolant goes in through the bottom block's down
        // side.
        for (int i = 0; i < 4; i++) TestHost.place(p, c.func_177981_b(i), ModBlocks.COOLING_TOWER, EnumFacing.NORTH);
        IFluidHandler in = tile(c).getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, EnumFacing.DOWN);
        in.fill(fluid("heated_veinite_coolant", 1000), true);
        TestHost.tick(40);
        // With no vent on top, 40 ticks cool nothing and all 1000 mB stay heated.
        assertEquals(1000, in.getTankProperties()[0].getContents().amount);

        // With a steam vent on top of the stack, 40 ticks turn all 1000 mB back into veinite
        // coolant, drained from the same bottom block's top side.
        TestHost.place(p, c.func_177981_b(4), ModBlocks.STEAM_VENT, EnumFacing.NORTH);
        TestHost.tick(40);
        FluidStack out = fluids(c).drain(100000, false);
        assertEquals("veinite_coolant", out.getFluid().getName());
        assertEquals(1000, out.amount);
    }

    @Test
    public void steamVentTellsItsStoredSteam() {
        BlockPos v = new BlockPos(3000, 100, 3550);
        EntityPlayerMP p = TestHost.player("Vent", 0);
        TestHost.place(p, v, ModBlocks.STEAM_VENT, EnumFacing.NORTH);
        fluids(v).fill(fluid("steam", 1000), true);
        p.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        TestHost.chat(p);
        TestHost.rightClick(p, v, EnumFacing.UP);
        // The vent holds up to 32000 mB.
        assertEquals("Steam Vent | Steam: 1000 / 32000 mB", TestHost.chat(p).get(0));
    }

    @Test
    public void powerCellsShareChargePushItToOtherNeighboursAndShowTheGroupCharge() {
        BlockPos a = new BlockPos(3000, 100, 3600), b = a.func_177965_g(1);
        EntityPlayerMP p = TestHost.player("Cells", 0);
        TestHost.place(p, a, ModBlocks.STEEL_POWER_CELL, EnumFacing.NORTH);
        TestHost.place(p, b, ModBlocks.STEEL_POWER_CELL, EnumFacing.NORTH);
        TestHost.place(p, b.func_177965_g(1), ModBlocks.IRON_BOILER_CONTROLLER, EnumFacing.NORTH);
        // Puts 50000 energy into cell a through its west side.
        for (int i = 0; i < 5; i++) tile(a).getCapability(CapabilityEnergy.ENERGY, EnumFacing.WEST).receiveEnergy(10_000, false);
        TestHost.tick(1);
        // After one tick a holds 25000, b 15000 and the boiler controller beside b 10000. The
        // total is still 50000, so the cells split the charge and b passes some on to the boiler.
        assertEquals(25_000, energy(a));
        assertEquals(15_000, energy(b));
        assertEquals(10_000, energy(b.func_177965_g(1)));

        TestHost.joinClient(p);
        p.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        TestHost.rightClick(p, a, EnumFacing.UP);
        ContainerPowerCell shown = (ContainerPowerCell) ((GuiContainer) TestHost.screen()).field_147002_h;
        // The screen shows the two-cell group: 25000 + 15000 = 40000 stored out of a 4000000
        // capacity, 2000000 per cell.
        assertEquals(40_000, shown.getClientGroupStored());
        assertEquals(4_000_000, shown.getClientGroupCapacity());
        assertEquals(2, shown.getClientGroupCount());

        // A second line two blocks south of a (box, pipe, then a cell) does not touch the first
        // group.
        BlockPos box = a.func_177970_e(2), pipe = box.func_177965_g(1), fed = box.func_177965_g(2);
        TestHost.place(p, box, ModBlocks.CREATIVE_POWER_BOX, EnumFacing.NORTH);
        TestHost.place(p, pipe, ModBlocks.ENERGY_PIPELINE, EnumFacing.NORTH);
        TestHost.place(p, fed, ModBlocks.STEEL_POWER_CELL, EnumFacing.NORTH);
        for (int i = 0; i < 2; i++) TestHost.rightClick(p, pipe, EnumFacing.EAST);
        TestHost.tick(40);
        // Over 40 ticks the cell receives exactly 250 per tick through the pipe, 10000 in total.
        assertEquals("a pipe's push is not pushed back", 40 * 250, energy(fed));
    }

    @Test
    public void creativePowerBoxPowersANeighbouringMachine() {
        BlockPos box = new BlockPos(3000, 100, 3650);
        EntityPlayerMP p = TestHost.player("Box", 0);
        TestHost.place(p, box, ModBlocks.CREATIVE_POWER_BOX, EnumFacing.NORTH);
        TestHost.place(p, box.func_177984_a(), ModBlocks.SMELTER_ENERGY_PORT, EnumFacing.NORTH);
        TestHost.tick(3);
        // The box puts 10000 per tick into the energy port above, 30000 after three ticks.
        assertEquals(3 * 10_000, energy(box.func_177984_a()));
        TestHost.place(p, box.func_177977_b(), ModBlocks.STEEL_POWER_CELL, EnumFacing.NORTH);
        TestHost.tick(20);
        // The cell below ends with exactly 20 x 10000 = 200000, so the box takes nothing back from
        // it.
        assertEquals("the box is a source only", 20 * 10_000, energy(box.func_177977_b()));
    }

    @Test
    public void creativeTankTakesItsFluidFromABucketFillsNeighboursAndSneakClears() {
        BlockPos t = new BlockPos(3000, 100, 3700), port = t.func_177984_a();
        EntityPlayerMP p = TestHost.player("Tank", 0);
        TestHost.place(p, t, ModBlocks.CREATIVE_TANK, EnumFacing.NORTH);
        TestHost.place(p, port, ModBlocks.IRON_FLUID_PORT, EnumFacing.NORTH);
        p.func_184611_a(EnumHand.MAIN_HAND, FluidUtil.getFilledBucket(fluid("veinite_coolant", 1000)));
        // Right-clicking with the filled coolant bucket sets the tank's fluid and hands back the
        // item asserted next.
        TestHost.rightClick(p, t, EnumFacing.NORTH);
        assertEquals(Items.field_151133_ar, p.func_184614_ca().func_77973_b());
        TestHost.tick(2);
        // After two ticks the fluid port above holds 2000 mB, 1000 per tick; this drain empties
        // it.
        FluidStack got = fluids(port).drain(100000, true);
        assertEquals("veinite_coolant", got.getFluid().getName());
        assertEquals(2000, got.amount);

        p.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        p.func_70095_a(true);
        // A sneaking empty-handed click clears the tank, so the emptied port gets nothing in two
        // ticks and draining returns null.
        TestHost.rightClick(p, t, EnumFacing.NORTH);
        TestHost.tick(2);
        assertEquals(null, fluids(port).drain(100000, false));
    }

    @Test
    public void modFluidsAreRegisteredWithTheirBlocksAndBuckets() {
        TestHost.server();
        Fluid oil = FluidRegistry.getFluid("creosote_oil");
        // The block registered as fluid_creosote_oil under veinitetech must be the fluid's own
        // block, and its fluid must be creosote oil.
        Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("veinitetech", "fluid_creosote_oil"));
        assertEquals(oil.getBlock(), block);
        assertEquals(oil, ((BlockFluidClassic) block).getFluid());
        // A filled bucket can be made for creosote oil, and it contains that fluid.
        assertEquals(oil, FluidUtil.getFluidContained(FluidUtil.getFilledBucket(new FluidStack(oil, 1000))).getFluid());
        Fluid heated = FluidRegistry.getFluid("heated_water");
        // heated_water has no block, and asking for its filled bucket gives an empty stack.
        assertEquals(null, heated.getBlock());
        assertTrue(FluidUtil.getFilledBucket(new FluidStack(heated, 1000)).func_190926_b());
    }
}
