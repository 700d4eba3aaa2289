/*
 * Throwable item. Each use first plays a sound at the player's position. Only when
 * world.field_72995_K is false does it build an EntityMolotov, aim it from the player's
 * field_70125_A and field_70177_z, and add it to the world. The stack shrinks by one unless
 * player.func_184812_l_() is true, and the call always returns SUCCESS with that same stack.
 */
package com.valledor.chunkminer.item;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.entity.EntityMolotov;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.world.World;

public class ItemMolotov extends Item {

    public ItemMolotov() {
        setRegistryName("molotov");
        func_77655_b("molotov");
        func_77625_d(16);
        func_77637_a(ChunkMinerMod.TAB);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                SoundEvents.field_187797_fA, SoundCategory.PLAYERS, 0.6F, 0.7F);
        if (!world.field_72995_K) {
            EntityMolotov molotov = new EntityMolotov(world, player);
            // The trailing literals 0, 1.1 and 1 are this item's throw settings; ItemMiningCharge
            // passes 0, 1.2, 1 and ItemRagePotion passes -20, 0.5, 1 to the same call.
            molotov.func_184538_a(player, player.field_70125_A, player.field_70177_z, 0f, 1.1f, 1f);
            world.func_72838_d(molotov);
        }
        if (!player.func_184812_l_()) stack.func_190918_g(1);
        player.func_184609_a(hand);
        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }

    @Override
    public void func_77624_a(ItemStack stack, @Nullable World world, List<String> tooltip, ITooltipFlag flag) {
        tooltip.add("\u00c2\u00a7cThrow it \u00e2\u20ac\u201d spreads an organic \u00c2\u00a765\u00c3\u20145\u00c2\u00a7c fire.");
        tooltip.add("\u00c2\u00a78Burns for ~30 seconds.");
    }
}
