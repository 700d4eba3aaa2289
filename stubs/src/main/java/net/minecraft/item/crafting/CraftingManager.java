// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.item.crafting;

import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public class CraftingManager {
    public static final IForgeRegistry<IRecipe> field_193380_a = ForgeRegistries.RECIPES;
}
