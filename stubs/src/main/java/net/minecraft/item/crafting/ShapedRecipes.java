// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.item.crafting;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

/** A shaped recipe: the pattern may sit anywhere in the grid and be mirrored; other cells must be empty. */
public class ShapedRecipes extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe {
    public final int field_77576_b;
    public final int field_77577_c;
    public final NonNullList<Ingredient> field_77574_d;
    private final ItemStack field_77575_e;

    /**
     * The group argument is dropped here, whereas the game keeps it to group recipes in the recipe
     * book.
     */
    public ShapedRecipes(String group, int width, int height, NonNullList<Ingredient> ingredients, ItemStack result) {
        this.field_77576_b = width;
        this.field_77577_c = height;
        this.field_77574_d = ingredients;
        this.field_77575_e = result;
    }

    @Override public ItemStack func_77571_b() { return field_77575_e; }
    @Override public NonNullList<Ingredient> func_192400_c() { return field_77574_d; }
    @Override public ItemStack func_77572_b(InventoryCrafting inv) { return field_77575_e.func_77946_l(); }

    @Override public boolean func_77569_a(InventoryCrafting inv, World world) {
        for (int x = 0; x <= inv.func_174922_i() - field_77576_b; x++)
            for (int y = 0; y <= inv.func_174923_h() - field_77577_c; y++)
                if (matches(inv, x, y, true) || matches(inv, x, y, false)) return true;
        return false;
    }

    private boolean matches(InventoryCrafting inv, int x0, int y0, boolean mirror) {
        for (int x = 0; x < inv.func_174922_i(); x++) {
            for (int y = 0; y < inv.func_174923_h(); y++) {
                int dx = x - x0, dy = y - y0;
                Ingredient ing = Ingredient.field_193370_a;
                if (dx >= 0 && dy >= 0 && dx < field_77576_b && dy < field_77577_c)
                    ing = field_77574_d.get((mirror ? field_77576_b - dx - 1 : dx) + dy * field_77576_b);
                if (!ing.apply(inv.func_70463_b(x, y))) return false;
            }
        }
        return true;
    }
}
