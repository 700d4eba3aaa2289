/*
 * Drives the research blocks end to end through TestHost. A player builds a server controller with
 * racks, powers it, and inserts RP drives through the server screen. RP is then spent at a
 * research computer linked by cable. buildServer and insertDrive prepare the server, research
 * clicks through the computer screen, and the assertions read the server tile or the player's
 * inventory after server ticks.
 */
package com.valledor.chunkminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valledor.chunkminer.gui.GuiResearchComputer;
import com.valledor.chunkminer.gui.GuiResearchServer;
import com.valledor.chunkminer.init.ModBlocks;
import com.valledor.chunkminer.init.ModItems;
import com.valledor.chunkminer.item.ItemRPDrive;
import com.valledor.chunkminer.research.ResearchRegistry;
import com.valledor.chunkminer.tile.TileResearchServer;

import java.util.List;

import org.junit.Test;

import net.minecraft.block.Block;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;

public class ResearchTest {

    /**
     * Makes a fresh plain player and passes func_70012_b the block's x plus 0.5, its y, and its z
     * plus 2.5, with both angles zero.
     */
    private static EntityPlayerMP near(String name, BlockPos pos) {
        EntityPlayerMP p = TestHost.player(name, 0);
        p.func_70012_b(pos.func_177958_n() + 0.5D, pos.func_177956_o(), pos.func_177952_p() + 2.5D, 0.0F, 0.0F);
        return p;
    }

    /** The player places the controller facing south (looking north) and the five racks around it, the up one a Mk3. */
    private static void buildServer(EntityPlayerMP p, BlockPos pos) {
        TestHost.place(p, pos, ModBlocks.RESEARCH_SERVER, EnumFacing.NORTH);
        Block[] racks = {ModBlocks.SERVER_RACK, ModBlocks.SERVER_RACK_MK3, ModBlocks.SERVER_RACK, ModBlocks.SERVER_RACK, ModBlocks.SERVER_RACK};
        // Positions pair with racks index by index, so the Mk3 goes to pos.func_177984_a(); every
        // block gets the same NORTH argument as the controller.
        BlockPos[] at = {pos.func_177978_c(), pos.func_177984_a(), pos.func_177984_a().func_177978_c(), pos.func_177977_b(), pos.func_177977_b().func_177978_c()};
        for (int i = 0; i < 5; i++) TestHost.place(p, at[i], racks[i], EnumFacing.NORTH);
    }

    private static ItemStack drive(int rp) {
        ItemStack drive = new ItemStack(ModItems.RP_DRIVE);
        ItemRPDrive.setStoredRP(drive, rp);
        return drive;
    }

    /** Opens the server's screen holding the drive and shift-clicks it into a drive slot. */
    private static void insertDrive(EntityPlayerMP p, BlockPos server, ItemStack drive) {
        // The drive must be in the main hand before the screen opens, since the click below moves
        // it from there; joinClient makes TestHost.screen return this player's screen.
        p.func_184611_a(EnumHand.MAIN_HAND, drive);
        TestHost.joinClient(p);
        TestHost.rightClick(p, server, EnumFacing.UP);
        assertTrue(TestHost.screen() instanceof GuiResearchServer);
        // The test expects the held drive at container slot 31, written as 4 + 27; QUICK_MOVE is a
        // shift-click.
        p.field_71070_bA.func_184996_a(4 + 27, 0, ClickType.QUICK_MOVE, p);
    }

