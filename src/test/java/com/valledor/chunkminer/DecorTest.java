/*
 * Checks the mod's building blocks in a test world. It covers the decorative blocks' light, pillar
 * axis and opacity, the sci-fi blocks' tile entity and client renderer, the connection data that
 * machine casings report, and the architect bench that turns stone into a chosen block. Blocks go
 * in through TestHost.place, or by a player right-clicking with the block in hand. All tests work
 * at z 200, each in its own x range. openWith drives the real client screen: it opens the bench,
 * shift-clicks stone into it and clicks a recipe cell at computed pixel coordinates, and
 * TestHost.press then triggers a bench button.
 */
package com.valledor.chunkminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valledor.chunkminer.architect.ArchitectRecipes;
import com.valledor.chunkminer.client.TESRSciFiEmissive;
import com.valledor.chunkminer.container.ContainerArchitectBench;
import com.valledor.chunkminer.ctm.CTMConnections;
import com.valledor.chunkminer.ctm.CTMFaceData;
import com.valledor.chunkminer.gui.GuiArchitectBench;
import com.valledor.chunkminer.init.ModBlocks;
import com.valledor.chunkminer.tile.TileSciFi;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import net.minecraft.block.Block;
import net.minecraft.block.BlockRotatedPillar;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.property.IExtendedBlockState;
import net.minecraftforge.fml.client.registry.ClientRegistry;

public class DecorTest {

    private static WorldServer w() { return TestHost.world(); }

    private static IBlockState at(BlockPos pos) { return w().func_180495_p(pos); }

