/*
 * Abstract base for rate-limiting blocks that have one horizontal facing property. Construction
 * goes through BlockTileMachine with hardness 3, resistance 10 and pickaxe level 1. Placement sets
 * the facing from the placer, and the facing is packed into metadata and read back from it.
 * Subclasses supply only the name and the tile supplier.
 */
package com.valledor.chunkminer.block;

import java.util.function.Supplier;

import net.minecraft.block.BlockHorizontal;
import net.minecraft.block.SoundType;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * A restrictor - rate-limited transfer, configured with the Wrench.
 * Its front faces the placer; TESRRestrictor draws the rate there.
 */
public abstract class BlockRestrictor extends BlockTileMachine {

    protected BlockRestrictor(String name, Supplier<? extends TileEntity> tile) {
        super(name, 3.0F, 10.0F, 1, tile);
        func_149672_a(SoundType.field_185852_e);
        // NORTH is the default until placement overrides it.
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(BlockHorizontal.field_185512_D, EnumFacing.NORTH));
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        // Facing is the only property, so the metadata carries nothing else.
        return new BlockStateContainer(this, BlockHorizontal.field_185512_D);
    }

    @Override
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing,
                                     float hitX, float hitY, float hitZ, int meta,
                                     EntityLivingBase placer) {
        // The facing comes from the placer's horizontal facing, converted; the clicked face and
        // the hit point are ignored.
        return func_176223_P().func_177226_a(BlockHorizontal.field_185512_D, placer.func_174811_aO().func_176734_d());
    }

    /**
     * This method and the one below must stay inverse, so that a facing saved as meta reads back
     * as the same facing.
     */
    @Override
    public int func_176201_c(IBlockState state) { return state.func_177229_b(BlockHorizontal.field_185512_D).func_176736_b(); }

    @Override
    public IBlockState func_176203_a(int meta) {
        return func_176223_P().func_177226_a(BlockHorizontal.field_185512_D, EnumFacing.func_176731_b(meta));
    }

    @Override
    public boolean func_149662_c(IBlockState state) { return false; }
}
