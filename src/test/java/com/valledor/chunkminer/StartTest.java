/*
 * Checks that loading the mod registers its content and that the standalone launcher answers a
 * command. The first test reads ModBlocks, ModItems, the compiled tile classes, the network
 * wrapper's handler maps and the command table, and compares each with the registries. The second
 * test starts a separate JVM and talks to it over standard input and output.
 */
package com.valledor.chunkminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.valledor.chunkminer.gui.ModGuiHandler;
import com.valledor.chunkminer.init.ModBlocks;
import com.valledor.chunkminer.init.ModItems;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Scanner;

import org.junit.Test;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class StartTest {

    @Test
    public void loadingRegistersTheModsContent() throws Exception {
        // Loads the mod once; every later TestHost call reuses this server.
        TestHost.server();
        for (Field f : ModBlocks.class.getFields()) {
            Block block = (Block) f.get(null);
            assertEquals(f.getName(), block, ForgeRegistries.BLOCKS.getValue(block.getRegistryName()));
            assertEquals(ChunkMinerMod.MODID, block.getRegistryName().func_110624_b());
        }
        for (Field f : ModItems.class.getFields()) {
            // Only Item-typed fields of ModItems are checked, while every ModBlocks field is cast
            // to Block.
            if (!Item.class.isAssignableFrom(f.getType())) continue;
            Item item = (Item) f.get(null);
            assertEquals(f.getName(), item, ForgeRegistries.ITEMS.getValue(item.getRegistryName()));
            assertEquals(ChunkMinerMod.MODID, item.getRegistryName().func_110624_b());
        }
        // Lists the tile package as a directory, so the compiled classes must be on the file
        // system rather than in a jar.
        File tiles = new File(TestHost.class.getResource("/com/valledor/chunkminer/tile").toURI());
        for (String name : tiles.list()) {
            Class<?> c = Class.forName("com.valledor.chunkminer.tile." + name.replace(".class", ""));
            // Of the remaining tile classes, each must get a non-null id from func_190559_a under
            // MODID.
            if (!TileEntity.class.isAssignableFrom(c) || Modifier.isAbstract(c.getModifiers()) || c.getEnclosingClass() != null) continue;
            ResourceLocation id = TileEntity.func_190559_a(c.asSubclass(TileEntity.class));
            assertNotNull(c.getName(), id);
            assertEquals(ChunkMinerMod.MODID, id.func_110624_b());
        }
        int messages = 0;
        for (String map : new String[]{"serverHandlers", "clientHandlers"}) {
            // Reads the two handler maps by field name and sums them across both sides; 36 is the
            // combined count.
            Field f = ChunkMinerMod.NETWORK.getClass().getDeclaredField(map);
            f.setAccessible(true);
            messages += ((Map<?, ?>) f.get(ChunkMinerMod.NETWORK)).size();
        }
        assertEquals(36, messages);
        for (String command : new String[]{"wallet", "pay", "baltop", "sell", "market", "buy", "eco"}) {
            assertTrue(command, TestHost.server().func_71187_D().func_71555_a().containsKey(command));
        }
        assertTrue(NetworkRegistry.INSTANCE.getGuiHandler(ChunkMinerMod.instance) instanceof ModGuiHandler);
    }

    @Test
    public void theLauncherAnswersATypedCommand() throws Exception {
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                "net.minecraftforge.fml.relauncher.ServerLaunchWrapper", "Alice").redirectErrorStream(true).start();
        // Closing stdin after the one line ends the input, and the test then expects the process
        // to exit with code 0.
        try (OutputStream in = p.getOutputStream()) {
            in.write("/wallet\n".getBytes(StandardCharsets.UTF_8));
        }
        // The \\A delimiter makes next() return all output up to end of stream, with stderr merged
        // in by redirectErrorStream.
        String out = new Scanner(p.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        assertEquals(0, p.waitFor());
        assertTrue(out, out.contains("> /wallet\n[Alice] Alice balance: $0"));
    }
}
