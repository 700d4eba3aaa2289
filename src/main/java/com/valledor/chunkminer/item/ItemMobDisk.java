/*
 * Records a living entity's registry ID on a blank disk and reads it back for naming and glow. The
 * ID is kept as a string under the NBT key MobID. createDisk writes it, and getMobId returns it,
 * or null when the stack has no tag or the key is absent. The entity interaction handler encodes
 * only blank disks and only EntityLiving instances, and it replaces the held stack with a fresh
 * encoded one. The creative listing offers one blank disk plus a pre-encoded disk for each
 * registered EntityLiving type.
 */
package com.valledor.chunkminer.item;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.init.ModItems;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextComponentString;

/**
 * Mob Disk — right-click a mob to record its registry ID onto the item
 * (stored in NBT).
 */
public class ItemMobDisk extends Item {

	public ItemMobDisk() {
		setRegistryName("mob_disk");
		func_77655_b("mob_disk");
		func_77625_d(1);
		func_77637_a(ChunkMinerMod.TAB);
	}
	/**
	 * Builds a new stack with a fresh compound that holds only MobID, stored as the
	 * ResourceLocation's string form, e.g. minecraft:zombie.
	 */
	public static ItemStack createDisk(ResourceLocation mobId) {
		ItemStack stack = new ItemStack(ModItems.MOB_DISK);


		net.minecraft.nbt.NBTTagCompound tag =
				new net.minecraft.nbt.NBTTagCompound();

		tag.func_74778_a("MobID", mobId.toString());

		stack.func_77982_d(tag);

		return stack;
	}

	public static String getMobId(ItemStack stack) {
		if (stack.func_77942_o() && stack.func_77978_p().func_74764_b("MobID")) {
			return stack.func_77978_p().func_74779_i("MobID");
		}
		return null;
	}

	@Override
	public boolean func_111207_a(ItemStack stack, EntityPlayer player, EntityLivingBase entity, EnumHand hand) {
		// Returns true on this branch without touching the stack, so the disk is written and the
		// chat line sent only when field_72995_K is false.
		if (player.field_70170_p.field_72995_K) return true;

		// An encoded disk is never overwritten; a second interaction with another mob leaves the
		// stored ID as it was.
		if (getMobId(stack) != null) return false; // already encoded

		// Only mobs (EntityLiving) can be recorded
		if (!((Object) entity instanceof net.minecraft.entity.EntityLiving)) return false;

		ResourceLocation id = EntityList.func_191301_a(entity);
		if (id == null) return false;

		// Create single disk with the coded ID
		ItemStack encoded = createDisk(id);
		// The held stack is swapped for the newly built encoded stack rather than edited in place.
		player.func_184611_a(hand, encoded);

		// I18n substitution for the chat message
		String mobKey = EntityList.func_191302_a(id);
		String formattedName = mobKey != null ? net.minecraft.util.text.translation.I18n.func_74838_a("entity." + mobKey + ".name") : id.toString();
		
		player.func_145747_a(new TextComponentString("\u00a7bEncoded Mob Disk: \u00a7f" + formattedName));
		return true;
	}

	@Override
	public boolean func_77636_d(ItemStack stack) {
		// Adds the enchant glow once recorded (indicates it's "active")
		return getMobId(stack) != null;
	}

	@Override
	public String func_77653_i(ItemStack stack) {
		String idStr = getMobId(stack);
		if (idStr != null) {
			// If the stored string yields no key, this falls through to the Empty name even though
			// getMobId is non-null.
			String key = EntityList.func_191302_a(new ResourceLocation(idStr));
			if (key != null) {
				String name = net.minecraft.util.text.translation.I18n.func_74838_a("entity." + key + ".name");
				return "Mob Disk: " + name;
			}
		}
		return "Mob Disk (Empty)";
	}

	@Override
	public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) {
		if (this.func_194125_a(tab)) {
			// Add empty version
			items.add(new ItemStack(this));

			// Add coded versions for every registered mob type
			for (net.minecraftforge.fml.common.registry.EntityEntry entry : net.minecraftforge.fml.common.registry.ForgeRegistries.ENTITIES) {
				// Uses the same EntityLiving test as the interaction handler, so the preset list
				// matches what players can record.
				if (net.minecraft.entity.EntityLiving.class.isAssignableFrom(entry.getEntityClass())) {
					items.add(createDisk(entry.getRegistryName()));
				}
			}
		}
	}
}
