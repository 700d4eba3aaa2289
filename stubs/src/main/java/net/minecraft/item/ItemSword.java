// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.item;

public class ItemSword extends Item {
    private final ToolMaterial material;

    public ItemSword(ToolMaterial material) {
        this.material = material;
        func_77625_d(1);
        func_77656_e(material.func_77997_a());
    }

    public float func_150931_i() { return 3.0F + material.func_78000_c(); }
}
