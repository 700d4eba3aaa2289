package com.valledor.chunkminer.item;

import com.valledor.chunkminer.ChunkMinerMod;

import net.minecraft.item.Item;
import net.minecraft.item.ItemSword;

/**
 * Crystalix sword: diamond material, no durability. {@code kawaiiCrit} marks
 * the variant with the kawaii crit gimmick.
 */
public class ItemCrystalixSword extends ItemSword {

    /**
     * Set once and never read in this class. Whatever applies the crit checks this field
     * elsewhere.
     */
    public final boolean kawaiiCrit;

    /**
     * The same name feeds both naming calls, so the two variants need different names.
     */
    public ItemCrystalixSword(String name, boolean kawaiiCrit) {
        super(Item.ToolMaterial.DIAMOND);
        this.kawaiiCrit = kawaiiCrit;
        setRegistryName(name);
        func_77655_b(name);
        func_77637_a(ChunkMinerMod.TAB);
        func_77625_d(1);
        func_77656_e(0); // unbreakable
    }
}
