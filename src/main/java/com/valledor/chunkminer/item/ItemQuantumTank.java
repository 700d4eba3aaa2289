/*
 * Portable 90-slot inventory kept in the item's NBT under the key Inventory. Using the item opens
 * ModGuiHandler.QUANTUM_TANK. The static load and save helpers move contents between an
 * ItemStackHandler and the stack. Changes made to a handler reach the stack only when save is
 * called, since nothing here writes back on its own. The tooltip rebuilds a handler from the NBT
 * each time to count occupied slots.
 */
package com.valledor.chunkminer.item;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.gui.ModGuiHandler;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.items.ItemStackHandler;

public class ItemQuantumTank extends Item {

	public static final int SLOTS = 90;

	private static final String TAG = "Inventory";

	public ItemQuantumTank() {

		setRegistryName("quantum_tank");
		func_77655_b("quantum_tank");

		func_77625_d(1);

		func_77637_a(ChunkMinerMod.TAB);
	}

	@Override
	public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {

		ItemStack held = player.func_184586_b(hand);

		if (!world.field_72995_K) {

			// The hand is encoded in the first int argument, 0 for MAIN_HAND and 1 otherwise; the
			// remaining two are passed as 0.
			player.openGui(
					ChunkMinerMod.instance,
					ModGuiHandler.QUANTUM_TANK,
					world,
					hand == EnumHand.MAIN_HAND ? 0 : 1,
					0,
					0
			);
		}

		return new ActionResult<>(EnumActionResult.SUCCESS, held);
	}

	/* ================================================= */
	/* LOAD INVENTORY FROM NBT                            */
	/* ================================================= */

	public static void load(ItemStackHandler inv, ItemStack stack) {

		// With no tag or no Inventory key the handler is left untouched, so a newly built handler
		// stays all-empty.
		if (!stack.func_77942_o()) return;

		if (stack.func_77978_p().func_74764_b(TAG)) {
			inv.deserializeNBT(stack.func_77978_p().func_74775_l(TAG));
		}
	}

	/* ================================================= */
	/* SAVE INVENTORY TO NBT                              */
	/* ================================================= */

	public static void save(ItemStackHandler inv, ItemStack stack) {

		// Creates the compound first so a tank that was never saved can still be written to.
		if (!stack.func_77942_o()) {
			stack.func_77982_d(new NBTTagCompound());
		}

		stack.func_77978_p().func_74782_a(TAG, inv.serializeNBT());
	}

	/* ================================================= */
	/* TOOLTIP                                            */
	/* ================================================= */

	@Override
	public void func_77624_a(ItemStack stack, @Nullable World world, List<String> tooltip, ITooltipFlag flag) {

		// A fresh SLOTS-sized handler per call; e.g. 12 filled slots give a count of 12, and a
		// tank with no saved data counts 0.
		ItemStackHandler inv = new ItemStackHandler(SLOTS);

		load(inv, stack);

		int used = 0;

		for (int i = 0; i < SLOTS; i++) {
			if (!inv.getStackInSlot(i).func_190926_b()) {
				used++;
			}
		}

		tooltip.add("\u00c2\u00a7b" + used + " \u00c2\u00a77/ \u00c2\u00a7b" + SLOTS + "\u00c2\u00a77 slots used");
		tooltip.add("\u00c2\u00a78Portable storage \u00e2\u20ac\u201d right-click to open.");
	}
}