    @Test
    public void poweredServerWithFiveRacksFillsItsDrivesAndUnformedSaysWhy() {
        BlockPos pos = new BlockPos(1100, 65, 0);
        EntityPlayerMP p = near("Researcher", pos);
        TestHost.place(p, pos, ModBlocks.RESEARCH_SERVER, EnumFacing.NORTH);
        TestHost.tick(40);
        // Drains earlier messages, so the next chat call returns only the right-click's reply.
        TestHost.chat(p);
        TestHost.rightClick(p, pos, EnumFacing.UP);
        List<String> said = TestHost.chat(p);
        assertTrue(said.get(0).startsWith("Research Server: Not Formed"));
        // A lone controller reports a missing rack by its offset from the controller.
        assertEquals("Missing Server Rack at offset (0, 0, -1)", said.get(1));

        TestHost.world().func_175698_g(pos);
        buildServer(p, pos);
        TestHost.tick(40);
        insertDrive(p, pos, drive(0));
        TileResearchServer server = (TileResearchServer) TestHost.world().func_175625_s(pos);
        TestHost.tick(50);
        // Without a power source, the formed server gains nothing over 50 ticks even with a drive
        // inserted.
        assertEquals(0, server.getTotalStoredRP());

        TestHost.place(p, pos.func_177964_d(2), ModBlocks.CREATIVE_POWER_BOX, EnumFacing.NORTH);
        TestHost.tick(50);
        // The expected 14 is 2 times 7, where 7 sums one per plain rack and 3 for the Mk3; it is
        // read from drive slot 0 after 50 ticks next to the creative power box.
        assertEquals(2 * (1 + 3 + 1 + 1 + 1), ItemRPDrive.getStoredRP(server.getDriveSlots().getStackInSlot(0)));
    }

    @Test
    public void computerOverCableSpendsRpOnceForAnEntryAndRefusesTooLittle() throws Exception {
        BlockPos pos = new BlockPos(1110, 65, 0);
        EntityPlayerMP p = near("Scientist", pos);
        buildServer(p, pos);
        TestHost.place(p, pos.func_177964_d(2), ModBlocks.CREATIVE_POWER_BOX, EnumFacing.NORTH);
        TestHost.place(p, pos.func_177974_f(), ModBlocks.SERVER_CABLE, EnumFacing.NORTH);
        TestHost.place(p, pos.func_177965_g(2), ModBlocks.SERVER_CABLE, EnumFacing.NORTH);
        BlockPos computer = pos.func_177965_g(3);
        TestHost.place(p, computer, ModBlocks.RESEARCH_COMPUTER, EnumFacing.NORTH);
        TestHost.tick(40);
        insertDrive(p, pos, drive(500));
        TestHost.tick(20);
        TileResearchServer server = (TileResearchServer) TestHost.world().func_175625_s(pos);

        // research() presses button 1 once per list position, so this index in
        // ResearchRegistry.getEntries() sets how far it scrolls before the top-row click.
        int index = ResearchRegistry.getEntries().indexOf(ResearchRegistry.getById("upgrade_reinforced_plating"));
        int rp = server.getTotalStoredRP();
        // With only the 500 RP drive in, research gives no item and leaves the total unchanged.
        research(p, computer, index);
        assertEquals(0, TestHost.count(p, ModItems.UPGRADE_REINFORCED_PLATING));
        assertEquals(rp, server.getTotalStoredRP());

        insertDrive(p, pos, drive(2000));
        rp = server.getTotalStoredRP();
        research(p, computer, index);
        assertEquals(1, TestHost.count(p, ModItems.UPGRADE_REINFORCED_PLATING));
        // Once a 2000 RP drive is added, the entry succeeds and the total drops by exactly 1000.
        assertEquals(rp - 1000, server.getTotalStoredRP());
        // Repeating the same entry gives no second item and takes no more RP.
        research(p, computer, index);
        assertEquals(1, TestHost.count(p, ModItems.UPGRADE_REINFORCED_PLATING));
        assertEquals(rp - 1000, server.getTotalStoredRP());
    }

    /** Opens the computer, scrolls the entry to the top row, clicks it and presses Research. */
    private static void research(EntityPlayerMP p, BlockPos computer, int index) throws Exception {
        TestHost.joinClient(p);
        TestHost.rightClick(p, computer, EnumFacing.UP);
        GuiScreen screen = TestHost.screen();
        assertTrue(screen instanceof GuiResearchComputer);
        for (int i = 0; i < index; i++) TestHost.press(1);
        // Centres a 176 by 222 panel in field_146294_l by field_146295_m and clicks one pixel
        // inside point (8, 30) of it, where the scrolled entry should sit.
        screen.clickMouse((screen.field_146294_l - 176) / 2 + 8 + 1, (screen.field_146295_m - 222) / 2 + 30 + 1, 0);
        TestHost.press(2);
    }
}
