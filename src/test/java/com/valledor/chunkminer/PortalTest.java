/*
 * End-to-end tests that drive portal controllers through a simulated host. Players are created and
 * moved, controllers are placed, and each controller is configured through its GUI screen.
 * Teleports are asked for through the screen, or by a network packet sent straight to the server.
 * The helpers act on whatever screen TestHost currently holds, so open or configure must run
 * before type, listed or teleport. Private GUI fields and methods are reached by reflection, and
 * the tests check chat replies, player dimension and coordinates, and controller energy.
 */
package com.valledor.chunkminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valledor.chunkminer.gui.GuiDimensionalPortal;
import com.valledor.chunkminer.gui.GuiDimensionalPortalConfig;
import com.valledor.chunkminer.gui.GuiPortalConfig;
import com.valledor.chunkminer.gui.GuiPortalController;
import com.valledor.chunkminer.init.ModBlocks;
import com.valledor.chunkminer.init.ModItems;
import com.valledor.chunkminer.network.PacketPortalSync;
import com.valledor.chunkminer.network.PacketPortalTeleport;
import com.valledor.chunkminer.tile.TileDimensionalPortalController;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;

public class PortalTest {

    /** A new player in the dimension, standing two blocks south of pos. */
    private static EntityPlayerMP near(String name, int dimension, BlockPos pos) {
        EntityPlayerMP p = TestHost.player(name, 0);
        moveTo(p, dimension, pos);
        return p;
    }

    private static void moveTo(EntityPlayerMP p, int dimension, BlockPos pos) {
        // Puts the player in the middle of the block column, two blocks toward positive z; for pos
        // (1200,64,0) that is (1200.5, 64, 2.5).
        double x = pos.func_177958_n() + 0.5D, y = pos.func_177956_o(), z = pos.func_177952_p() + 2.5D;
        // Changes dimension only when needed, and the lambda places the entity at the target
        // during the transfer; the next line sets position and rotation in every case, so
        // same-dimension calls move the player as well.
        if (p.field_71093_bK != dimension) p.changeDimension(dimension, (w, e, yaw) -> e.func_70634_a(x, y, z));
        p.func_70012_b(x, y, z, 0.0F, 0.0F);
    }

