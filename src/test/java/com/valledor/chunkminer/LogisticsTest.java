/*
 * Builds small machine layouts in the test world and checks what moves between them over ticks.
 * The layouts cover item, fluid and energy pipelines, the item restrictor, the redstone cable,
 * wireless transfer nodes, the storage bin, connected dynamic tanks and the quantum tank item.
 * Each test works at its own far-off coordinates with its own player. Mode changes are made by
 * repeated right-clicks on chosen faces, and results are read through Forge capabilities after
 * TestHost.tick advances the world. The helpers read capabilities from the UP face, sum item
 * counts, repeat clicks and type into the open client screen.
 */
package com.valledor.chunkminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valledor.chunkminer.gui.GuiQuantumTank;
import com.valledor.chunkminer.gui.GuiWirelessNode;
import com.valledor.chunkminer.init.ModBlocks;
import com.valledor.chunkminer.init.ModItems;
import com.valledor.chunkminer.item.ItemQuantumTank;
import com.valledor.chunkminer.tile.TileEntityDynamicTank;
import com.valledor.chunkminer.tile.TileWirelessNode;

import java.io.IOException;
import java.util.List;

import org.junit.Test;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

public class LogisticsTest {

    /**
     * Returns null where no tile exists; the capability helpers below would then throw.
     */
    private static TileEntity tile(BlockPos pos) { return TestHost.world().func_175625_s(pos); }

    /**
     * All three capability helpers ask for the UP face, so a block exposing different handlers per
     * side is seen through its top.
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

    /**
     * Sums stack sizes over every slot whatever the item; empty slots add 0.
     */
    private static int count(IItemHandler inv) {
        int n = 0;
        for (int i = 0; i < inv.getSlots(); i++) n += inv.getStackInSlot(i).func_190916_E();
        return n;
    }

    /**
     * Each repetition is a separate right-click on the same face; later tests step a side mode or
     * rate by passing the number of steps.
     */
    private static void click(EntityPlayerMP p, BlockPos pos, EnumFacing face, int times) {
        for (int i = 0; i < times; i++) TestHost.rightClick(p, pos, face);
    }

    /**
     * Sends each character with key code 0 to the current screen, so a screen must already be
     * open.
     */
    private static void type(String text) throws IOException {
        for (char c : text.toCharArray()) TestHost.screen().typeKey(c, 0);
    }

    /** Places source, two pipes and target along +x from pos; the first pipe pulls from the source, the second pushes into the target. */
    private static void line(EntityPlayerMP p, BlockPos pos, net.minecraft.block.Block end, net.minecraft.block.Block pipe) {
        TestHost.place(p, pos, end, EnumFacing.NORTH);
        TestHost.place(p, pos.func_177965_g(1), pipe, EnumFacing.NORTH);
        TestHost.place(p, pos.func_177965_g(2), pipe, EnumFacing.NORTH);
        TestHost.place(p, pos.func_177965_g(3), end, EnumFacing.NORTH);
        // The first pipe's WEST face looks at the source at pos, and the second pipe's EAST face
        // looks at the target at +3; the click counts choose the mode for each face.
        click(p, pos.func_177965_g(1), EnumFacing.WEST, 1);
        click(p, pos.func_177965_g(2), EnumFacing.EAST, 2);
    }

    @Test
    public void pipelinesMoveItemsFluidsAndEnergyByTheirSideModes() {
        EntityPlayerMP p = TestHost.player("Piper", 0);
        // Rows f and e are offsets of 2 and 4 from i on another axis, so the +x lines of the three
        // rows never share blocks.
        BlockPos i = new BlockPos(3000, 100, 5000), f = i.func_177970_e(2), e = i.func_177970_e(4);
        line(p, i, ModBlocks.IRON_ITEM_PORT, ModBlocks.ITEM_PIPELINE);
        items(i).insertItem(0, new ItemStack(Blocks.field_150347_e, 20), false);
        line(p, f, ModBlocks.IRON_FLUID_PORT, ModBlocks.FLUID_PIPELINE);
        fluids(f).fill(new FluidStack(FluidRegistry.WATER, 500), true);
        // A hundred ticks are enough to carry all 20 items and all 500 mB through both pipes.
        TestHost.tick(100);
        assertEquals(0, count(items(i)));
        assertEquals(20, count(items(i.func_177965_g(3))));
        // A simulated drain of the emptied source returns null, while the target holds all 500.
        assertEquals(null, fluids(f).drain(1000, false));
        assertEquals(500, fluids(f.func_177965_g(3)).drain(1000, false).amount);

        TestHost.place(p, e, ModBlocks.CREATIVE_POWER_BOX, EnumFacing.NORTH);
        TestHost.place(p, e.func_177965_g(1), ModBlocks.ENERGY_PIPELINE, EnumFacing.NORTH);
        TestHost.place(p, e.func_177965_g(2), ModBlocks.IRON_BOILER_CONTROLLER, EnumFacing.NORTH);
        // With the pipe as placed, one tick delivers no energy to the controller.
        TestHost.tick(1);
        assertEquals(0, energy(e.func_177965_g(2)));
        // Two clicks on the face toward the controller start the flow, and one tick stores 250.
        click(p, e.func_177965_g(1), EnumFacing.EAST, 2);
        TestHost.tick(1);
        assertEquals(250, energy(e.func_177965_g(2)));
        p.func_70095_a(true);
        // With p.func_70095_a(true) set, this click raises the rate: the next tick adds 1000 on
        // top of the stored 250, for 1250.
        click(p, e.func_177965_g(1), EnumFacing.EAST, 1);
        TestHost.tick(1);
        assertEquals(1250, energy(e.func_177965_g(2)));
    }

