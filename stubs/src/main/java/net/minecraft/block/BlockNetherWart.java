// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

/** Nether wart: age 0..3; fully grown it drops two to four warts. */
public class BlockNetherWart extends Block {
    public static final PropertyInteger field_176486_a = PropertyInteger.func_177719_a("age", 0, 3);

    public BlockNetherWart() { super(Material.field_151585_k); }

    @Override protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176486_a); }
    @Override public int func_176201_c(IBlockState state) { return state.func_177229_b(field_176486_a); }
    @Override public boolean func_149662_c(IBlockState state) { return false; }

    @Override public void getDrops(NonNullList<ItemStack> drops, IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        // Fortune is ignored here. Minecraft adds up to fortune extra warts to a fully grown crop.
        int count = state.func_177229_b(field_176486_a) >= 3 ? 2 + new java.util.Random().nextInt(3) : 1;
        drops.add(new ItemStack(Items.field_151075_bm, count));
    }
}
