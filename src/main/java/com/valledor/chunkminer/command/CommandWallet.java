/*
 * Shows a balance from the sender's world: a named player's balance when an argument is given,
 * otherwise the sending player's own. Names are turned into UUIDs by EcoNames.resolve. The balance
 * is read from EconomyData by UUID and formatted with EcoNames.fmt.
 */
package com.valledor.chunkminer.command;

import com.valledor.chunkminer.data.EconomyData;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

/**
 * /wallet [player] - show your (or another player's) balance on this world.
 */
public class CommandWallet extends CommandBase {

    @Override public String func_71517_b() { return "wallet"; }
    @Override public List<String> func_71514_a() { return Arrays.asList("balance", "bal", "money"); }
    @Override public String func_71518_a(ICommandSender sender) { return "/wallet [player]"; }
    @Override public int func_82362_a() { return 0; }
    @Override public boolean func_184882_a(MinecraftServer server, ICommandSender sender) { return true; }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) {
        World world = sender.func_130014_f_();
        EconomyData data = EconomyData.get(world);

        UUID uuid;
        String name;
        // With an argument, any sender may look up anyone, and the name shown comes from nameOf
        // rather than the typed text.
        if (args.length >= 1) {
            uuid = EcoNames.resolve(server, world, args[0]);
            if (uuid == null) {
                sender.func_145747_a(new TextComponentString("\u00c2\u00a7cUnknown player: " + args[0]));
                return;
            }
            name = EcoNames.nameOf(server, world, uuid);
        } else {
            // Without an argument, only a player sender has a balance to show, so other senders
            // are told to name a player.
            if (!(sender instanceof EntityPlayer)) {
                sender.func_145747_a(new TextComponentString("\u00c2\u00a7cSpecify a player: /wallet <player>"));
                return;
            }
            uuid = ((EntityPlayer) sender).func_110124_au();
            name = sender.func_70005_c_();
        }
        sender.func_145747_a(new TextComponentString("\u00c2\u00a7e" + name + "\u00c2\u00a7r balance: \u00c2\u00a7a"
                + EcoNames.fmt(data.getBalance(uuid))));
    }
}
