/*
 * Declares a pickaxe item on the diamond tool material; its registry name and the name given to
 * func_77655_b both come from the constructor argument.
 */
package com.valledor.chunkminer.item;

import com.valledor.chunkminer.ChunkMinerMod;

import net.minecraft.item.Item;
import net.minecraft.item.ItemPickaxe;

/** Crystalix pickaxe: diamond material, no durability. */
public class ItemCrystalixPickaxe extends ItemPickaxe {

    public ItemCrystalixPickaxe(String name) {
        super(Item.ToolMaterial.DIAMOND);
        setRegistryName(name);
        func_77655_b(name);
        func_77637_a(ChunkMinerMod.TAB);
        func_77625_d(1);
        func_77656_e(0); // unbreakable
    }
}
