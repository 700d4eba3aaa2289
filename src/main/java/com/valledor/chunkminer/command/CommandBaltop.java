/*
 * Lists the top balances of the world the sender is in: it loads that world's EconomyData, asks it
 * for 10 entries of UUID and balance, and sends a header line followed by one ranked line per
 * entry. Names come from EcoNames.nameOf and amounts from EcoNames.fmt, so a player who is offline
 * still shows a cached name or a UUID prefix.
 */
package com.valledor.chunkminer.command;

import com.valledor.chunkminer.data.EconomyData;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

/**
 * /baltop - top wealthiest players on this world's economy.
 */
public class CommandBaltop extends CommandBase {

    @Override public String func_71517_b() { return "baltop"; }
    @Override public List<String> func_71514_a() { return Arrays.asList("baltop", "rich"); }
    @Override public String func_71518_a(ICommandSender sender) { return "/baltop"; }
    @Override public int func_82362_a() { return 0; }
    @Override public boolean func_184882_a(MinecraftServer server, ICommandSender sender) { return true; }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) {
        World world = sender.func_130014_f_();
        EconomyData data = EconomyData.get(world);
        List<Map.Entry<UUID, Long>> top = data.topBalances(10);

        sender.func_145747_a(new TextComponentString("\u00c2\u00a76\u00c2\u00a7l\u00e2\u20ac\u201d Top Balances \u00e2\u20ac\u201d"));
        // An empty result gets one notice after the header and no ranked lines.
        if (top.isEmpty()) {
            sender.func_145747_a(new TextComponentString("\u00c2\u00a77No balances yet."));
            return;
        }
        // Rank starts at 1 and is post-incremented inside the message, so entries read 1., 2., 3.
        // in the order topBalances returns them.
        int rank = 1;
        for (Map.Entry<UUID, Long> e : top) {
            String name = EcoNames.nameOf(server, world, e.getKey());
            sender.func_145747_a(new TextComponentString("\u00c2\u00a7e" + rank++ + ". \u00c2\u00a7f" + name
                    + " \u00c2\u00a77- \u00c2\u00a7a" + EcoNames.fmt(e.getValue())));
        }
    }
}
