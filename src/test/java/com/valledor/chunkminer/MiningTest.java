/*
 * Tests the chunk miner, tracking of player-placed blocks, ore generation, ore smelting, the
 * seismic scanner, mining charges and the detonator. Each test builds its scene at its own
 * far-apart coordinates and drives it through TestHost: placing blocks, right-clicking, pressing
 * screen buttons and ticking the server. It then checks block states, inventories, stored energy
 * and chat text. TestHost.chat drains a player's pending messages, so a call made before an action
 * clears old text and the call after it returns only that action's replies. A machine left in
 * place keeps working in later tests, so the spiral test removes its miner at the end.
 */
package com.valledor.chunkminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valledor.chunkminer.data.PlacedBlockData;
import com.valledor.chunkminer.init.ModBlocks;
import com.valledor.chunkminer.init.ModItems;
import com.valledor.chunkminer.item.ItemSeismicScanner;
import com.valledor.chunkminer.tile.TileChunkMiner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import net.minecraft.block.Block;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.items.IItemHandler;

public class MiningTest {

    /**
     * Adds up the stack sizes of every slot holding the given item, so stacks split across several
     * slots count together and slots holding other items add nothing.
     */
    private static int count(IItemHandler inv, Item item) {
        int n = 0;
        for (int i = 0; i < inv.getSlots(); i++) if (inv.getStackInSlot(i).func_77973_b() == item) n += inv.getStackInSlot(i).func_190916_E();
        return n;
    }

