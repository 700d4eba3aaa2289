// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockRotatedPillar extends Block {
    public static final PropertyEnum<EnumFacing.Axis> field_176298_M = PropertyEnum.func_177709_a("axis", EnumFacing.Axis.class);

    protected BlockRotatedPillar(Material material) {
        super(material);
        func_180632_j(func_176223_P().func_177226_a(field_176298_M, EnumFacing.Axis.Y));
    }

    @Override protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176298_M); }

    @Override public IBlockState func_176203_a(int meta) {
        return func_176223_P().func_177226_a(field_176298_M, EnumFacing.Axis.values()[(meta >> 2) == 1 ? 0 : (meta >> 2) == 2 ? 2 : 1]);
    }

    @Override public int func_176201_c(IBlockState state) {
        EnumFacing.Axis axis = state.func_177229_b(field_176298_M);
        return axis == EnumFacing.Axis.X ? 4 : axis == EnumFacing.Axis.Z ? 8 : 0;
    }

    @Override public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ,
                                               int meta, EntityLivingBase placer) {
        return func_176203_a(meta).func_177226_a(field_176298_M, facing.func_176740_k());
    }
}
