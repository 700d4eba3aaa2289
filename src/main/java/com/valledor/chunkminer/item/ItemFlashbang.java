/*
 * Makes a stackable thrown item. Each use plays a sound. Where world.field_72995_K is false, it
 * creates an EntityFlashbang from the player and adds it to the world. It then takes one from the
 * stack unless player.func_184812_l_() is true, and returns that same stack with SUCCESS.
 */
package com.valledor.chunkminer.item;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.entity.EntityFlashbang;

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

/** Flashbang: throw to blind + disorient nearby entities. */
public class ItemFlashbang extends Item {

    public ItemFlashbang() {
        setRegistryName("flashbang");
        func_77655_b("flashbang");
        func_77625_d(16);
        func_77637_a(ChunkMinerMod.TAB);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        // The sound comes before the field_72995_K check, so it plays whichever branch the call
        // runs on.
        world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                SoundEvents.field_187797_fA, SoundCategory.PLAYERS, 0.6F, 1.0F);
        if (!world.field_72995_K) {
            EntityFlashbang bang = new EntityFlashbang(world, player);
            // The aim comes from the player's two rotation fields; this item passes 0.0 and 1.2
            // where the goblin curse passes -20.0 and 0.5.
            bang.func_184538_a(player, player.field_70125_A, player.field_70177_z, 0.0f, 1.2f, 1.0f);
            world.func_72838_d(bang);
        }
        // Shrinking sits outside the field_72995_K check, so the held count drops wherever this
        // method runs.
        if (!player.func_184812_l_()) stack.func_190918_g(1);
        player.func_184609_a(hand);
        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }

    @Override
    public void func_77624_a(ItemStack stack, @Nullable World world, List<String> tooltip, ITooltipFlag flag) {
        // The tooltip is fixed text; nothing in this class applies the effects it lists.
        tooltip.add("Â§fThrow to flash â€” blinds + disorients nearby entities.");
        tooltip.add("Â§8Blindness, nausea, and slowness (line of sight).");
    }
}