    private static GuiScreen open(EntityPlayerMP p, BlockPos pos, ItemStack held) {
        p.func_184611_a(EnumHand.MAIN_HAND, held);
        TestHost.joinClient(p);
        // Chat is read before the click, so the tests' get(0) checks see the reply to this click.
        TestHost.chat(p);
        TestHost.rightClick(p, pos, EnumFacing.UP);
        // May be null when the click opens no screen, as with an unconfigured controller and an
        // empty hand.
        return TestHost.screen();
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField sees only fields declared on that exact class, so the loop climbs
        // superclasses until one declares the name.
        for (Class<?> c = o.getClass(); ; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // Rethrows once the class with no superclass is reached, so a misspelled name
                // fails the test.
                if (c.getSuperclass() == null) throw e;
            }
        }
    }

    private static void type(String fieldName, String text) throws Exception {
        GuiScreen screen = TestHost.screen();
        GuiTextField f = (GuiTextField) field(screen, fieldName);
        // Clicks one pixel inside the field's corner to focus it before typing.
        screen.clickMouse(f.field_146209_f + 1, f.field_146210_g + 1, 0);
        screen.typeKey('\0', 207);
        // Thirty backspaces clear existing text up to 30 characters, so the typed text replaces
        // it.
        for (int i = 0; i < 30; i++) screen.typeKey('\b', 14);
        for (char c : text.toCharArray()) screen.typeKey(c, 0);
    }

    /** Names the controller on its config screen (opened with the linker) and saves. */
    private static List<String> configure(EntityPlayerMP owner, BlockPos pos, String name, String passcode) throws Exception {
        assertTrue(open(owner, pos, new ItemStack(ModItems.PORTAL_LINKER)) instanceof GuiPortalConfig);
        type("nameField", name);
        type("passcodeField", passcode);
        // Button 0 saves, as the javadoc above says.
        TestHost.press(0);
        return TestHost.chat(owner);
    }

    @SuppressWarnings("unchecked")
    private static List<PacketPortalSync.PortalSyncEntry> listed(GuiScreen screen) throws Exception {
        Method m = GuiPortalController.class.getDeclaredMethod("destinations");
        m.setAccessible(true);
        // Method.invoke rejects a screen that is not a GuiPortalController instance.
        return (List<PacketPortalSync.PortalSyncEntry>) m.invoke(screen);
    }

    /** On the open portal screen: scrolls to the named destination, clicks it, types the passcode and presses Teleport. */
    private static void teleport(String name, String passcode) throws Exception {
        GuiScreen screen = TestHost.screen();
        List<PacketPortalSync.PortalSyncEntry> list = listed(screen);
        int index = -1;
        // With duplicate names, the last match wins.
        for (int i = 0; i < list.size(); i++) if (list.get(i).name.equals(name)) index = i;
        assertTrue(index >= 0);
        // Six rows are visible, so scrolling stops once the last page is shown; with 10 entries
        // and index 8, scroll is min(8, 4) = 4 and the entry sits in row 4.
        int scroll = Math.min(index, Math.max(0, list.size() - 6));
        for (int i = 0; i < scroll; i++) TestHost.press(1);
        // The panel is 176 by 150 and centred on screen; rows start 8 px from its left and 30 px
        // from its top, 12 px apart, and the +1 lands inside the row, so row 4 is clicked 79 px
        // below the panel top.
        screen.clickMouse((screen.field_146294_l - 176) / 2 + 8 + 1, (screen.field_146295_m - 150) / 2 + 30 + (index - scroll) * 12 + 1, 0);
        type("passcodeField", passcode);
        // Button 2 is Teleport.
        TestHost.press(2);
    }

    private static void assertAt(EntityPlayerMP p, int dimension, BlockPos controller) {
        assertEquals(dimension, p.field_71093_bK);
        // Arrival is centred on the controller block and one block above it, checked to within
        // 1e-9.
        assertEquals(controller.func_177958_n() + 0.5D, p.field_70165_t, 1e-9);
        assertEquals(controller.func_177956_o() + 1, p.field_70163_u, 1e-9);
        assertEquals(controller.func_177952_p() + 0.5D, p.field_70161_v, 1e-9);
    }

    @Test
    public void mk1ControllerIsNamedByItsOwnerAndTeleportsWithinTheDimensionAfterThePasscode() throws Exception {
        // The nether controller shares a's coordinates and differs only in dimension.
        BlockPos a = new BlockPos(1200, 64, 0), b = new BlockPos(1210, 64, 0), nether = new BlockPos(1200, 64, 0);
        EntityPlayerMP owner = near("PortalOwner", 0, a);
        EntityPlayerMP traveler = near("Traveler", 0, a);
        TestHost.place(owner, a, ModBlocks.PORTAL_CONTROLLER, EnumFacing.NORTH);
        assertTrue(open(traveler, a, ItemStack.field_190927_a) == null);
        assertEquals("Use a Portal Linker to configure this portal first.", TestHost.chat(traveler).get(0));
        // An empty passcode is accepted when configuring.
        assertEquals("Portal configured: T1 Alpha", configure(owner, a, "T1 Alpha", "").get(0));
        open(traveler, a, new ItemStack(ModItems.PORTAL_LINKER));
        assertEquals("Only the portal owner can configure this portal.", TestHost.chat(traveler).get(0));

        moveTo(owner, 0, b);
        TestHost.place(owner, b, ModBlocks.PORTAL_CONTROLLER, EnumFacing.NORTH);
        configure(owner, b, "T1 Beta", "1234");
        moveTo(owner, -1, nether);
        TestHost.place(owner, nether, ModBlocks.PORTAL_CONTROLLER, EnumFacing.NORTH);
        configure(owner, nether, "T1 Nether", "");

        assertTrue(open(traveler, a, ItemStack.field_190927_a) instanceof GuiPortalController);
        // The destination list leaves out both the controller in use and the one in another
        // dimension.
        for (PacketPortalSync.PortalSyncEntry e : listed(TestHost.screen())) {
            assertFalse(e.name.equals("T1 Nether") || e.name.equals("T1 Alpha"));
        }
        teleport("T1 Beta", "0000");
        assertEquals("Incorrect passcode.", TestHost.chat(traveler).get(0));
        // After a wrong passcode the traveler stays at the z + 2.5 spot set by near.
        assertEquals(a.func_177952_p() + 2.5D, traveler.field_70161_v, 1e-9);
        open(traveler, a, ItemStack.field_190927_a);
        teleport("T1 Beta", "1234");
        assertEquals("Teleported to T1 Beta", TestHost.chat(traveler).get(0));
        assertAt(traveler, 0, b);

        // A raw packet naming a, with an empty passcode, gets no chat reply and does not move the
        // traveler.
        ChunkMinerMod.NETWORK.sendToServer(new PacketPortalTeleport(a, 0, ""));
        assertTrue(TestHost.chat(traveler).isEmpty());
        assertAt(traveler, 0, b);
        open(traveler, b, ItemStack.field_190927_a);
        // With b's screen open, a request for the nether controller is refused for crossing
        // dimensions, although its passcode is empty.
        ChunkMinerMod.NETWORK.sendToServer(new PacketPortalTeleport(nether, -1, ""));
        assertTrue(TestHost.chat(traveler).get(0).startsWith("This portal can only teleport within the same dimension."));
        assertAt(traveler, 0, b);
    }

    @Test
    public void dimensionalPortalAutoBuildsAndSendsPlayersToAnotherDimensionForItsEnergy() throws Exception {
        // Both controllers sit at the same coordinates, in dimensions 0 and -1.
        BlockPos home = new BlockPos(1300, 64, 0), away = new BlockPos(1300, 64, 0);
        EntityPlayerMP owner = near("Builder", 0, home);
        TestHost.place(owner, home, ModBlocks.DIMENSIONAL_PORTAL_CONTROLLER, EnumFacing.NORTH);
        // Unlike the mk1 controller, an empty hand opens the config screen of an unconfigured
        // dimensional controller.
        assertTrue(open(owner, home, ItemStack.field_190927_a) instanceof GuiDimensionalPortalConfig);
        type("nameField", "T2 Home");
        TestHost.press(0);
        TileDimensionalPortalController controller = (TileDimensionalPortalController) TestHost.world().func_175625_s(home);
        assertEquals("T2 Home", controller.getPortalName());

        owner.func_70095_a(true);
        // Three frame blocks in slot 9 are too few, so the build attempt on the next open fails.
        owner.field_71071_by.func_70299_a(9, new ItemStack(ModBlocks.DIMENSIONAL_PORTAL_FRAME, 3));
        open(owner, home, ItemStack.field_190927_a);
        assertEquals("Missing blocks or obstructed positions. Check your inventory.", TestHost.chat(owner).get(0));
        owner.field_71071_by.func_70299_a(9, new ItemStack(ModBlocks.DIMENSIONAL_PORTAL_FRAME, 16));
        open(owner, home, ItemStack.field_190927_a);
        assertEquals("Dimensional Portal multiblock auto-built successfully!", TestHost.chat(owner).get(0));
        // Sixteen frames go in and one is left, so the build used 15.
        assertEquals(1, owner.field_71071_by.func_70301_a(9).func_190916_E());
        assertTrue(controller.isFormed());
        owner.func_70095_a(false);

        moveTo(owner, -1, away);
        TestHost.place(owner, away, ModBlocks.DIMENSIONAL_PORTAL_CONTROLLER, EnumFacing.NORTH);
        configure(owner, away, "T2 Away", "77");
        moveTo(owner, 0, home);
        TestHost.place(owner, home.func_177977_b(), ModBlocks.CREATIVE_POWER_BOX, EnumFacing.NORTH);
        // Twenty ticks pass with the power box placed before any teleport is tried.
        TestHost.tick(20);

        EntityPlayerMP traveler = near("Voyager", 0, home);
        assertTrue(open(traveler, home, ItemStack.field_190927_a) instanceof GuiDimensionalPortal);
        teleport("T2 Away", "0000");
        assertEquals("Incorrect passcode.", TestHost.chat(traveler).get(0));
        EntityPlayerMP stranger = near("Stranger", 0, home);
        // Moves the stranger 2 blocks toward negative z, from z + 2.5 to z + 0.5, and the stranger
        // stays in dimension 0.
        stranger.func_70091_d(MoverType.PLAYER, 0.0D, 0.0D, -2.0D);
        assertEquals(0, stranger.field_71093_bK);
        open(traveler, home, ItemStack.field_190927_a);
        int energy = controller.getEnergyStored();
        teleport("T2 Away", "77");
        assertEquals("Teleported to T2 Away", TestHost.chat(traveler).get(0));
        assertAt(traveler, -1, away);
        // Each teleport costs the home controller 100000 energy.
        assertEquals(energy - 100000, controller.getEnergyStored());

        EntityPlayerMP walker = near("Walker", 0, home);
        energy = controller.getEnergyStored();
        // Walking the same 2 blocks, with no screen, sends the walker to the away controller at
        // the same 100000 cost.
        walker.func_70091_d(MoverType.PLAYER, 0.0D, 0.0D, -2.0D);
        assertAt(walker, -1, away);
        assertEquals(energy - 100000, controller.getEnergyStored());

        // Breaks the first position in the multiblock's expected-position map.
        TestHost.breakBlock(owner, controller.getExpectedPositions().keySet().iterator().next());
        TestHost.tick(40);
        assertFalse(controller.isPortalActive());
        owner.func_70095_a(true);
        open(owner, home, ItemStack.field_190927_a);
        // The owner reopens the controller with the same flag set that triggered the first build.
        assertTrue("rebuilt, the linked portal opens again", controller.isPortalActive());
    }
}
