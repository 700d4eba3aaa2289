/*
 * Makes a stackable loot box item. Using it with world.field_72995_K set sends a PacketOpenLootbox
 * carrying the used hand through ChunkMinerMod.NETWORK. This method itself never changes the
 * stack.
 */
package com.valledor.chunkminer.item;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.network.PacketOpenLootbox;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

/** Loot box. Right-clicking on the client asks the server to open it. */
public class ItemLootbox extends Item {

    public ItemLootbox() {
        setRegistryName("lootbox");
        func_77655_b("lootbox");
        func_77625_d(16);
        func_77637_a(ChunkMinerMod.TAB);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        // The stack is returned as is on both branches; any use of the box happens outside this
        // method.
        ItemStack stack = player.func_184586_b(hand);
        if (world.field_72995_K) {
            ChunkMinerMod.NETWORK.sendToServer(new PacketOpenLootbox(hand));
        }
        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }

    /**
     * Returns true for every stack, whatever its tag holds.
     */
    @Override
    public boolean func_77636_d(ItemStack stack) { return true; }
}
