/*
 * Food item that adds ModPotions.WELL_FED to the eater on top of the base ItemFood handling.
 */
package com.valledor.chunkminer.item;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.init.ModPotions;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;

/**
 * Food that grants Well Fed for 5 minutes (6000 ticks) when eaten.
 */
public class ItemPancake extends ItemFood {

	public ItemPancake() {
		// hunger 5, saturation 0.6, not wolf food
		super(5, 0.6F, false);
		setRegistryName("pancake");
		func_77655_b("pancake");
		func_77637_a(ChunkMinerMod.TAB);
	}

	@Override
	protected void func_77849_c(ItemStack stack, net.minecraft.world.World world, EntityPlayer player) {
		// The superclass handling runs first; the effect is added afterwards and only when
		// world.field_72995_K is false.
		super.func_77849_c(stack, world, player);
		if (!world.field_72995_K) {
			// Amplifier 0 is the base level; eating again while the effect is active hands another
			// fresh 6000-tick effect to func_70690_d.
			player.func_70690_d(new PotionEffect(ModPotions.WELL_FED, 6000, 0)); // 5 min
		}
	}

	@Override
	public void func_77624_a(ItemStack stack, @Nullable net.minecraft.world.World world, List<String> tooltip, ITooltipFlag flag) {
		tooltip.add("\u00c2\u00a76Grants \u00c2\u00a7eWell Fed\u00c2\u00a76 for 5 minutes.");
	}
}
