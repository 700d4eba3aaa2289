/*
 * Tests the guide book from a client joined to the test host. The book must open both from using
 * the item and from the OPEN_CODEX key, and its first section must list the Machines and Economy
 * categories. Clicks at offsets from the book's centred corner walk into the Chunk Miner entry and
 * page through it. Private GuiGuideBook fields are read by reflection to check the open entry and
 * the page index. A second test checks that a player is given the book only once.
 */
package com.valledor.chunkminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valledor.chunkminer.client.gui.GuiGuideBook;
import com.valledor.chunkminer.guidebook.GuideBook;
import com.valledor.chunkminer.init.ModItems;
import com.valledor.chunkminer.proxy.ClientProxy;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

public class ClientLoadTest {

    @Test
    public void guideBookOpensFromItemAndKeyAndPagesThroughAnEntry() throws Exception {
        EntityPlayerMP player = TestHost.player("Reader", 0);
        TestHost.joinClient(player);
        Minecraft mc = Minecraft.func_71410_x();
        // Using the item on the client world with the client player must put a GuiGuideBook on
        // screen.
        ModItems.GUIDE_BOOK.func_77659_a(mc.field_71441_e, mc.field_71439_g, EnumHand.MAIN_HAND);
        assertTrue(TestHost.screen() instanceof GuiGuideBook);
        List<String> titles = new ArrayList<>();
        for (GuideBook.Category c : GuideBook.SECTIONS.get(0).categories) titles.add(c.title);
        assertEquals("[Machines, Economy]", titles.toString());

        // Closes the screen first, so the book shown after the key press and one client tick can
        // only have been opened by the key binding.
        mc.func_147108_a(null);
        ClientProxy.OPEN_CODEX.press();
        mc.func_71407_l();
        GuiGuideBook book = (GuiGuideBook) TestHost.screen();
        // The book is 292 by 182 pixels and centred, so left and top are its corner; every click
        // below is an offset from this corner.
        int left = (book.field_146294_l - 292) / 2, top = (book.field_146295_m - 182) / 2;
        click(book, left + 20, top + 40); // the section
        click(book, left + 20, top + 32); // Machines
        click(book, left + 20, top + 32); // Chunk Miner
        assertEquals("Chunk Miner", ((GuideBook.Entry) field(book, "entry")).title);
        assertEquals(0, field(book, "pageIndex"));
        // The arrow near the bottom-right corner moves forward one two-page spread, from page 0 to
        // page 2. A second press leaves the index at 2, so this entry has no spread after that
        // one.
        click(book, left + 292 - 12, top + 182 - 13); // next spread
        assertEquals(2, field(book, "pageIndex"));
        click(book, left + 292 - 12, top + 182 - 13); // no spread after the last
        assertEquals(2, field(book, "pageIndex"));
        // The arrow near the bottom-left corner goes back from page 2 to page 0.
        click(book, left + 8, top + 182 - 13);
        assertEquals(0, field(book, "pageIndex"));
    }

    @Test
    public void aNewPlayerGetsTheGuideBookOnce() {
        EntityPlayerMP player = TestHost.player("Newcomer", 0);
        assertEquals(1, TestHost.count(player, ModItems.GUIDE_BOOK));
        // Clears the selected hotbar slot, which must have held the only book, and then posts a
        // second login event. A count of 0 afterwards shows the book is not handed out again.
        player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, ItemStack.field_190927_a);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        assertEquals(0, TestHost.count(player, ModItems.GUIDE_BOOK));
    }

    /** Draws the screen (which lays out its links) and clicks at (x, y). */
    private static void click(GuiGuideBook book, int x, int y) throws Exception {
        // Draws the screen at the cursor position before clicking; left button 0 is then pressed
        // at the same point.
        book.func_73863_a(x, y, 0F);
        book.clickMouse(x, y, 0);
    }

    /**
     * getDeclaredField searches only the object's own class, not its superclasses, so each field
     * named here must be declared on GuiGuideBook itself.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