    /** The player holds the block and right-clicks the given face of the block at against. */
    private static void placeAgainst(EntityPlayerMP p, Block block, BlockPos against, EnumFacing face) {
        p.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(block));
        TestHost.rightClick(p, against, face);
    }

    @Test
    public void decorativeBlocksArePlacedWithTheirLightAndAxis() {
        EntityPlayerMP p = TestHost.player("Decorator", 0);
        List<Block> blocks = ArchitectRecipes.getDecorativeBlocks();
        // Each block goes at x 4000 + its index in the list, so later lookups find a block's
        // position from indexOf on the same list.
        for (int i = 0; i < blocks.size(); i++) {
            BlockPos pos = new BlockPos(4000 + i, 64, 200);
            TestHost.place(p, pos, blocks.get(i), EnumFacing.NORTH);
            assertSame(blocks.get(i), at(pos).func_177230_c());
        }
        BlockPos ceiling = new BlockPos(4000 + blocks.indexOf(ModBlocks.CEILING_LIGHT), 64, 200);
        BlockPos emergency = new BlockPos(4000 + blocks.indexOf(ModBlocks.EMERGENCY_LIGHT), 64, 200);
        BlockPos concrete = new BlockPos(4000 + blocks.indexOf(ModBlocks.CONCRETE_BRICKS), 64, 200);
        // The ceiling light gives 15, the emergency light 10 and concrete bricks none.
        assertEquals(15, at(ceiling).func_177230_c().getLightValue(at(ceiling), w(), ceiling));
        assertEquals(10, at(emergency).func_177230_c().getLightValue(at(emergency), w(), emergency));
        assertEquals(0, at(concrete).func_177230_c().getLightValue(at(concrete), w(), concrete));

        BlockPos base = new BlockPos(4000, 64, 205);
        w().func_175656_a(base, Blocks.field_150348_b.func_176223_P());
        // Clicking the east, top and south faces of one stone puts beams on those sides with axis
        // X, Y and Z, so the axis follows the clicked face.
        placeAgainst(p, ModBlocks.HAZARD_BEAM, base, EnumFacing.EAST);
        placeAgainst(p, ModBlocks.HAZARD_BEAM, base, EnumFacing.UP);
        placeAgainst(p, ModBlocks.HAZARD_BEAM, base, EnumFacing.SOUTH);
        assertEquals(EnumFacing.Axis.X, at(base.func_177974_f()).func_177229_b(BlockRotatedPillar.field_176298_M));
        assertEquals(EnumFacing.Axis.Y, at(base.func_177984_a()).func_177229_b(BlockRotatedPillar.field_176298_M));
        assertEquals(EnumFacing.Axis.Z, at(base.func_177968_d()).func_177229_b(BlockRotatedPillar.field_176298_M));

        BlockPos glass = new BlockPos(4000 + blocks.indexOf(ModBlocks.FROSTED_GLASS), 64, 200);
        // Frosted glass reports false from func_185914_p.
        assertFalse(at(glass).func_185914_p());
    }

    @Test
    public void sciFiBlocksGetTheirTileAndAnAnimatedEmissiveRenderer() {
        EntityPlayerMP p = TestHost.player("SciFan", 0);
        // The renderer registered for TileSciFi must be TESRSciFiEmissive. setDrawLog makes the
        // Tessellator record what it draws into drawn.
        TileEntitySpecialRenderer<TileSciFi> tesr = ClientRegistry.getRenderer(TileSciFi.class);
        assertTrue((Object) tesr instanceof TESRSciFiEmissive);
        List<double[]> drawn = new ArrayList<>();
        Tessellator.func_178181_a().setDrawLog(drawn);
        try {
            int i = 0;
            for (Block b : new Block[]{ModBlocks.RGB_BLOCK, ModBlocks.HOLOGRAPHIC_PANEL, ModBlocks.DATA_STREAM, ModBlocks.PLASMA_CONDUIT,
                    ModBlocks.QUANTUM_FIELD, ModBlocks.NEON_GRID, ModBlocks.CIRCUIT_TRACE, ModBlocks.ENERGY_MATRIX, ModBlocks.VOID_PANEL, ModBlocks.CYBER_CORE}) {
                // The ten blocks go two apart, at x 4100, 4102, up to 4118.
                BlockPos pos = new BlockPos(4100 + 2 * i++, 64, 200);
                TestHost.place(p, pos, b, EnumFacing.NORTH);
                assertTrue(w().func_175625_s(pos) instanceof TileSciFi);
                drawn.clear();
                // Every one of the ten blocks must produce exactly 24 logged entries per render.
                tesr.func_192841_a((TileSciFi) w().func_175625_s(pos), 0, 0, 0, 0.0F, -1, 1.0F);
                assertEquals(24, drawn.size());
            }
            // RGB block: 8 frames of 3 ticks each, chosen by world time
            BlockPos rgb = new BlockPos(4100, 64, 200);
            // The frame comes from world time. Time 100 gives 100 / 3 = 33 and 33 % 8 = 1, so
            // entry 8 of every logged vertex must be 1/8 or 2/8.
            long frame = w().func_82737_E() / 3 % 8;
            drawn.clear();
            tesr.func_192841_a((TileSciFi) w().func_175625_s(rgb), 0, 0, 0, 0.0F, -1, 1.0F);
            for (double[] v : drawn) assertTrue(v[8] == frame / 8.0 || v[8] == (frame + 1) / 8.0);
        } finally {
            // Logging is switched off in finally, so later rendering is not recorded.
            Tessellator.func_178181_a().setDrawLog(null);
        }
    }

    @Test
    public void casingsInAFormedWallReportTheirConnections() {
        EntityPlayerMP p = TestHost.player("Mason", 0);
        // Builds a 3 by 3 wall in the x-y plane whose large faces point north and south.
        for (int x = 0; x < 3; x++)
            for (int y = 0; y < 3; y++) TestHost.place(p, new BlockPos(4200 + x, 64 + y, 200), ModBlocks.MACHINE_CASING, EnumFacing.NORTH);
        CTMFaceData centre = faces(new BlockPos(4201, 65, 200));
        CTMFaceData corner = faces(new BlockPos(4200, 64, 200));
        // The centre casing reports 46 on north and south and 16 on top. The lower corner reports
        // 4 on north, and a casing standing alone at x 4210 reports 0.
        assertEquals(46, centre.get(EnumFacing.NORTH));
        assertEquals(46, centre.get(EnumFacing.SOUTH));
        assertEquals(16, centre.get(EnumFacing.UP));
        assertEquals(4, corner.get(EnumFacing.NORTH));
        assertEquals(0, faces(placeAlone(p)).get(EnumFacing.NORTH));
    }

    private static BlockPos placeAlone(EntityPlayerMP p) {
        BlockPos pos = new BlockPos(4210, 64, 200);
        TestHost.place(p, pos, ModBlocks.MACHINE_CASING, EnumFacing.NORTH);
        return pos;
    }

    private static CTMFaceData faces(BlockPos pos) {
        // The cast assumes the casing's extended state is an IExtendedBlockState carrying
        // CTMConnections.CONNECTIONS.
        IBlockState state = at(pos).func_177230_c().getExtendedState(at(pos), w(), pos);
        return ((IExtendedBlockState) state).getValue(CTMConnections.CONNECTIONS);
    }

    /** Opens the bench as the player, puts the stone in its input and picks the recipe on the screen. */
    private static ContainerArchitectBench openWith(EntityPlayerMP p, BlockPos bench, int stone, int recipe) {
        TestHost.joinClient(p);
        TestHost.place(p, bench, ModBlocks.ARCHITECT_BENCH, EnumFacing.NORTH);
        TestHost.rightClick(p, bench, EnumFacing.UP);
        ContainerArchitectBench c = (ContainerArchitectBench) p.field_71070_bA;
        if (stone > 0) {
            // With an empty inventory the stone lands in hotbar slot 0, which is container slot
            // 29: the bench's 2 slots plus 27.
            p.field_71071_by.func_70441_a(new ItemStack(Blocks.field_150348_b, stone));
            c.func_184996_a(29, 0, ClickType.QUICK_MOVE, p);
        }
        GuiArchitectBench gui = (GuiArchitectBench) TestHost.screen();
        // Recipe cells are 18 pixels square, 7 to a row, starting 41, 14 inside a 176 by 222
        // screen centred in the window, and the +1 lands inside a cell. Recipe 8 is column 1, row
        // 1, at 60, 33 from the screen's corner.
        int x = (gui.field_146294_l - 176) / 2 + 41 + (recipe % 7) * 18 + 1, y = (gui.field_146295_m - 222) / 2 + 14 + (recipe / 7) * 18 + 1;
        try {
            gui.clickMouse(x, y, 0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return c;
    }

    @Test
    public void architectBenchTurnsFourStoneIntoFourOfTheChosenBlockTakingOnlyStoneAndKeepingADifferentOutput() {
        EntityPlayerMP p = TestHost.player("Architect", 0);
        // Six stone and recipe 8, which the assertions below show is steel plating.
        ContainerArchitectBench c = openWith(p, new BlockPos(4300, 64, 200), 6, 8);
        IInventory inv = c.getBenchInv();
        assertEquals(6, inv.func_70301_a(0).func_190916_E());
        // Button 2 crafts once: four stone become four steel plating and two stone remain.
        TestHost.press(2);
        assertEquals(2, inv.func_70301_a(0).func_190916_E());
        assertSame(Item.func_150898_a(ModBlocks.STEEL_PLATING), inv.func_70301_a(1).func_77973_b());
        assertEquals(4, inv.func_70301_a(1).func_190916_E());

        // With only two stone, fewer than four, a press changes nothing.
        TestHost.press(2);
        assertEquals(2, inv.func_70301_a(0).func_190916_E());
        assertEquals(4, inv.func_70301_a(1).func_190916_E());

        // An output slot already holding a different block stops the craft even with eight stone.
        inv.func_70299_a(0, new ItemStack(Blocks.field_150348_b, 8));
        inv.func_70299_a(1, new ItemStack(ModBlocks.CONCRETE_BRICKS, 4));
        TestHost.press(2);
        assertEquals(8, inv.func_70301_a(0).func_190916_E());
        assertEquals(4, inv.func_70301_a(1).func_190916_E());
        assertSame(Item.func_150898_a(ModBlocks.CONCRETE_BRICKS), inv.func_70301_a(1).func_77973_b());

        // The input slot rejects field_151042_j from Items and accepts field_150347_e. The output
        // slot accepts nothing put in by hand, not even stone.
        assertFalse(c.func_75139_a(0).func_75214_a(new ItemStack(net.minecraft.init.Items.field_151042_j)));
        assertTrue(c.func_75139_a(0).func_75214_a(new ItemStack(Blocks.field_150347_e)));
        assertFalse(c.func_75139_a(1).func_75214_a(new ItemStack(Blocks.field_150348_b)));
    }
}
