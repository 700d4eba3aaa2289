package com.valledor.chunkminer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.client.FMLClientHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;

/** The host's part in tests: the mod loaded once, as a single-player game loads it, and players acting in it. */
public final class TestHost {
    /**
     * Loaded once per JVM and shared by every test, so blocks and players persist between tests.
     */
    private static MinecraftServer server;
    private static int players;

    private TestHost() {}

    /**
     * Synchronized so only one load happens; a failed load leaves server null, so the next call
     * tries again.
     */
    public static synchronized MinecraftServer server() {
        if (server == null) {
            try {
                server = Loader.load(ChunkMinerMod.class, Side.CLIENT, FMLClientHandler.instance());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    public static WorldServer world() { return server().func_71218_a(0); }

    /** A new player logged in; permission level 4 is an operator, 0 a plain player. */
    public static EntityPlayerMP player(String name, int permissionLevel) {
        // The counter keeps names unique, so a repeated name gives a new player; the name sent is,
        // say, Researcher1 rather than the argument.
        return server().func_184103_al().func_72355_a(name + (++players), permissionLevel);
    }

    /** Runs a command line as the player and returns what it was sent. */
    public static List<String> run(EntityPlayerMP player, String line) {
        // Clears older chat so only this command's lines come back.
        chat(player);
        server().func_71187_D().func_71556_a(player, line);
        return chat(player);
    }

    /** The lines the player was sent since the last call, colour codes removed. */
    public static List<String> chat(EntityPlayerMP player) {
        List<String> out = new ArrayList<>();
        // Strips each § code with the character after it, plus a stray Â before it, as § shows
        // when its UTF-8 bytes are read as Latin-1.
        for (ITextComponent c : player.field_71135_a.sentChat) out.add(c.func_150260_c().replaceAll("\u00c2?\u00a7.", ""));
        // Each call consumes the lines, so callers use chat to discard them.
        player.field_71135_a.sentChat.clear();
        return out;
    }

    /** The client plays as this player from now on (its screens, its packets). */
    public static void joinClient(EntityPlayerMP player) { FMLClientHandler.instance().joinAs(player); }

    /** The player places the block at pos (an air block), facing the given horizontal direction as it does so. */
    public static EnumActionResult place(EntityPlayerMP player, BlockPos pos, Block block, EnumFacing facing) {
        // Turn the player first: blocks that take their facing from the placer read this yaw.
        player.field_70177_z = facing.func_176736_b() * 90.0F;
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(block));
        // Clicking the top face places into pos itself only because the air there is replaceable;
        // on a solid block the new one would go one higher.
        return rightClick(player, pos, EnumFacing.UP);
    }

    /** The player right-clicks the block at pos on the given face with what it holds. */
    public static EnumActionResult rightClick(EntityPlayerMP player, BlockPos pos, EnumFacing face) {
        return player.field_71134_c.func_187251_a(player, player.field_70170_p, player.func_184614_ca(), EnumHand.MAIN_HAND,
                pos, face, 0.5F, 0.5F, 0.5F);
    }

    /** The player right-clicks the air with what it holds. */
    public static EnumActionResult use(EntityPlayerMP player) {
        return player.field_71134_c.func_187250_a(player, player.field_70170_p, player.func_184614_ca(), EnumHand.MAIN_HAND);
    }

    /** The player breaks the block at pos. */
    public static boolean breakBlock(EntityPlayerMP player, BlockPos pos) { return player.field_71134_c.func_180237_b(pos); }

    /** The client's open screen. */
    public static GuiScreen screen() { return Minecraft.func_71410_x().field_71462_r; }

    /** Clicks the open screen's button with the given id. */
    @SuppressWarnings("unchecked")
    public static void press(int buttonId) {
        GuiScreen screen = screen();
        List<GuiButton> buttons;
        try {
            java.lang.reflect.Field f = GuiScreen.class.getDeclaredField("field_146292_n");
            f.setAccessible(true);
            buttons = (List<GuiButton>) f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (GuiButton b : buttons) {
            // Clicks one pixel inside the first button with this id only.
            if (b.field_146127_k == buttonId) {
                try {
                    screen.clickMouse(b.field_146128_h + 1, b.field_146129_i + 1, 0);
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
        throw new IllegalArgumentException("No button " + buttonId + " on " + screen);
    }

    /** How many of the item the player's inventory holds. */
    public static int count(EntityPlayerMP player, net.minecraft.item.Item item) {
        int n = 0;
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
            if (player.field_71071_by.func_70301_a(i).func_77973_b() == item) n += player.field_71071_by.func_70301_a(i).func_190916_E();
        }
        return n;
    }

    public static void tick(int ticks) {
        // Runs whole server ticks synchronously, 20 per game second.
        for (int i = 0; i < ticks; i++) server().func_71217_p();
    }
}
