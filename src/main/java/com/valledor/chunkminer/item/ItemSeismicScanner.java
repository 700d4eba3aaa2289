/*
 * Keeps an on/off flag under the "Active" key of each scanner stack's NBT tag. Using the item
 * flips the flag, creating the tag first if the stack has none, and where world.field_72995_K is
 * false tells the player the new state. func_77636_d and the static isActive read the same key, so
 * both report the state the last use left behind.
 */
package com.valledor.chunkminer.item;

import com.valledor.chunkminer.ChunkMinerMod;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

/**
 * Seismic Scanner — right-click to activate/deactivate ore highlighting.
 *
 * NBT: "Active" boolean stored in stack NBT.
 */
public class ItemSeismicScanner extends Item {

    public ItemSeismicScanner() {
        setRegistryName("seismic_scanner");
        func_77655_b("seismic_scanner");
        func_77625_d(1);
        func_77637_a(ChunkMinerMod.TAB);
    }

    /** Compass-style shiny overlay while active. */
    @Override
    public boolean func_77636_d(ItemStack stack) {
        // A stack with no tag counts as off.
        return stack.func_77942_o() && stack.func_77978_p().func_74767_n("Active");
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        if (!stack.func_77942_o()) stack.func_77982_d(new NBTTagCompound());
        // active holds the state before the flip, so false here means the scanner was just
        // switched on and the ACTIVE message is sent.
        boolean active = stack.func_77978_p().func_74767_n("Active");
        // The flip runs whatever world.field_72995_K is, so the flag changes on either side.
        stack.func_77978_p().func_74757_a("Active", !active);

        if (!world.field_72995_K) {
            if (!active) {
                player.func_145747_a(new TextComponentString(
                    "§aSeismic Scanner §l§2ACTIVE §r§a- Highlighting ores"));
            } else {
                player.func_145747_a(new TextComponentString("§7Seismic Scanner deactivated"));
            }
        }
        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }

    /** Returns true if the stack is a scanner that is switched on. */
    public static boolean isActive(ItemStack stack) {
        // Unlike func_77636_d, this also rejects empty stacks and items that are not scanners, so
        // it can be called on any stack.
        return !stack.func_190926_b()
            && stack.func_77973_b() instanceof ItemSeismicScanner
            && stack.func_77942_o()
            && stack.func_77978_p().func_74767_n("Active");
    }
}
