/*
 * Makes a stackable thrown curse item. Each use plays a sound. Where world.field_72995_K is false,
 * it creates an EntityGoblinCursePotion from the player and adds it to the world. It then removes
 * one from the stack unless player.func_184812_l_() is true, and returns the same stack with
 * SUCCESS.
 */
package com.valledor.chunkminer.item;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.entity.EntityGoblinCursePotion;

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

/** Goblin Curse: throwable curse potion. */
public class ItemGoblinCurse extends Item {

    public ItemGoblinCurse() {
        setRegistryName("goblin_curse");
        func_77655_b("goblin_curse");
        func_77625_d(16);
        func_77637_a(ChunkMinerMod.TAB);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        // The sound is played before the field_72995_K check, so it runs whichever branch the call
        // takes.
        world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                SoundEvents.field_187827_fP, SoundCategory.PLAYERS, 0.5F, 0.9F);
        if (!world.field_72995_K) {
            EntityGoblinCursePotion curse = new EntityGoblinCursePotion(world, player);
            // Passes -20.0 and 0.5 where the flashbang passes 0.0 and 1.2; the other arguments
            // match.
            curse.func_184538_a(player, player.field_70125_A, player.field_70177_z, -20.0f, 0.5f, 1.0f);
            world.func_72838_d(curse);
        }
        // The count drops outside the field_72995_K check, in step with the spawn only on the
        // branch that creates the entity.
        if (!player.func_184812_l_()) stack.func_190918_g(1);
        player.func_184609_a(hand);
        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }

    @Override
    public void func_77624_a(ItemStack stack, @Nullable World world, List<String> tooltip, ITooltipFlag flag) {
        // The tooltip is fixed text; the curse, its damage and any goblin conversion are not
        // handled in this class.
        tooltip.add("Â§2Lingering. Curses enemies (Â§a1 heart/secÂ§2).");
        tooltip.add("Â§8Cursed enemies that die become Goblins loyal to you.");
    }
}
