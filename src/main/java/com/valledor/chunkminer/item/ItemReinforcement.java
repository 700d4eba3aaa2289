/*
 * Defines a plain stackable item that registers itself under the name "reinforcement", joins
 * ChunkMinerMod.TAB and shows three fixed tooltip lines; its own code holds no reinforcing logic,
 * and the tooltip ignores the stack, world and flag.
 */
package com.valledor.chunkminer.item;

import com.valledor.chunkminer.ChunkMinerMod;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemReinforcement extends Item {

    /**
     * Passes 64 to func_77625_d, where the scanner, rifle and wrench pass 1.
     */
    public ItemReinforcement() {
        setRegistryName("reinforcement");
        func_77655_b("reinforcement");
        func_77637_a(ChunkMinerMod.TAB);
        func_77625_d(64);
    }

    @Override
    public void func_77624_a(ItemStack stack, @Nullable World world, List<String> tooltip, ITooltipFlag flag) {
        tooltip.add("Â§7Right-click any block to reinforce it.");
        tooltip.add("Â§8Survives ~5 explosions, 20x slower to mine.");
        tooltip.add("Â§8A reinforced block loses its right-click function.");
    }
}
