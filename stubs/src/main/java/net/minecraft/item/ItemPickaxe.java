// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.item;

public class ItemPickaxe extends Item {
    protected final ToolMaterial field_77862_b;

    protected ItemPickaxe(ToolMaterial material) {
        this.field_77862_b = material;
        func_77625_d(1);
        func_77656_e(material.func_77997_a());
    }
}
