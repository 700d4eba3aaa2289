// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.item;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.SoundEvent;

public class ItemArmor extends Item {
    public final EntityEquipmentSlot field_77881_a;

    public ItemArmor(ArmorMaterial material, int renderIndex, EntityEquipmentSlot slot) {
        this.field_77881_a = slot;
        func_77625_d(1);
    }

    /** An armor material; EnumHelper makes new ones, so here it is a plain class. */
    public static class ArmorMaterial {
        public ArmorMaterial(String name, String textureName, int durability, int[] reductionAmounts, int enchantability,
                             SoundEvent sound, float toughness) {}
    }
}
