/*
 * Wraps one ArmorUpgrade value as an item. The constructor names it from the upgrade's id.
 * getUpgrade hands that value back to callers. The tooltip builds its lines from the upgrade's
 * tier, description and slot.
 */
package com.valledor.chunkminer.item;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.armor.ArmorUpgrade;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * Armor upgrade module item carrying an
 * {@link com.valledor.chunkminer.armor.ArmorUpgrade} type.
 */
public class ItemArmorUpgrade extends Item {

    /**
     * Fixed when the item is built; tooltip and getUpgrade both read it.
     */
    private final ArmorUpgrade upgrade;

    public ItemArmorUpgrade(ArmorUpgrade upgrade) {
        this.upgrade = upgrade;
        // The name is "upgrade_" plus the id, so registry names stay unique only if every upgrade
        // id differs.
        setRegistryName("upgrade_" + upgrade.getId());
        func_77655_b("upgrade_" + upgrade.getId());
        func_77625_d(1);
        func_77637_a(ChunkMinerMod.TAB);
    }

    public ArmorUpgrade getUpgrade() {
        return upgrade;
    }

    @Override
    public void func_77624_a(ItemStack stack, @Nullable World world, List<String> tooltip, ITooltipFlag flagIn) {
        // The three lines come from the upgrade alone, so every stack of this item shows the same
        // text.
        tooltip.add("\u00A77Tier " + upgrade.getTier() + " Armor Upgrade");
        tooltip.add("\u00A7e" + upgrade.getDescription());
        tooltip.add("\u00A78Slot: " + formatSlot(upgrade.getSlot().name()));
    }

    /**
     * Maps the slot name to a display word; any name outside the four cases is shown unchanged.
     */
    private String formatSlot(String slot) {
        switch (slot) {
            case "HEAD":  return "Helmet";
            case "CHEST": return "Chestplate";
            case "LEGS":  return "Leggings";
            case "FEET":  return "Boots";
            default:      return slot;
        }
    }
}
