/*
 * Makes a single guide book item whose use calls ChunkMinerMod.proxy.openGuideBook only when
 * world.field_72995_K is true.
 */
package com.valledor.chunkminer.item;

import com.valledor.chunkminer.ChunkMinerMod;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

/** Guide book. Right-click to open the guide on the client. */
public class ItemGuideBook extends Item {

    public ItemGuideBook() {
        setRegistryName("guide_book");
        func_77655_b("guide_book");
        func_77625_d(1);
        func_77637_a(ChunkMinerMod.TAB);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        // In the other branch nothing happens, but SUCCESS is still returned with the unchanged
        // stack.
        if (world.field_72995_K) ChunkMinerMod.proxy.openGuideBook();
        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }

    /**
     * Returns true for every stack, whatever its tag holds.
     */
    @Override
    public boolean func_77636_d(ItemStack stack) { return true; }
}
