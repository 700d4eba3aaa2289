/*
 * Moves money from the sending player to another player in the same world. The amount is parsed
 * and must be positive before the recipient is resolved through EcoNames, and paying oneself is
 * refused. The payer is debited through deductBalance first, and the recipient is credited only
 * when that succeeds. The payer gets a confirmation, and the recipient gets a notice if found
 * online by UUID.
 */
package com.valledor.chunkminer.command;

import com.valledor.chunkminer.data.EconomyData;

import java.util.List;
import java.util.UUID;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

/**
 * /pay &lt;player&gt; &lt;amount&gt; - transfer money to another player on this world.
 */
public class CommandPay extends CommandBase {

    @Override public String func_71517_b() { return "pay"; }
    @Override public String func_71518_a(ICommandSender sender) { return "/pay <player> <amount>"; }
    @Override public int func_82362_a() { return 0; }
    @Override public boolean func_184882_a(MinecraftServer server, ICommandSender sender) { return true; }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos pos) {
        // Only the first argument, the recipient, gets completion from the server's list; the
        // amount falls back to the base class.
        if (args.length == 1) {
            return func_71530_a(args, server.func_71213_z());
        }
        return super.func_184883_a(server, sender, args, pos);
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) {
        if (!(sender instanceof EntityPlayer)) {
            sender.func_145747_a(new TextComponentString("\u00c2\u00a7cOnly players can pay."));
            return;
        }
        if (args.length < 2) {
            sender.func_145747_a(new TextComponentString("\u00c2\u00a7cUsage: /pay <player> <amount>"));
            return;
        }
        EntityPlayer payer = (EntityPlayer) sender;
        World world = payer.func_130014_f_();

        long amount;
        try {
            amount = Long.parseLong(args[1]);
        } catch (NumberFormatException e) {
            sender.func_145747_a(new TextComponentString("\u00c2\u00a7cInvalid amount."));
            return;
        }
        // Zero and negative amounts such as "0" or "-5" stop here, before any name lookup or
        // balance change.
        if (amount <= 0) {
            sender.func_145747_a(new TextComponentString("\u00c2\u00a7cAmount must be positive."));
            return;
        }

        UUID target = EcoNames.resolve(server, world, args[0]);
        if (target == null) {
            sender.func_145747_a(new TextComponentString("\u00c2\u00a7cUnknown player: " + args[0]));
            return;
        }
        // The check compares UUIDs rather than names, so it holds for both the online and the
        // cached-name results of resolve.
        if (target.equals(payer.func_110124_au())) {
            sender.func_145747_a(new TextComponentString("\u00c2\u00a7cYou can't pay yourself."));
            return;
        }

        EconomyData data = EconomyData.get(world);
        // Debit comes before credit: when deductBalance returns false the command stops and the
        // recipient's balance is untouched.
        if (!data.deductBalance(payer.func_110124_au(), amount)) {
            sender.func_145747_a(new TextComponentString("\u00c2\u00a7cInsufficient funds."));
            return;
        }
        data.addBalance(target, amount);
        String targetName = EcoNames.nameOf(server, world, target);
        sender.func_145747_a(new TextComponentString("\u00c2\u00a7aSent " + EcoNames.fmt(amount) + " to \u00c2\u00a7e" + targetName));

        // Only a recipient found online gets the notice; a recipient who is offline is still
        // credited but gets no message.
        EntityPlayerMP online = server.func_184103_al().func_177451_a(target);
        if (online != null) {
            online.func_145747_a(new TextComponentString("\u00c2\u00a7aReceived " + EcoNames.fmt(amount)
                    + " from \u00c2\u00a7e" + payer.func_70005_c_()));
        }
    }
}
