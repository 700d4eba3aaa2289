/*
 * Handles a player's purchase of a marketplace offer by id. It checks that the sender is a player
 * and that an id was given, then parses the id as a long. The whole purchase is left to
 * EconomyTransactions.buy, called with the player's world and UUID. The status of the returned
 * Result picks one reply, and only OK uses the result's item and price, which are handed to the
 * player and reported.
 */
package com.valledor.chunkminer.command;

import com.valledor.chunkminer.data.EconomyTransactions;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;

/**
 * /buy &lt;id&gt; - purchase a marketplace offer (see /market).
 */
public class CommandBuy extends CommandBase {

    @Override public String func_71517_b() { return "buy"; }
    @Override public String func_71518_a(ICommandSender sender) { return "/buy <offerId>"; }
    @Override public int func_82362_a() { return 0; }
    @Override public boolean func_184882_a(MinecraftServer server, ICommandSender sender) { return true; }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) {
        if (!(sender instanceof EntityPlayer)) {
            sender.func_145747_a(new TextComponentString("\u00c2\u00a7cOnly players can buy."));
            return;
        }
        if (args.length < 1) {
            sender.func_145747_a(new TextComponentString("\u00c2\u00a7cUsage: /buy <offerId>"));
            return;
        }
        EntityPlayer player = (EntityPlayer) sender;

        // Ids are parsed as longs, so text such as "abc" or "#5" fails and ends the command before
        // any transaction.
        long id;
        try {
            id = Long.parseLong(args[0]);
        } catch (NumberFormatException e) {
            sender.func_145747_a(new TextComponentString("\u00c2\u00a7cInvalid offer id."));
            return;
        }

        EconomyTransactions.Result r = EconomyTransactions.buy(player.func_130014_f_(),
                player.func_110124_au(), id);
        switch (r.status) {
            case OK:
                ItemStack bought = r.item;
                // The count and item text are captured before the stack is passed to the player,
                // so the reply does not depend on what those calls do to the stack.
                String boughtText = bought.func_190916_E() + "x " + bought.func_82833_r();
                // When the first call returns false, the same stack is passed to the second call
                // instead.
                if (!player.func_191521_c(bought)) {
                    player.func_71019_a(bought, false);
                }
                player.func_145747_a(new TextComponentString("\u00c2\u00a7aBought \u00c2\u00a7f" + boughtText
                        + " \u00c2\u00a7afor " + EcoNames.fmt(r.price)));
                break;
            case NOT_FOUND:
                player.func_145747_a(new TextComponentString("\u00c2\u00a7cOffer #" + id + " is no longer available."));
                break;
            case OWN_OFFER:
                player.func_145747_a(new TextComponentString("\u00c2\u00a7cYou can't buy your own offer."));
                break;
            case INSUFFICIENT_FUNDS:
                player.func_145747_a(new TextComponentString("\u00c2\u00a7cInsufficient funds."));
                break;
            // Any other status sends no message.
            default:
                break;
        }
    }
}
