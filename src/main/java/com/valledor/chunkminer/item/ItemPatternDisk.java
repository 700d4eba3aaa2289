/*
 * Stores a nine-entry item grid and one output stack in a disk's NBT, and reads them back.
 * writePattern builds a new compound with a hasPattern flag, a grid list of exactly nine
 * compounds, and an output compound. readGrid and readOutput decode that layout. hasPattern gates
 * both readers, the tooltip and the glow.
 */
package com.valledor.chunkminer.item;

import com.valledor.chunkminer.ChunkMinerMod;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemPatternDisk extends Item {

	public ItemPatternDisk() {
		setRegistryName("pattern_disk");
		func_77655_b("pattern_disk");
		func_77625_d(1);
		func_77637_a(ChunkMinerMod.TAB);
	}

	public static boolean hasPattern(ItemStack disk) {
		return disk.func_77942_o() && disk.func_77978_p().func_74767_n("hasPattern");
	}

	/**
	 * Every index from 0 to 8 gets a compound, left empty for missing or empty slots, so list
	 * positions always match grid indices. For example, a four-element grid fills slots 4 to 8
	 * with blank entries, and a longer grid has its extras dropped.
	 */
	public static void writePattern(ItemStack disk, ItemStack[] grid, ItemStack output) {
		net.minecraft.nbt.NBTTagCompound tag = new net.minecraft.nbt.NBTTagCompound();
		tag.func_74757_a("hasPattern", true);

		net.minecraft.nbt.NBTTagList gridList = new net.minecraft.nbt.NBTTagList();
		for (int i = 0; i < 9; i++) {
			net.minecraft.nbt.NBTTagCompound itemTag = new net.minecraft.nbt.NBTTagCompound();
			if (i < grid.length && !grid[i].func_190926_b()) {
				grid[i].func_77955_b(itemTag);
			}
			gridList.func_74742_a(itemTag);
		}
		tag.func_74782_a("grid", gridList);

		net.minecraft.nbt.NBTTagCompound outTag = new net.minecraft.nbt.NBTTagCompound();
		// An empty output still writes an empty output compound, which readOutput turns back into
		// ItemStack.field_190927_a.
		if (!output.func_190926_b()) {
			output.func_77955_b(outTag);
		}
		tag.func_74782_a("output", outTag);
		
		disk.func_77982_d(tag);
	}

	public static ItemStack[] readGrid(ItemStack disk) {
		ItemStack[] grid = new ItemStack[9];
		for (int i = 0; i < 9; i++) grid[i] = ItemStack.field_190927_a;
		if (!hasPattern(disk)) return grid;

		// Type id 10 selects compound entries. Math.min below stops a short list from being read
		// past its end, and unfilled slots keep the placeholder, so the result always holds nine
		// non-null stacks.
		net.minecraft.nbt.NBTTagList gridList = disk.func_77978_p().func_150295_c("grid", 10);
		for (int i = 0; i < Math.min(9, gridList.func_74745_c()); i++) {
			net.minecraft.nbt.NBTTagCompound itemTag = gridList.func_150305_b(i);
			if (!itemTag.func_82582_d()) {
				grid[i] = new ItemStack(itemTag);
			}
		}
		return grid;
	}

	public static ItemStack readOutput(ItemStack disk) {
		if (!hasPattern(disk)) return ItemStack.field_190927_a;
		net.minecraft.nbt.NBTTagCompound outTag = disk.func_77978_p().func_74775_l("output");
		if (outTag.func_82582_d()) return ItemStack.field_190927_a;
		return new ItemStack(outTag);
	}

	@net.minecraftforge.fml.relauncher.SideOnly(net.minecraftforge.fml.relauncher.Side.CLIENT)
	@Override
	public void func_77624_a(ItemStack stack, @Nullable net.minecraft.world.World world, List<String> tooltip, ITooltipFlag flag) {
		if (hasPattern(stack)) {
			ItemStack out = readOutput(stack);
			if (!out.func_190926_b()) {
				tooltip.add("\u00c2\u00a77Pattern: \u00c2\u00a7f" + out.func_82833_r());
			}
		} else {
			tooltip.add("\u00c2\u00a78Blank");
		}
	}

	@Override
	public boolean func_77636_d(ItemStack stack) {
		return hasPattern(stack);
	}
}
