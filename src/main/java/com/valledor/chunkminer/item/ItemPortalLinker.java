/*
 * Registers the portal_linker item and gives it a fixed two-line tooltip; the class overrides
 * nothing else, so it defines no use or block-interaction behavior of its own.
 */
package com.valledor.chunkminer.item;

import com.valledor.chunkminer.ChunkMinerMod;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * Portal Linker — right-click a Portal Controller to name it and set a
 * passcode.
 */
public class ItemPortalLinker extends Item {

    public ItemPortalLinker() {
        setRegistryName("portal_linker");
        func_77655_b("portal_linker");
        func_77625_d(1);
        func_77637_a(ChunkMinerMod.TAB);
    }

    @Override
    public void func_77624_a(ItemStack stack, @Nullable World world, List<String> tooltip, ITooltipFlag flag) {
        tooltip.add("\u00a77Right-click a Portal Controller");
        tooltip.add("\u00a77to name it and set a passcode.");
    }
}
