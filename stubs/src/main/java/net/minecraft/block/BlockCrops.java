// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

/** A crop: age 0..7; when fully grown it drops one crop and one seed. */
public class BlockCrops extends Block {
    public static final PropertyInteger field_176488_a = PropertyInteger.func_177719_a("age", 0, 7);

    private final String seed;
    private final String crop;

    public BlockCrops(String seed, String crop) {
        super(Material.field_151585_k);
        this.seed = seed;
        this.crop = crop;
    }

    @Override protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176488_a); }
    protected int getMaxAge() { return 7; }
    @Override public IBlockState func_176203_a(int meta) { return func_176223_P().func_177226_a(field_176488_a, meta & 7); }
    @Override public int func_176201_c(IBlockState state) { return state.func_177229_b(field_176488_a); }
    @Override public boolean func_149662_c(IBlockState state) { return false; }

    /**
     * When fully grown, this stub gives one crop and exactly one seed and ignores fortune.
     * Minecraft instead rolls 3 + fortune chances for extra seeds.
     */
    @Override public void getDrops(NonNullList<ItemStack> drops, IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        if (state.func_177229_b(field_176488_a) >= getMaxAge()) drops.add(new ItemStack(Item.func_111206_d(crop)));
        drops.add(new ItemStack(Item.func_111206_d(seed)));
    }
}