    @Test
    public void wrenchCyclesARestrictorsSidesAndRateWhichLimitsWhatPasses() {
        EntityPlayerMP p = TestHost.player("Wrencher", 0);
        BlockPos r = new BlockPos(3000, 100, 5100);
        TestHost.place(p, r.func_177976_e(), ModBlocks.IRON_ITEM_PORT, EnumFacing.NORTH);
        TestHost.place(p, r, ModBlocks.ITEM_RESTRICTOR, EnumFacing.NORTH);
        TestHost.place(p, r.func_177974_f(), ModBlocks.COKE_OVEN_ITEM_PORT, EnumFacing.NORTH);
        items(r.func_177976_e()).insertItem(0, new ItemStack(Blocks.field_150347_e, 64), false);
        p.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.WRENCH));
        // As with the pipes, one click on the face toward the source and two toward the target set
        // the restrictor's sides.
        click(p, r, EnumFacing.WEST, 1);
        click(p, r, EnumFacing.EAST, 2);
        TestHost.tick(20);
        // At the starting rate, 5 items pass in 20 ticks.
        assertEquals(5, count(items(r.func_177974_f())));

        p.func_70095_a(true);
        // With the flag set, clicks on the UP face step the rate instead; after two steps the next
        // 20 ticks pass 40 items, eight times as many, for 5 + 40 = 45.
        click(p, r, EnumFacing.UP, 2);
        TestHost.tick(20);
        assertEquals(5 + 5 * 8, count(items(r.func_177974_f())));
    }

    @Test
    public void wrenchSetsTheSignalARedstoneCableEmits() {
        EntityPlayerMP p = TestHost.player("Sparky", 0);
        BlockPos c = new BlockPos(3000, 100, 5200);
        TestHost.place(p, c, ModBlocks.REDSTONE_CABLE, EnumFacing.NORTH);
        p.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.WRENCH));
        // Three clicks give a signal of 3 toward NORTH, one step per click.
        click(p, c, EnumFacing.UP, 3);
        IBlockState state = TestHost.world().func_180495_p(c);
        assertEquals(3, state.func_177230_c().func_180656_a(state, TestHost.world(), c, EnumFacing.NORTH));
        p.func_70095_a(true);
        // With the flag set, four more clicks take the signal to 15, the redstone maximum, and
        // both signal queries report it.
        click(p, c, EnumFacing.UP, 4);
        assertEquals(15, state.func_177230_c().func_180656_a(state, TestHost.world(), c, EnumFacing.NORTH));
        assertEquals(15, state.func_177230_c().func_176211_b(state, TestHost.world(), c, EnumFacing.NORTH));
    }

    @Test
    public void wirelessSenderMovesItemsToReceiversOnItsChannelAndPasswordAndOnlyItsOwnerConfiguresIt() throws IOException {
        EntityPlayerMP alice = TestHost.player("Alice", 0), bob = TestHost.player("Bob", 0), eve = TestHost.player("Eve", 0);
        // The sender s and the two other nodes are 40 and 80 blocks away along the same axis. Each
        // node has an item port placed above it.
        BlockPos s = new BlockPos(3000, 100, 5300), r = s.func_177970_e(40), other = s.func_177970_e(80);
        BlockPos[] nodes = {s, r, other};
        EntityPlayerMP[] owners = {alice, bob, bob};
        String[] passwords = {"pw", "pw", "px"};
        for (int k = 0; k < 3; k++) {
            TestHost.place(owners[k], nodes[k].func_177984_a(), ModBlocks.IRON_ITEM_PORT, EnumFacing.NORTH);
            TestHost.place(owners[k], nodes[k], ModBlocks.WIRELESS_TRANSFER_NODE, EnumFacing.NORTH);
            TestHost.joinClient(owners[k]);
            TestHost.rightClick(owners[k], nodes[k], EnumFacing.UP);
            assertTrue(TestHost.screen() instanceof GuiWirelessNode);
            // Before typing, the loop sends seven presses of key code 14. It types the channel
            // "ore", then a tab, then the password, so all three nodes share the channel and only
            // the third has "px".
            for (int b = 0; b < 7; b++) TestHost.screen().typeKey('\0', 14);
            type("ore");
            TestHost.screen().typeKey('\t', 15);
            type(passwords[k]);
            // Only the nodes at r and other press button 1 before button 0, which sets them apart
            // from the sender at s.
            if (k > 0) TestHost.press(1);
            TestHost.press(0);
        }
        items(s.func_177984_a()).insertItem(0, new ItemStack(Blocks.field_150347_e, 40), false);
        // In 8 ticks, 16 of the 40 items reach r, and none reach the node whose password differs.
        TestHost.tick(8);
        assertEquals(16, count(items(r.func_177984_a())));
        assertEquals(0, count(items(other.func_177984_a())));

        TestHost.joinClient(eve);
        // Eve's chat is read and discarded here, and the check below expects the refusal as the
        // first line of the next read.
        TestHost.chat(eve);
        TestHost.rightClick(eve, s, EnumFacing.UP);
        type("x");
        TestHost.press(0);
        assertEquals("You don't own this wireless node.", TestHost.chat(eve).get(0));
        // Eve's typed "x" was refused, so the channel is still "ore".
        assertEquals("ore", ((TileWirelessNode) tile(s)).getChannel());
    }

    @Test
    public void storageBinTakesOneItemTypeGivesBackAndKeepsItsContentsWhenBroken() {
        EntityPlayerMP p = TestHost.player("Binner", 0);
        BlockPos b = new BlockPos(3000, 100, 5400);
        TestHost.place(p, b, ModBlocks.STORAGE_BIN, EnumFacing.NORTH);
        p.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Blocks.field_150347_e, 64));
        // Two deposits of 64 and 36 leave 100 of one item in the bin and the hand empty; a
        // different item is then refused and stays at 5.
        TestHost.rightClick(p, b, EnumFacing.NORTH);
        p.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Blocks.field_150347_e, 36));
        TestHost.rightClick(p, b, EnumFacing.NORTH);
        assertTrue(p.func_184614_ca().func_190926_b());
        p.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151044_h, 5));
        TestHost.rightClick(p, b, EnumFacing.NORTH);
        assertEquals(5, p.func_184614_ca().func_190916_E());
        // The third chat line reports the count over the capacity, with the capacity shortened as
        // "4.1k".
        assertTrue(TestHost.chat(p).get(2).endsWith(": 100 / 4.1k"));

        p.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        // An empty-hand click hands back a full 64. With the flag set, the next click gives just
        // one more, for 65, leaving 35 inside.
        TestHost.rightClick(p, b, EnumFacing.NORTH);
        assertEquals(64, TestHost.count(p, Item.func_150898_a(Blocks.field_150347_e)));
        p.field_71071_by.field_70461_c = 8;
        p.func_70095_a(true);
        TestHost.rightClick(p, b, EnumFacing.NORTH);
        assertEquals(65, TestHost.count(p, Item.func_150898_a(Blocks.field_150347_e)));

        TestHost.breakBlock(p, b);
        // Breaking must leave exactly one item entity within a block of b, and that entity carries
        // the bin's contents.
        List<EntityItem> drops = TestHost.world().func_72872_a(EntityItem.class, new AxisAlignedBB(b).func_186662_g(1));
        assertEquals(1, drops.size());
        p.func_70095_a(false);
        // Using the dropped item at b and then emptying by hand returns the 35 still inside: 65 +
        // 35 = 100.
        p.func_184611_a(EnumHand.MAIN_HAND, drops.get(0).func_92059_d());
        TestHost.rightClick(p, b, EnumFacing.UP);
        p.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        TestHost.rightClick(p, b, EnumFacing.NORTH);
        assertEquals(65 + 35, TestHost.count(p, Item.func_150898_a(Blocks.field_150347_e)));

        BlockPos blasted = b.func_177970_e(4);
        TestHost.place(p, blasted, ModBlocks.STORAGE_BIN, EnumFacing.NORTH);
        p.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Blocks.field_150347_e, 10));
        TestHost.rightClick(p, blasted, EnumFacing.NORTH);
        // A strength-2 explosion is centred on the bin holding 10. Those 10 must spill as loose
        // items, and any other drop must fail func_77942_o.
        TestHost.world().func_72876_a(null, blasted.func_177958_n() + 0.5, blasted.func_177956_o() + 0.5, blasted.func_177952_p() + 0.5, 2.0F, true);
        int spilled = 0;
        for (EntityItem e : TestHost.world().func_72872_a(EntityItem.class, new AxisAlignedBB(blasted).func_186662_g(1))) {
            if (e.func_92059_d().func_77973_b() == Item.func_150898_a(Blocks.field_150347_e)) spilled += e.func_92059_d().func_190916_E();
            else assertFalse("a blasted bin drops empty", e.func_92059_d().func_77942_o());
        }
        assertEquals(10, spilled);
    }

    @Test
    public void dynamicTanksLevelTheirFluidAcrossTheConnectedVessel() {
        EntityPlayerMP p = TestHost.player("Tanker", 0);
        BlockPos a = new BlockPos(3000, 100, 5500), b = a.func_177965_g(1), c = a.func_177965_g(2);
        TestHost.place(p, a, ModBlocks.DYNAMIC_TANK, EnumFacing.NORTH);
        TestHost.place(p, b, ModBlocks.DYNAMIC_TANK, EnumFacing.NORTH);
        // 3000 mB into one of two joined tanks levels to 1500 each; a third joined tank spreads it
        // to 1000 each.
        fluids(a).fill(new FluidStack(FluidRegistry.WATER, 3000), true);
        assertEquals(1500, ((TileEntityDynamicTank) tile(b)).getFluidAmount());
        TestHost.place(p, c, ModBlocks.DYNAMIC_TANK, EnumFacing.NORTH);
        assertEquals(1000, ((TileEntityDynamicTank) tile(a)).getFluidAmount());
        assertEquals(1000, ((TileEntityDynamicTank) tile(c)).getFluidAmount());

        TestHost.place(p, a.func_177984_a(), ModBlocks.DYNAMIC_TANK, EnumFacing.NORTH);
        // With a fourth tank above a, all 50000 mB are accepted, for 53000 in total. The lower row
        // fills to 16000 per tank before the rest rises: 3 × 16000 + 5000 = 53000.
        assertEquals(50000, fluids(c).fill(new FluidStack(FluidRegistry.WATER, 50000), true));
        assertEquals(16000, ((TileEntityDynamicTank) tile(b)).getFluidAmount());
        assertEquals(5000, ((TileEntityDynamicTank) tile(a.func_177984_a())).getFluidAmount());
        // A vessel holding water accepts no lava, so the fill returns 0.
        assertEquals(0, fluids(a).fill(new FluidStack(FluidRegistry.LAVA, 1000), true));

        BlockPos lava = c.func_177965_g(2);
        TestHost.place(p, lava, ModBlocks.DYNAMIC_TANK, EnumFacing.NORTH);
        fluids(lava).fill(new FluidStack(FluidRegistry.LAVA, 1000), true);
        // Once the lava tank is joined to the water vessel, a drain through its handler yields
        // null, yet the tile still holds its 1000 of lava.
        TestHost.place(p, c.func_177974_f(), ModBlocks.DYNAMIC_TANK, EnumFacing.NORTH);
        assertEquals(null, fluids(lava).drain(1000, true));
        FluidStack kept = ((TileEntityDynamicTank) tile(lava)).getFluid();
        assertEquals("joined to water, the lava stays lava", "lava", kept.getFluid().getName());
        assertEquals(1000, kept.amount);
    }

    @Test
    public void quantumTankOpensNinetySlotsAndKeepsThemInTheItem() {
        EntityPlayerMP p = TestHost.player("Hoarder", 0);
        TestHost.joinClient(p);
        p.field_71071_by.field_70461_c = 0;
        p.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.QUANTUM_TANK));
        // The held tank sits in hotbar slot 0, and 32 items are put in inventory slot 9 to be
        // moved.
        p.field_71071_by.func_70299_a(9, new ItemStack(Blocks.field_150347_e, 32));
        TestHost.use(p);
        assertTrue(TestHost.screen() instanceof GuiQuantumTank);
        Container open = p.field_71070_bA;
        // The open container holds the tank's 90 slots followed by the player's 36.
        assertEquals(90 + 36, open.field_75151_b.size());
        // A quick-move on container slot 90, the first slot after the tank's, shifts the 32 items;
        // the load below finds them in tank slot 0.
        open.func_184996_a(90, 0, ClickType.QUICK_MOVE, p);
        open.func_184996_a(117, 0, ClickType.PICKUP, p);
        assertTrue(p.field_71071_by.func_70445_o().func_190926_b());
        // The container is given p through func_75134_a before the item is read; the load below
        // expects the 32 to be stored in the held stack by then.
        open.func_75134_a(p);

        // Reads the held item's stored slots into a fresh handler of SLOTS size. Reopening with
        // use then shows the same 32 in container slot 0.
        ItemStackHandler saved = new ItemStackHandler(ItemQuantumTank.SLOTS);
        ItemQuantumTank.load(saved, p.func_184614_ca());
        assertEquals(32, saved.getStackInSlot(0).func_190916_E());
        TestHost.use(p);
        assertEquals(32, p.field_71070_bA.func_75139_a(0).func_75211_c().func_190916_E());
    }
}
