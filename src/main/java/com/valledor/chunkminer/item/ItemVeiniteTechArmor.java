/*
 * Defines armor pieces on the VEINITE_TECH material whose upgrades are stored as string ids in an
 * NBT list under "upgrades". getUpgrades turns that list into ArmorUpgrade values, and hasUpgrade,
 * canInstall and the tooltip all build on it. installUpgrade appends an id only after canInstall
 * passes, while removeUpgrade rebuilds the list without the first matching id. The slot given to
 * the constructor decides which upgrades fit and which texture layer is returned.
 */
package com.valledor.chunkminer.item;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.armor.ArmorUpgrade;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.world.World;
import net.minecraftforge.common.util.Constants;
import net.minecraftforge.common.util.EnumHelper;

public class ItemVeiniteTechArmor extends ItemArmor {

    /**
     * Created once when the class loads and shared by every piece built from this class.
     */
    public static final ArmorMaterial VEINITE_TECH = EnumHelper.addArmorMaterial(
        "veinite_tech",
        "veinitetech:veinite_tech",
        25,
        new int[]{2, 5, 7, 3},
        12,
        SoundEvents.field_187725_r,
        1.0F
    );

    /**
     * Checked by canInstall against the count of resolved upgrades, and shown as the tooltip's
     * denominator.
     */
    public static final int MAX_UPGRADES = 4;

    public ItemVeiniteTechArmor(EntityEquipmentSlot slot, String name) {
        super(VEINITE_TECH, 0, slot);
        setRegistryName(name);
        func_77655_b(name);
        func_77637_a(ChunkMinerMod.TAB);
    }

    /**
     * Texture path shown on the PLAYER. Layer 1 = boots/chest/head, Layer 2 = legs.
     * Both files live in assets/veinitetech/textures/models/armor/.
     */
    @Override
    public String getArmorTexture(ItemStack stack, Entity entity,
                                  EntityEquipmentSlot slot, String type) {
        // The stack, entity and type arguments do not affect the result; only the slot does.
        if (slot == EntityEquipmentSlot.LEGS)
            return "veinitetech:textures/models/armor/veinite_tech_layer_2.png";
        return "veinitetech:textures/models/armor/veinite_tech_layer_1.png";
    }

    // ── Upgrade helpers ───────────────────────────────────────────────────────

    public static List<ArmorUpgrade> getUpgrades(ItemStack stack) {
        List<ArmorUpgrade> upgrades = new ArrayList<>();
        // A stack with no tag yields a new empty list, never null.
        if (!stack.func_77942_o()) return upgrades;
        NBTTagList list = stack.func_77978_p().func_150295_c("upgrades", Constants.NBT.TAG_STRING);
        for (int i = 0; i < list.func_74745_c(); i++) {
            ArmorUpgrade upgrade = ArmorUpgrade.getById(list.func_150307_f(i));
            // Ids getById cannot resolve are dropped here but stay in the NBT, so they do not
            // count toward MAX_UPGRADES, and removeUpgrade copies them over unchanged.
            if (upgrade != null) upgrades.add(upgrade);
        }
        return upgrades;
    }

    public static boolean hasUpgrade(ItemStack stack, ArmorUpgrade upgrade) {
        for (ArmorUpgrade u : getUpgrades(stack)) if (u == upgrade) return true;
        return false;
    }

    public static boolean canInstall(ItemStack armorStack, ArmorUpgrade upgrade) {
        if (!(armorStack.func_77973_b() instanceof ItemVeiniteTechArmor)) return false;
        ItemVeiniteTechArmor armor = (ItemVeiniteTechArmor) armorStack.func_77973_b();
        // An upgrade only fits a piece whose field_77881_a equals upgrade.getSlot().
        if (armor.field_77881_a != upgrade.getSlot()) return false;
        if (hasUpgrade(armorStack, upgrade)) return false;
        // Example: with 3 resolved upgrades, 3 < 4 allows one more; at 4 it refuses.
        return getUpgrades(armorStack).size() < MAX_UPGRADES;
    }

    public static boolean installUpgrade(ItemStack armorStack, ArmorUpgrade upgrade) {
        if (!canInstall(armorStack, upgrade)) return false;
        // The tag is only created after canInstall succeeds, so a refused install leaves the stack
        // as it was.
        if (!armorStack.func_77942_o()) armorStack.func_77982_d(new NBTTagCompound());
        NBTTagList list = armorStack.func_77978_p().func_150295_c("upgrades", Constants.NBT.TAG_STRING);
        list.func_74742_a(new NBTTagString(upgrade.getId()));
        armorStack.func_77978_p().func_74782_a("upgrades", list);
        return true;
    }

    public static boolean removeUpgrade(ItemStack armorStack, ArmorUpgrade upgrade) {
        if (!armorStack.func_77942_o()) return false;
        NBTTagList list    = armorStack.func_77978_p().func_150295_c("upgrades", Constants.NBT.TAG_STRING);
        NBTTagList newList = new NBTTagList();
        boolean removed    = false;
        for (int i = 0; i < list.func_74745_c(); i++) {
            String id = list.func_150307_f(i);
            // The removed flag drops just one copy of a repeated id per call; later copies are
            // kept.
            if (!removed && id.equals(upgrade.getId())) { removed = true; continue; }
            newList.func_74742_a(new NBTTagString(id));
        }
        // The rebuilt list is written back even when nothing matched, leaving the same ids in the
        // same order.
        armorStack.func_77978_p().func_74782_a("upgrades", newList);
        return removed;
    }

    @Override
    public void func_77624_a(ItemStack stack, @Nullable World world, List<String> tooltip, ITooltipFlag flag) {
        List<ArmorUpgrade> upgrades = getUpgrades(stack);
        // Counts resolved upgrades only, e.g. "Upgrades: 2/4".
        tooltip.add("§7Upgrades: " + upgrades.size() + "/" + MAX_UPGRADES);
        for (ArmorUpgrade upgrade : upgrades) {
            String tierColor;
            // Tiers 1 to 4 each get their own colour code; any other tier falls back to the same
            // code as the header line.
            switch (upgrade.getTier()) {
                case 1:  tierColor = "§a"; break;
                case 2:  tierColor = "§e"; break;
                case 3:  tierColor = "§6"; break;
                case 4:  tierColor = "§c"; break;
                default: tierColor = "§7"; break;
            }
            tooltip.add(" " + tierColor + upgrade.getDisplayName());
        }
    }
}