    @Test
    public void chunkMinerMinesItsChunkWithEnergyWhenSwitchedOn() {
        World w = TestHost.world();
        EntityPlayerMP p = TestHost.player("Miner", 0);
        TestHost.joinClient(p);
        // 100008 >> 4 is chunk 6250 on both axes, whose blocks run from 100000 to 100015, so the
        // row set up below starts at the chunk's corner.
        BlockPos at = new BlockPos(100008, 100, 100008);
        // Puts the player two blocks south of the miner, within reach for the right-click that
        // opens its screen.
        p.func_70107_b(at.func_177958_n() + 0.5, at.func_177956_o(), at.func_177952_p() + 2.5);
        w.func_175656_a(at.func_177977_b(), Blocks.field_150348_b.func_176223_P());
        // The miner is placed against the block just set below it and is then read back at at
        // itself.
        TestHost.place(p, at.func_177977_b(), ModBlocks.CHUNK_MINER, EnumFacing.NORTH);
        TileChunkMiner miner = (TileChunkMiner) w.func_175625_s(at);
        // top layer of the chunk: stone, bedrock, a player-placed block, then stone
        BlockPos top = new BlockPos(100000, 255, 100000);
        w.func_175656_a(top, Blocks.field_150348_b.func_176223_P());
        w.func_175656_a(top.func_177965_g(1), Blocks.field_150357_h.func_176223_P());
        w.func_175656_a(top.func_177965_g(2).func_177977_b(), Blocks.field_150348_b.func_176223_P());
        // The support sits one lower, so the placed block ends up at top + 2 in line with the
        // others, and the placement marks it as player-placed.
        TestHost.place(p, top.func_177965_g(2).func_177977_b(), Blocks.field_150347_e, EnumFacing.NORTH);
        for (int i = 3; i < 8; i++) w.func_175656_a(top.func_177965_g(i), Blocks.field_150348_b.func_176223_P());

        // With no stored energy, eight ticks pass and the corner block is still there.
        TestHost.tick(8);
        assertEquals("no energy, nothing mined", Blocks.field_150348_b, w.func_180495_p(top).func_177230_c());

        // Opens the miner's screen; the first button press switches the miner off, so nothing is
        // mined even after 10000 energy arrives from below.
        TestHost.rightClick(p, at, EnumFacing.UP);
        TestHost.press(0);
        miner.getCapability(CapabilityEnergy.ENERGY, EnumFacing.DOWN).receiveEnergy(10000, false);
        TestHost.tick(8);
        assertEquals("switched off", Blocks.field_150348_b, w.func_180495_p(top).func_177230_c());

        // A second press switches it back on; four ticks are enough for one block at the base
        // rate.
        TestHost.press(0);
        TestHost.tick(4);
        assertTrue(w.func_175623_d(top));
        assertEquals(1, count(miner.getInventory(), Item.func_150898_a(Blocks.field_150347_e)));
        // Mining one block cost 150 of the 10000 energy.
        assertEquals(10000 - 150, miner.getEnergyStored());
        // In the next four ticks the bedrock at +1 and the player-placed block at +2 are left in
        // place, and the stone at +3 is mined.
        TestHost.tick(4);
        assertEquals(Blocks.field_150357_h, w.func_180495_p(top.func_177965_g(1)).func_177230_c());
        assertEquals(Blocks.field_150347_e, w.func_180495_p(top.func_177965_g(2)).func_177230_c());
        assertTrue(w.func_175623_d(top.func_177965_g(3)));

        // One speed upgrade goes in the hand and one in inventory slot 1, then two slot clicks go
        // to the miner container that is still open. Afterwards three blocks, +4 to +6, go in four
        // ticks, while +7 is still stone.
        p.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.SPEED_UPGRADE));
        p.field_71071_by.func_70299_a(1, new ItemStack(ModItems.SPEED_UPGRADE));
        p.field_71070_bA.func_82846_b(p, 117);
        p.field_71070_bA.func_82846_b(p, 118);
        TestHost.tick(4);
        for (int i = 4; i < 7; i++) assertTrue(w.func_175623_d(top.func_177965_g(i)));
        assertEquals(Blocks.field_150348_b, w.func_180495_p(top.func_177965_g(7)).func_177230_c());
    }

    @Test
    public void chunkMinerStripsItsChunkDownToTheBottomThenMovesToTheFirstChunkOfItsSpiral() {
        World w = TestHost.world();
        EntityPlayerMP p = TestHost.player("Spiral", 0);
        BlockPos at = new BlockPos(100408, 100, 100008);
        TestHost.place(p, at, ModBlocks.CHUNK_MINER, EnumFacing.NORTH);
        // The creative power box on top keeps the miner supplied for the whole run.
        w.func_175656_a(at.func_177984_a(), ModBlocks.CREATIVE_POWER_BOX.func_176223_P());
        // Ten upgrades are put in player slots 9 to 18 and clicked one by one as container slots
        // 90 to 99; the count check confirms that all ten arrived.
        for (int i = 0; i < 10; i++) p.field_71071_by.func_70299_a(9 + i, new ItemStack(ModItems.SPEED_UPGRADE));
        TestHost.rightClick(p, at, EnumFacing.UP);
        for (int i = 0; i < 10; i++) p.field_71070_bA.func_82846_b(p, 90 + i);
        assertEquals(10, ((TileChunkMiner) w.func_175625_s(at)).getSpeedUpgradeCount());
        // The miner's chunk spans x 100400..100415 and z 100000..100015, since 100408 >> 4 is
        // 6275, so bottom is its far corner at y 1. next is at x 100419, z 99989, in chunks 6276
        // and 6249, one step +1 in x and -1 in z. later is at x 100384, in chunk 6274, one step
        // west.
        BlockPos bottom = new BlockPos(100415, 1, 100015), next = new BlockPos(100416 + 3, 255, 99984 + 5),
                later = new BlockPos(100384, 255, 100000);
        for (BlockPos pos : new BlockPos[]{bottom, next, later}) w.func_175656_a(pos, Blocks.field_150348_b.func_176223_P());
        // With ten upgrades, 120 ticks clear the whole home chunk down to y 1 and begin chunk (+1,
        // -1), but chunk (-1, 0) is not reached yet, which fixes the order of the spiral.
        TestHost.tick(120);
        assertTrue(w.func_175623_d(bottom));
        assertTrue("chunk (+1, -1) comes first", w.func_175623_d(next));
        assertEquals(Blocks.field_150348_b, w.func_180495_p(later).func_177230_c());
        w.func_175698_g(at); // else it strips its 11x11 chunks for the rest of the run
    }

    @Test
    public void placedBlocksAreTrackedUntilBroken() {
        World w = TestHost.world();
        EntityPlayerMP p = TestHost.player("Builder", 0);
        BlockPos floor = new BlockPos(2010, 60, 2000);
        w.func_175656_a(floor, Blocks.field_150348_b.func_176223_P());
        // Placing on the floor puts the block one above it; the tracker must mark that spot and
        // not the floor, which was set straight through the world.
        TestHost.place(p, floor, Blocks.field_150347_e, EnumFacing.NORTH);
        BlockPos built = floor.func_177984_a();
        assertEquals(Blocks.field_150347_e, w.func_180495_p(built).func_177230_c());
        assertTrue(PlacedBlockData.get(w).isPlayerPlaced(built));
        assertFalse(PlacedBlockData.get(w).isPlayerPlaced(floor));

        // Breaking the block as the player must also clear its mark.
        TestHost.breakBlock(p, built);
        assertTrue(w.func_175623_d(built));
        assertFalse(PlacedBlockData.get(w).isPlayerPlaced(built));
    }

    @Test
    public void oreGenerationFillsOverworldStoneAndNetherNetherrack() {
        World w = TestHost.world();
        // A fixed seed makes the generators' random choices the same on every run.
        w.field_73012_v.setSeed(8000);
        Set<Block> found = new HashSet<>();
        // Walks chunk columns z 8000 to 8039 at x 8000 and stops early once uranium ore has
        // appeared. By then all eight ores, and nothing else, must have been found.
        for (int cz = 8000; cz < 8040 && !found.contains(ModBlocks.URANIUM_ORE); cz++) {
            // Chunk 8000 starts at block 8000 << 4 = 128000; the column is filled with stone from
            // y 1 to 39 before the generators run on it.
            fill(w, 8000, cz, 40, Blocks.field_150348_b);
            // Runs every world generator registered with Forge on that chunk.
            GameRegistry.generateWorld(8000, cz, w, null, null);
            found.addAll(scan(w, 8000, cz, 40, 70, Blocks.field_150348_b));
        }
        assertEquals(new HashSet<Block>(Arrays.asList(ModBlocks.COPPER_ORE, ModBlocks.TIN_ORE, ModBlocks.ZINC_ORE, ModBlocks.NICKEL_ORE,
                ModBlocks.ALUMINUM_ORE, ModBlocks.CHROMIUM_ORE, ModBlocks.TITANIUM_ORE, ModBlocks.URANIUM_ORE)), found);

        // Dimension -1 is the Nether. Netherrack is filled only up to y 14, and the loop stops
        // once two kinds of block have appeared; those must be the two meteorite blocks.
        World nether = TestHost.server().func_71218_a(-1);
        nether.field_73012_v.setSeed(8000);
        found.clear();
        for (int cz = 8000; cz < 8040 && found.size() < 2; cz++) {
            fill(nether, 8000, cz, 15, Blocks.field_150424_aL);
            GameRegistry.generateWorld(8000, cz, nether, null, null);
            found.addAll(scan(nether, 8000, cz, 15, 30, Blocks.field_150424_aL));
        }
        assertEquals(new HashSet<Block>(Arrays.asList(ModBlocks.METEORITE, ModBlocks.METEORITE_ORE)), found);
    }

    /** Fills the chunk with the block from y 1 to top-1. */
    private static void fill(World w, int cx, int cz, int top, Block block) {
        // Both corners are inclusive: chunk 8000 covers x 128000 to 128015, and with top 40 the
        // fill reaches y 39.
        for (BlockPos pos : BlockPos.func_177980_a(new BlockPos(cx << 4, 1, cz << 4), new BlockPos((cx << 4) + 15, top - 1, (cz << 4) + 15)))
            w.func_180501_a(pos, block.func_176223_P(), 2);
    }

    /** The blocks other than the fill found in the chunk below y top (air above the fill stays air), then clears the chunk. */
    private static Set<Block> scan(World w, int cx, int cz, int fillTop, int top, Block fill) {
        Set<Block> out = new HashSet<>();
        // The scan reaches up to and including top, above the fill, so any block generated in the
        // empty space above the fill reaches the check below.
        for (BlockPos pos : BlockPos.func_177980_a(new BlockPos(cx << 4, 0, cz << 4), new BlockPos((cx << 4) + 15, top, (cz << 4) + 15))) {
            Block b = w.func_180495_p(pos).func_177230_c();
            if (b != fill && b != Blocks.field_150350_a) out.add(b);
            // Any position at or above fillTop must still be air, so generators may only replace
            // the fill.
            assertTrue("only the fill is replaced", pos.func_177956_o() < fillTop || b == Blocks.field_150350_a);
            // Every scanned position is reset to air, so the column holds neither fill nor ore
            // afterwards.
            w.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 2);
        }
        return out;
    }

    @Test
    public void modOresSmeltIntoTheirIngots() {
        // The two arrays are parallel: the ingot at each index is the expected smelting result of
        // the ore at the same index, for example meteorite ore gives the veinite ingot.
        Block[] ores = {ModBlocks.METEORITE_ORE, ModBlocks.COPPER_ORE, ModBlocks.TIN_ORE, ModBlocks.NICKEL_ORE, ModBlocks.ZINC_ORE,
                ModBlocks.ALUMINUM_ORE, ModBlocks.CHROMIUM_ORE, ModBlocks.TITANIUM_ORE, ModBlocks.URANIUM_ORE};
        Item[] ingots = {ModItems.VEINITE_INGOT, ModItems.COPPER_INGOT, ModItems.TIN_INGOT, ModItems.NICKEL_INGOT, ModItems.ZINC_INGOT,
                ModItems.ALUMINUM_INGOT, ModItems.CHROMIUM_INGOT, ModItems.TITANIUM_INGOT, ModItems.URANIUM_INGOT};
        // The server is started before the recipe lookup; its return value is not used.
        TestHost.server();
        for (int i = 0; i < ores.length; i++)
            assertEquals(ingots[i], FurnaceRecipes.func_77602_a().func_151395_a(new ItemStack(ores[i])).func_77973_b());
    }

    @Test
    public void seismicScannerTogglesWithItsMessage() {
        EntityPlayerMP p = TestHost.player("Scanner", 0);
        p.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.SEISMIC_SCANNER));
        // Drains earlier messages so that each later chat call returns only the reply to one use.
        TestHost.chat(p);
        TestHost.use(p);
        // The active flag is kept on the held stack, so it is read from the main hand after each
        // use.
        assertTrue(ItemSeismicScanner.isActive(p.func_184614_ca()));
        assertEquals(Arrays.asList("Seismic Scanner ACTIVE - Highlighting ores"), TestHost.chat(p));
        TestHost.use(p);
        assertFalse(ItemSeismicScanner.isActive(p.func_184614_ca()));
        assertEquals(Arrays.asList("Seismic Scanner deactivated"), TestHost.chat(p));
    }

    @Test
    public void thrownMiningChargeBlastsAroundItsImpactSparingReinforcedBlocks() {
        World w = TestHost.world();
        EntityPlayerMP p = TestHost.player("Blaster", 0);
        // Builds a 7 x 4 x 7 block whose top layer is centred on base: offsets -3..3 in x and z,
        // -3..0 in y.
        BlockPos base = new BlockPos(2100, 60, 2000);
        for (BlockPos pos : BlockPos.func_177980_a(base.func_177982_a(-3, -3, -3), base.func_177982_a(3, 0, 3)))
            w.func_175656_a(pos, Blocks.field_150347_e.func_176223_P());
        BlockPos reinforced = base.func_177982_a(1, 0, 0);
        p.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.REINFORCEMENT));
        // Right-clicking with the reinforcement item marks the block one east of centre, which
        // must survive the blast.
        TestHost.rightClick(p, reinforced, EnumFacing.UP);

        // The player stands four blocks above the centre with pitch 90, looking straight down, so
        // the charge is thrown at base.
        p.func_70012_b(2100.5, 64, 2000.5, 0, 90);
        p.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.MINING_CHARGE, 2));
        TestHost.use(p);
        // Throwing uses one charge from the stack of two.
        assertEquals(1, p.func_184614_ca().func_190916_E());
        TestHost.tick(20);

        assertTrue(w.func_175623_d(base));
        assertTrue(w.func_175623_d(base.func_177982_a(-1, -1, 1)));
        assertEquals(Blocks.field_150347_e, w.func_180495_p(reinforced).func_177230_c());
        assertEquals(Blocks.field_150347_e, w.func_180495_p(base.func_177982_a(0, -3, 0)).func_177230_c());
        int dropped = 0;
        for (EntityItem e : w.func_72872_a(EntityItem.class, new AxisAlignedBB(base).func_186662_g(4)))
            if (e.func_92059_d().func_77973_b() == Item.func_150898_a(Blocks.field_150347_e)) dropped += e.func_92059_d().func_190916_E();
        // The 3 x 3 x 2 core is 18 blocks; taking away the one reinforced block gives 17. This is
        // a lower bound, since more blocks may drop.
        assertTrue("the 3x3x2 core below the air, less the reinforced block", dropped >= 17);
    }

    @Test
    public void detonatorArmsChargesAndBlowsThemAllOnSneakUse() {
        World w = TestHost.world();
        EntityPlayerMP p = TestHost.player("Demo", 0);
        // Two 7 x 5 x 7 stone blocks, 20 apart, each with its top at y 60.
        BlockPos a = new BlockPos(2200, 60, 2000), b = new BlockPos(2220, 60, 2000);
        for (BlockPos c : new BlockPos[]{a, b})
            for (BlockPos pos : BlockPos.func_177980_a(c.func_177982_a(-3, -4, -3), c.func_177982_a(3, 0, 3)))
                w.func_175656_a(pos, Blocks.field_150348_b.func_176223_P());
        p.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.DETONATOR));
        // The charges sit in slot 5, not in the hand, so arming takes them from the inventory.
        p.field_71071_by.func_70299_a(5, new ItemStack(ModItems.MINING_CHARGE, 2));
        TestHost.chat(p);

        TestHost.rightClick(p, a, EnumFacing.UP);
        TestHost.rightClick(p, b, EnumFacing.UP);
        // Each right-click arms one charge on the clicked face and reports the count against the
        // limit of 32.
        assertEquals(Arrays.asList("Charge armed (1/32)", "Charge armed (2/32)"), TestHost.chat(p));
        // A third click with no charges left arms nothing. Block a is still whole, so arming alone
        // does not blast.
        TestHost.rightClick(p, b, EnumFacing.UP);
        assertEquals(Arrays.asList("No Mining Charges to arm."), TestHost.chat(p));
        assertEquals(0, TestHost.count(p, ModItems.MINING_CHARGE));
        assertEquals(Blocks.field_150348_b, w.func_180495_p(a).func_177230_c());

        // Sneaking makes the use detonate every armed charge at once.
        p.func_70095_a(true);
        TestHost.use(p);
        assertEquals(Arrays.asList("DETONATED 2 charge(s)"), TestHost.chat(p));
        // each charge blows around the block behind its armed face
        for (BlockPos c : new BlockPos[]{a, b}) {
            assertTrue(w.func_175623_d(c.func_177977_b()));
            assertTrue(w.func_175623_d(c.func_177982_a(1, -2, 1)));
        }
        // Detonating clears the armed list, so a second sneaking use finds none.
        TestHost.use(p);
        assertEquals(Arrays.asList("No charges armed."), TestHost.chat(p));
    }
}
