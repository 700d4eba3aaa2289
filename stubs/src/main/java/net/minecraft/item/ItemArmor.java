// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.item;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.SoundEvent;

public class ItemArmor extends Item {
    public final EntityEquipmentSlot field_77881_a;
    private final ArmorMaterial material;

    public ItemArmor(ArmorMaterial material, int renderIndex, EntityEquipmentSlot slot) {
        this.material = material;
        this.field_77881_a = slot;
        func_77625_d(1);
    }

    public ArmorMaterial func_82812_d() { return material; }

    /** An armor material; EnumHelper makes new ones, so here it is a plain class. */
    public static class ArmorMaterial {
        private final String name;
        private final int[] damageReduction;

        public ArmorMaterial(String name, String textureName, int durability, int[] reductionAmounts, int enchantability,
                             SoundEvent sound, float toughness) {
            this.name = name;
            this.damageReduction = reductionAmounts;
        }

        public String func_179242_c() { return name; }
        public int func_78044_b(EntityEquipmentSlot slot) { return damageReduction[slot.func_188454_b()]; }
    }
}
