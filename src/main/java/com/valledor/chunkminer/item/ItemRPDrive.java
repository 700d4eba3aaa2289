/*
 * Stores an RP count in the drive's NBT under StoredRP, capped at MAX_RP. Within this class,
 * getStoredRP and setStoredRP are the only accessors. addRP and consumeRP build on them and return
 * how much actually moved, so callers can transfer partial amounts. The durability bar and the
 * tooltip are both derived from the same stored value.
 */
package com.valledor.chunkminer.item;

import com.valledor.chunkminer.ChunkMinerMod;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * RP Drive — holds up to 4 000 RP. The durability bar tracks the stored RP.
 */
public class ItemRPDrive extends Item {

    public static final int MAX_RP = 4000;

    public ItemRPDrive() {
        setRegistryName("rp_drive");
        func_77655_b("rp_drive");
        func_77625_d(1);
        func_77637_a(ChunkMinerMod.TAB);
    }

    // ----------------------------------------------------------------
    // RP NBT helpers
    // ----------------------------------------------------------------

    public static int getStoredRP(ItemStack stack) {
        // Empty stacks, other items and stacks without a tag all read as 0 RP.
        if (stack.func_190926_b() || !(stack.func_77973_b() instanceof ItemRPDrive)) return 0;
        NBTTagCompound tag = stack.func_77978_p();
        return tag != null ? tag.func_74762_e("StoredRP") : 0;
    }

    public static void setStoredRP(ItemStack stack, int rp) {
        if (stack.func_190926_b()) return;
        if (!stack.func_77942_o()) stack.func_77982_d(new NBTTagCompound());
        // Only the upper bound is enforced here, e.g. 4500 is stored as 4000.
        stack.func_77978_p().func_74768_a("StoredRP", Math.min(rp, MAX_RP));
    }

    /** Adds up to {@code amount} RP; returns the actual amount added. */
    public static int addRP(ItemStack stack, int amount) {
        int current = getStoredRP(stack);
        // e.g. current 3000 and amount 1500: space is 1000, so the drive is set to 4000 and 1000
        // is returned.
        int space   = MAX_RP - current;
        int toAdd   = Math.min(amount, space);
        if (toAdd > 0) setStoredRP(stack, current + toAdd);
        return toAdd;
    }

    /** Consumes up to {@code amount} RP; returns the actual amount consumed. */
    public static int consumeRP(ItemStack stack, int amount) {
        int current   = getStoredRP(stack);
        // e.g. current 300 and amount 500: 300 is consumed, leaving 0, so this path never drives
        // the stored value below zero.
        int toConsume = Math.min(amount, current);
        if (toConsume > 0) setStoredRP(stack, current - toConsume);
        return toConsume;
    }

    // ----------------------------------------------------------------
    // Durability bar — full bar = full drive, empty = drained
    // ----------------------------------------------------------------

    @Override
    public boolean showDurabilityBar(ItemStack stack) {
        // At 0 RP the bar is hidden entirely rather than drawn empty.
        return getStoredRP(stack) > 0;
    }

    /**
     * e.g. 1000 RP gives 1 - 0.25 = 0.75; the double cast keeps the division from truncating to 0.
     */
    @Override
    public double getDurabilityForDisplay(ItemStack stack) {
        // 1.0 = empty (full bar depleted), 0.0 = full
        return 1.0 - getStoredRP(stack) / (double) MAX_RP;
    }

    @Override
    public int getRGBDurabilityForDisplay(ItemStack stack) {
        return 0x4488FF;
    }

    // ----------------------------------------------------------------
    // Tooltip
    // ----------------------------------------------------------------

    @Override
    public void func_77624_a(ItemStack stack, @Nullable World world, List<String> tooltip, ITooltipFlag flag) {
        int stored = getStoredRP(stack);
        tooltip.add("\u00a7b" + formatNumber(stored) + " / " + formatNumber(MAX_RP) + " RP");
    }

    private String formatNumber(int num) {
        // e.g. 4000 prints as 4.0k and 999 as 999; String.format uses the default locale, so the
        // decimal separator can differ.
        if (num >= 1_000_000) return String.format("%.1fM", num / 1_000_000.0);
        if (num >= 1_000)     return String.format("%.1fk", num / 1_000.0);
        return String.valueOf(num);
    }
}
