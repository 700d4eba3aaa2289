/*
 * Tests the mod's client rendering against the test host. The Tessellator is given a draw log that
 * records each vertex as a double array, and the font renderer is given one that records each
 * string drawn. The tests then post render events or run a frame, and count and inspect what was
 * logged. They cover the ghost preview of an unformed controller, detonator marks and blast
 * effects, reinforced block hit points, the flash overlay, the reversed controls of the veinite
 * glitch effect, and which tile, entity and item renderers and models are registered. Every log is
 * detached in a finally block, so a failing assertion never leaves logging switched on for later
 * tests.
 */
package com.valledor.chunkminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valledor.chunkminer.client.RenderGoblin;
import com.valledor.chunkminer.client.TESREmissiveOverlay;
import com.valledor.chunkminer.client.TESRFullCubeEmissive;
import com.valledor.chunkminer.client.ctm.CTMBakedModel;
import com.valledor.chunkminer.entity.EntityBullet;
import com.valledor.chunkminer.entity.EntityFlashbang;
import com.valledor.chunkminer.entity.EntityGoblin;
import com.valledor.chunkminer.entity.EntityGoblinCursePotion;
import com.valledor.chunkminer.entity.EntityMiningCharge;
import com.valledor.chunkminer.entity.EntityMolotov;
import com.valledor.chunkminer.entity.EntityRagePotion;
import com.valledor.chunkminer.init.ModBlocks;
import com.valledor.chunkminer.init.ModFluids;
import com.valledor.chunkminer.init.ModItems;
import com.valledor.chunkminer.init.ModPotions;
import com.valledor.chunkminer.tile.TileACUController;
import com.valledor.chunkminer.tile.TilePowerCell;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.entity.RenderSnowball;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.MovementInput;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.FMLClientHandler;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class ClientRenderTest {

    private static WorldServer w() { return TestHost.world(); }

    private static Minecraft mc() { return Minecraft.func_71410_x(); }

    /** A fresh player at (x, 64, z) that the client plays as. */
    private static EntityPlayerMP client(double x, double z) {
        // Each call asks TestHost for a player named Viewer and joins the client as that player. A
        // second call in the same test therefore moves the client's view to the new position.
        EntityPlayerMP p = TestHost.player("Viewer", 0);
        p.func_70012_b(x, 64, z, 0, 0);
        TestHost.joinClient(p);
        return p;
    }

    /** The vertices drawn while the host posts RenderWorldLastEvent. */
    private static List<double[]> renderWorld() {
        List<double[]> drawn = new ArrayList<>();
        Tessellator.func_178181_a().setDrawLog(drawn);
        try {
            // Only what RenderWorldLastEvent handlers draw is recorded here, because the event is
            // posted on its own and no full frame is run.
            MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(mc().field_71438_f, 0.0F));
        } finally {
            Tessellator.func_178181_a().setDrawLog(null);
        }
        return drawn;
    }

    /** The text drawn in one frame. */
    private static List<String> renderWorldText() {
        List<String> text = new ArrayList<>();
        mc().field_71466_p.setDrawLog(text);
        try {
            // Unlike renderWorld, the text log stays attached for a whole frame, so labels from
            // any renderer that uses this font renderer are caught.
            mc().func_71411_J();
        } finally {
            mc().field_71466_p.setDrawLog(null);
        }
        return text;
    }

    private static void clientTicks(int n) {
        for (int i = 0; i < n; i++) {
            mc().func_71407_l();
        }
    }

    /**
     * The BlockPos constructor floors the first three values (x, y, z) of the vertex to the block
     * that holds it.
     */
    private static BlockPos corner(double[] v) { return new BlockPos(v[0], v[1], v[2]); }

    @Test
    public void ghostPreviewShowsTheMissingBlocksOfAnUnformedControllerNearby() {
        EntityPlayerMP p = client(4000.5, 400.5);
        clientTicks(30);
        BlockPos pos = new BlockPos(4003, 65, 400);
        TestHost.place(p, pos, ModBlocks.ACU_CONTROLLER, EnumFacing.NORTH);
        TileACUController acu = (TileACUController) w().func_175625_s(pos);
        Map<BlockPos, Block> expected = acu.getExpectedPositions();
        // The controller expects 26 blocks. One frame block is placed below, which leaves 25
        // ghosts of 48 vertices each (a box and its wireframe), or 1200 vertices.
        assertEquals(26, expected.size());
        BlockPos frame = null, io = null;
        for (Map.Entry<BlockPos, Block> e : expected.entrySet()) {
            // Keeps the first frame position found and the last IO port position found; the alpha
            // check below applies to that IO port.
            if (e.getValue() == ModBlocks.ACU_FRAME && frame == null) frame = e.getKey();
            if (e.getValue() == ModBlocks.ACU_IO_PORT) io = e.getKey();
        }
        w().func_175656_a(frame, ModBlocks.ACU_FRAME.func_176223_P());

        // each ghost: a 24-vertex box, then its 24-vertex wireframe, from its corner
        List<double[]> drawn = renderWorld();
        assertEquals(25 * 48, drawn.size());
        Set<BlockPos> ghosts = new HashSet<>();
        // Steps by 48, so index i is the first vertex of each ghost, which gives that ghost's
        // block. The IO port ghost's first vertex must hold 0.6 at index 4.
        for (int i = 0; i < drawn.size(); i += 48) {
            ghosts.add(corner(drawn.get(i)));
            if (corner(drawn.get(i)).equals(io)) assertEquals(0.6, drawn.get(i)[4], 1e-6);
        }
        Set<BlockPos> missing = new HashSet<>(expected.keySet());
        missing.remove(frame);
        // The ghost corners must match the expected positions minus the frame block just placed,
        // so blocks that are already in place get no ghost.
        assertEquals(missing, ghosts);

        // After the client moves to a player 40 blocks east at 4040.5, nothing at all is drawn.
        client(4040.5, 400.5);
        assertTrue(renderWorld().isEmpty());
    }

    @Test
    public void detonatorMarksArmedChargesAndTheirBlastPlaysTheExplosionEffect() {
        EntityPlayerMP p = client(4100.5, 400.5);
        clientTicks(30);
        BlockPos a = new BlockPos(4103, 64, 400), b = new BlockPos(4103, 64, 404);
        w().func_175656_a(a, Blocks.field_150348_b.func_176223_P());
        w().func_175656_a(b, Blocks.field_150348_b.func_176223_P());
        p.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.DETONATOR));
        p.field_71071_by.func_70441_a(new ItemStack(ModItems.MINING_CHARGE, 3));
        // Two right clicks go on the top of a and one on the west face of b. Face a therefore
        // holds 2 charges and face b holds 1, and each of these count labels appears twice in the
        // frame's text.
        TestHost.rightClick(p, a, EnumFacing.UP);
        TestHost.rightClick(p, a, EnumFacing.UP);
        TestHost.rightClick(p, b, EnumFacing.WEST);

        List<double[]> marks = renderWorld();
        assertEquals(8, marks.size());
        Set<String> centres = new HashSet<>();
        // Each mark is a quad of 4 vertices, and the midpoint of vertices 0 and 2 is its centre.
        // The first centre, 4103.50 65.02 400.50, sits 0.02 above the top of a at y 65. The
        // second, 4102.98 64.50 404.50, sits 0.02 west of the west face of b at x 4103.
        for (int i = 0; i < 8; i += 4) {
            double[] c1 = marks.get(i), c2 = marks.get(i + 2);
            centres.add(String.format("%.2f %.2f %.2f", (c1[0] + c2[0]) / 2, (c1[1] + c2[1]) / 2, (c1[2] + c2[2]) / 2));
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList("4103.50 65.02 400.50", "4102.98 64.50 404.50")), centres);
        List<String> labels = renderWorldText();
        assertEquals(2, java.util.Collections.frequency(labels, "2"));
        assertEquals(2, java.util.Collections.frequency(labels, "1"));

        // The detonator use that follows func_70095_a(true) sets off the charges, and they are
        // drawn as two blast effects.
        p.func_70095_a(true);
        TestHost.use(p);
        // two blasts: scale 2 for the pair of charges, 1 for the single one
        List<double[]> vfx = renderWorld();
        assertEquals(8, vfx.size());
        Set<Long> halfSizes = new HashSet<>();
        // Takes the absolute x of every vertex, times 100 and rounded. This yields just two
        // values, 299 and 598, the second twice the first, matching blast scales of 1 and 2.
        for (double[] v : vfx) halfSizes.add(Math.round(Math.abs(v[0]) * 100));
        assertEquals(new HashSet<>(java.util.Arrays.asList(299L, 598L)), halfSizes);
        // Index 7 of vertex 2 grows from 0.125 to 0.625, a rise of 0.5 over 8 client ticks. After
        // 8 more ticks the effect draws nothing, so it is gone within 16 ticks.
        assertEquals(0.125, vfx.get(2)[7], 1e-6);
        clientTicks(8);
        assertEquals(0.625, renderWorld().get(2)[7], 1e-6);
        clientTicks(8);
        assertTrue(renderWorld().isEmpty());
    }

    @Test
    public void reinforcedBlockLookedAtShowsItsHpAndItsCracksAreKeptPainted() {
        EntityPlayerMP p = client(4202.5, 397.5);
        BlockPos pos = new BlockPos(4202, 65, 400);
        w().func_175656_a(pos, Blocks.field_150348_b.func_176223_P());
        p.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.REINFORCEMENT));
        TestHost.rightClick(p, pos, EnumFacing.UP);
        // The player stands at z 397.5 in front of the block at z 400, and the reinforced block's
        // label reads 100% while the player looks at it.
        assertTrue(renderWorldText().contains("100%"));

        // An explosion of strength 4 just above the block costs it 20% of its hit points, which
        // the renderer shows as break stage 2.
        w().func_72876_a(null, 4202.5, 66.5, 400.5, 4.0F, false);
        assertTrue(renderWorldText().contains("80%"));
        assertEquals(2, mc().field_71438_f.getBreakProgress(pos));
        // Clears the crack with stage -1 and runs 10 client ticks; stage 2 must come back, so
        // damaged blocks keep their cracks painted.
        mc().field_71438_f.func_180441_b(pos.hashCode(), pos, -1);
        clientTicks(10);
        assertEquals(2, mc().field_71438_f.getBreakProgress(pos));

        // Turned round to yaw 180, the player no longer looks at the block and no label is drawn.
        mc().field_71439_g.field_70177_z = 180.0F;
        assertTrue(renderWorldText().isEmpty());
    }

    private static List<double[]> renderOverlay(RenderGameOverlayEvent.ElementType type) {
        List<double[]> drawn = new ArrayList<>();
        Tessellator.func_178181_a().setDrawLog(drawn);
        try {
            RenderGameOverlayEvent parent = new RenderGameOverlayEvent(0.0F, new ScaledResolution(mc()));
            // Posts only the Post event of one element type, with a scaled resolution of the
            // current window. The HOTBAR check below shows the flash overlay is drawn for ALL
            // only.
            MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(parent, type));
        } finally {
            Tessellator.func_178181_a().setDrawLog(null);
        }
        return drawn;
    }

    @Test
    public void flashedPlayerSeesAWhiteOverlayThatFadesAsTheEffectRunsOut() {
        EntityPlayerMP p = client(4300.5, 400.5);
        assertTrue(renderOverlay(RenderGameOverlayEvent.ElementType.ALL).isEmpty());
        // Lays a 5 by 5 stone floor at y 63 under the player, who stands at y 64. Pitch 90 then
        // faces the player down at that floor before the flashbang is used.
        for (int dx = -2; dx <= 2; dx++)
            for (int dz = -2; dz <= 2; dz++) w().func_175656_a(new BlockPos(4300 + dx, 63, 400 + dz), Blocks.field_150348_b.func_176223_P());
        p.field_70125_A = 90;
        p.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.FLASHBANG));
        TestHost.use(p);
        TestHost.tick(3);

        List<double[]> flash = renderOverlay(RenderGameOverlayEvent.ElementType.ALL);
        ScaledResolution sr = new ScaledResolution(mc());
        // The overlay is one quad over the whole scaled screen: vertex 0 lies at the right edge x,
        // and vertex 2 at the bottom edge y.
        assertEquals(4, flash.size());
        assertEquals(sr.func_78326_a(), flash.get(0)[0], 1e-6);
        assertEquals(sr.func_78328_b(), flash.get(2)[1], 1e-6);
        assertEquals(1.0, flash.get(0)[3], 1e-6);
        // Index 6 starts at 249/255 and falls to 124/255 when 15 ticks of the effect are left,
        // about half as much.
        assertEquals(249 / 255.0, flash.get(0)[6], 1e-6);
        assertTrue(renderOverlay(RenderGameOverlayEvent.ElementType.HOTBAR).isEmpty());

        // Runs the client until exactly 15 ticks of the FLASHED effect remain on the client
        // player.
        clientTicks(mc().field_71439_g.func_70660_b(ModPotions.FLASHED).func_76459_b() - 15);
        assertEquals(124 / 255.0, renderOverlay(RenderGameOverlayEvent.ElementType.ALL).get(0)[6], 1e-6);
        clientTicks(15);
        // Once those last 15 ticks have run, the effect is over and the overlay draws nothing.
        assertTrue(renderOverlay(RenderGameOverlayEvent.ElementType.ALL).isEmpty());
    }

    @Test
    public void veiniteGlitchReversesMovementAndTurningOnlyWhileItLasts() {
        client(4400.5, 400.5);
        MovementInput plain = input();
        clientTicks(1);
        // Without the effect, the values set by input() come through one tick unchanged.
        assertEquals(1.0F, plain.field_192832_b, 0.0F);
        assertTrue(plain.field_78901_c);

        EntityPlayerMP p = client(4400.5, 404.5);
        p.func_70690_d(new PotionEffect(ModPotions.VEINITE_GLITCH, 200, 0));
        MovementInput in = input();
        clientTicks(1);
        // With the glitch, the 1.0 and 0.5 set by input() come out as -1.0 and -0.5. The flag that
        // was set true is cleared, and the other flag becomes true.
        assertEquals(-1.0F, in.field_192832_b, 0.0F);
        assertEquals(-0.5F, in.field_78902_a, 0.0F);
        assertFalse(in.field_78901_c);
        assertTrue(in.field_78899_d);

        // The END phase is posted first, then 10 degrees are added to the yaw. The START phase
        // must turn the player by the same amount the other way, ending at yaw - 10.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        float yaw = mc().field_71439_g.field_70177_z;
        mc().field_71439_g.field_70177_z += 10.0F;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        assertEquals(yaw - 10.0F, mc().field_71439_g.field_70177_z, 1e-3F);
    }

    /** The movement the client player's keys give this tick. */
    private static MovementInput input() {
        // Gives the client player a fresh MovementInput with known values and returns it, so the
        // caller can read what a client tick did with them.
        MovementInput in = new MovementInput();
        mc().field_71439_g.field_71158_b = in;
        in.field_192832_b = 1.0F;
        in.field_78902_a = 0.5F;
        in.field_78901_c = true;
        return in;
    }

    @Test
    public void tileRenderersAreBoundAndDrawTheirEmissiveFaces() {
        EntityPlayerMP p = TestHost.player("Renderer", 0);
        BlockPos acu = new BlockPos(4500, 64, 400), cell = new BlockPos(4502, 64, 400);
        TestHost.place(p, acu, ModBlocks.ACU_CONTROLLER, EnumFacing.SOUTH);
        TestHost.place(p, cell, ModBlocks.STEEL_POWER_CELL, EnumFacing.SOUTH);
        // Each tile class must be bound to the renderer type named; these are checked before any
        // drawing.
        Object overlay = ClientRegistry.getRenderer(TileACUController.class), full = ClientRegistry.getRenderer(TilePowerCell.class);
        assertTrue(overlay instanceof TESREmissiveOverlay);
        assertTrue(full instanceof TESRFullCubeEmissive);
        assertTrue((Object) ClientRegistry.getRenderer(com.valledor.chunkminer.tile.TileChunkMiner.class) instanceof TESREmissiveOverlay);
        assertTrue((Object) ClientRegistry.getRenderer(com.valledor.chunkminer.tile.TileStorageBin.class) instanceof com.valledor.chunkminer.client.TESRStorageBin);
        assertTrue((Object) ClientRegistry.getRenderer(com.valledor.chunkminer.tile.TileEntityDynamicTank.class) instanceof com.valledor.chunkminer.client.TESRDynamicTank);
        assertTrue((Object) ClientRegistry.getRenderer(com.valledor.chunkminer.tile.TileBoilerController.class) instanceof com.valledor.chunkminer.client.TESRBoilerEmissive);
        assertTrue((Object) ClientRegistry.getRenderer(com.valledor.chunkminer.tile.TileItemRestrictor.class) instanceof com.valledor.chunkminer.client.TESRRestrictor);

        List<double[]> drawn = new ArrayList<>();
        Tessellator.func_178181_a().setDrawLog(drawn);
        try {
            // Renders at offset 0, 0, 0 with destroy stage -1. The emissive overlay draws a single
            // quad of 4 vertices on the controller's front.
            ClientRegistry.getRenderer(TileACUController.class).func_192841_a((TileACUController) w().func_175625_s(acu), 0, 0, 0, 0.0F, -1, 1.0F);
            // placed by a player facing south, the controller faces north: its front quad lies on z = 0
            assertEquals(4, drawn.size());
            // The vertices sit at z = -0.001, just outside the front face at z = 0.
            for (double[] v : drawn) assertEquals(-0.001, v[2], 1e-9);
            drawn.clear();
            ClientRegistry.getRenderer(TilePowerCell.class).func_192841_a((TilePowerCell) w().func_175625_s(cell), 0, 0, 0, 0.0F, -1, 1.0F);
            // The full-cube renderer draws all six faces, 6 × 4 = 24 vertices.
            assertEquals(24, drawn.size());
        } finally {
            Tessellator.func_178181_a().setDrawLog(null);
        }
    }

    @Test
    public void entityRenderersDrawEachThrownEntityAsItsItem() {
        Object[][] thrown = {{EntityBullet.class, ModItems.RIFLE_ROUND}, {EntityGoblinCursePotion.class, ModItems.GOBLIN_CURSE},
                {EntityRagePotion.class, ModItems.RAGE_POTION}, {EntityMiningCharge.class, ModItems.MINING_CHARGE},
                {EntityMolotov.class, ModItems.MOLOTOV}, {EntityFlashbang.class, ModItems.FLASHBANG}};
        // Each thrown entity's render factory must give a RenderSnowball that shows the listed
        // item. The item is read with a null entity, so it must not depend on the entity instance.
        for (Object[] t : thrown) {
            @SuppressWarnings("unchecked")
            Class<? extends Entity> type = (Class<? extends Entity>) t[0];
            Object render = RenderingRegistry.getRenderFactory(type).createRenderFor(mc().func_175598_ae());
            @SuppressWarnings("unchecked")
            RenderSnowball<Entity> snowball = (RenderSnowball<Entity>) render;
            assertSame(t[1], snowball.func_177082_d(null).func_77973_b());
        }
        // The goblin is the only entity checked here that gets its own renderer class rather than
        // an item.
        assertTrue(RenderingRegistry.getRenderFactory(EntityGoblin.class).createRenderFor(mc().func_175598_ae()) instanceof RenderGoblin);
    }

    @Test
    public void itemModelsFluidMappersAndConnectedTextureModelsAreSetUp() {
        // Each of these items must have its inventory variant registered as its custom model for
        // meta 0.
        for (Item item : new Item[]{ModItems.PANCAKE, ModItems.VEINITE_RIFLE, Item.func_150898_a(ModBlocks.MACHINE_CASING), Item.func_150898_a(ModBlocks.RGB_BLOCK)})
            assertEquals(new ModelResourceLocation(item.getRegistryName(), "inventory"), ModelLoader.getCustomModel(item, 0));
        assertFalse(ModFluids.getFluidBlocks().isEmpty());
        // Every fluid block needs a custom state mapper. The isEmpty check above keeps this loop
        // from passing with no fluids at all.
        for (Block fluid : ModFluids.getFluidBlocks()) assertNotNull(ModelLoader.getCustomStateMapper(fluid));
        // The connected-texture sprite must be registered under its own name, so looking it up
        // returns a sprite with that exact name.
        assertEquals("veinitetech:blocks/machine_casing_ctm", mc().func_147117_R().func_110572_b("veinitetech:blocks/machine_casing_ctm").func_94215_i());

        // the casing's baked model was swapped for the connected-texture one when loading
        ModelResourceLocation normal = new ModelResourceLocation(ModBlocks.MACHINE_CASING.getRegistryName(), "normal");
        // Looks up the baked model that the model registry holds for the casing's normal variant.
        IBakedModel baked = FMLClientHandler.instance().getModelRegistry().func_82594_a(normal);
        assertTrue(baked instanceof CTMBakedModel);
        assertSame(mc().func_147117_R().func_110572_b("veinitetech:blocks/machine_casing_ctm"), baked.func_177554_e());
        // A quad asked for the north face must report north as its face.
        assertEquals(EnumFacing.NORTH, baked.func_188616_a(ModBlocks.MACHINE_CASING.func_176223_P(), EnumFacing.NORTH, 0).get(0).func_178210_d());
    }
}
