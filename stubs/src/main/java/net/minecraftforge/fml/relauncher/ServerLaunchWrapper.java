// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraftforge.fml.relauncher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.fml.client.FMLClientHandler;
import net.minecraftforge.fml.common.Loader;

/**
 * The host's start: loads ChunkMinerMod (server side; client side with --client), logs in the players named on the
 * command line (operators), then runs each line of standard input as a command of the first player, ticks the server
 * once (and, on the client side, the client and one frame), and prints the lines each player was sent.
 */
public class ServerLaunchWrapper {
    /**
     * Forge's class of this name boots a dedicated server through LaunchWrapper; this one runs the
     * mod in-process instead.
     */
    public static void main(String[] args) throws Exception {
        boolean client = args.length > 0 && args[0].equals("--client");
        MinecraftServer server = Loader.load(Class.forName("com.valledor.chunkminer.ChunkMinerMod"),
                client ? Side.CLIENT : Side.SERVER, FMLClientHandler.instance());
        List<EntityPlayerMP> players = new ArrayList<>();
        for (int i = client ? 1 : 0; i < args.length; i++) players.add(server.func_184103_al().func_72355_a(args[i], 4));
        if (players.isEmpty()) players.add(server.func_184103_al().func_72355_a("Player", 4));
        if (client) FMLClientHandler.instance().joinAs(players.get(0));
        print(players);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.trim().isEmpty()) continue;
            System.out.println("> " + line);
            server.func_71187_D().func_71556_a(players.get(0), line);
            server.func_71217_p();
            if (client) {
                Minecraft.func_71410_x().func_71407_l();
                Minecraft.func_71410_x().func_71411_J();
            }
            print(players);
        }
    }

    private static void print(List<EntityPlayerMP> players) {
        for (EntityPlayerMP p : players) {
            for (ITextComponent c : p.field_71135_a.sentChat) {
                System.out.println("[" + p.func_70005_c_() + "] " + c.func_150260_c().replaceAll("\u00c2?\u00a7.", ""));
            }
            p.field_71135_a.sentChat.clear();
        }
    }
}
