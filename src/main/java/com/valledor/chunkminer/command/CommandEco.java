/*
 * Lets an operator change any player's balance in the sender's world with give, take or set.
 * Arguments are checked in a fixed order: the argument count, then the target name through
 * EcoNames.resolve (online player first, then the world's cached names), then the amount as a
 * long. The action word is matched only after all three pass. Each action calls one EconomyData
 * method and replies with the target's display name.
 */
package com.valledor.chunkminer.command;

import com.valledor.chunkminer.data.EconomyData;

import java.util.List;
import java.util.UUID;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

/**
 * /eco  give|take|set &lt;player&gt; &lt;amount&gt; - operator tool to manage balances.
 * Works for online and offline players (resolved via name cache).
 */
public class CommandEco extends CommandBase {

    @Override public String func_71517_b() { return "eco"; }
    @Override public String func_71518_a(ICommandSender sender) { return "/eco <give|take|set> <player> <amount>"; }
    /**
     * Returns 2, while the other economy commands return 0.
     */
    @Override public int func_82362_a() { return 2; }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos pos) {
        // Completion offers the three action words for the first argument and the server-provided
        // list for the second, and later arguments fall back to the base class.
        if (args.length == 1) return func_71530_a(args, "give", "take", "set");
        if (args.length == 2) return func_71530_a(args, server.func_71213_z());
        return super.func_184883_a(server, sender, args, pos);
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) {
        if (args.length < 3) {
            sender.func_145747_a(new TextComponentString("\u00c2\u00a7cUsage: " + func_71518_a(sender)));
            return;
        }
        World world = sender.func_130014_f_();
        // Lower-casing lets "GIVE" or "Set" match the cases below.
        String op = args[0].toLowerCase();
        UUID target = EcoNames.resolve(server, world, args[1]);
        if (target == null) {
            sender.func_145747_a(new TextComponentString("\u00c2\u00a7cUnknown player: " + args[1]));
            return;
        }
        long amount;
        try {
            amount = Long.parseLong(args[2]);
        } catch (NumberFormatException e) {
            sender.func_145747_a(new TextComponentString("\u00c2\u00a7cInvalid amount."));
            return;
        }

        EconomyData data = EconomyData.get(world);
        String name = EcoNames.nameOf(server, world, target);
        // Because the action is matched last, "/eco foo Steve 5" still resolves Steve and parses 5
        // before reporting an unknown action, and an unknown player is reported before a bad
        // action.
        switch (op) {
            case "give":
                data.addBalance(target, amount);
                sender.func_145747_a(new TextComponentString("\u00c2\u00a7aGave " + EcoNames.fmt(amount)
                        + " to \u00c2\u00a7e" + name));
                break;
            case "take":
                // take depends on the boolean from deductBalance: false sends the shortfall
                // message and returns without the success reply.
                if (!data.deductBalance(target, amount)) {
                    sender.func_145747_a(new TextComponentString("\u00c2\u00a7c" + name + " doesn't have that much."));
                    return;
                }
                sender.func_145747_a(new TextComponentString("\u00c2\u00a7aTook " + EcoNames.fmt(amount)
                        + " from \u00c2\u00a7e" + name));
                break;
            case "set":
                data.setBalance(target, amount);
                sender.func_145747_a(new TextComponentString("\u00c2\u00a7aSet \u00c2\u00a7e" + name + "\u00c2\u00a7a to "
                        + EcoNames.fmt(amount)));
                break;
            default:
                sender.func_145747_a(new TextComponentString("\u00c2\u00a7cUnknown action. Use give|take|set."));
        }
    }
}
