/*
 * Adds a horizontal front to GUI machine blocks. The block state holds one FACING property,
 * limited to the four horizontal directions. Placement points it at the player who placed the
 * block. Metadata stores it as the horizontal index and reads it back, so the facing survives
 * saving and reloading.
 */
package com.valledor.chunkminer.block;

import java.util.function.Supplier;

import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * A GUI machine whose front faces the player who placed it.
 */
public abstract class BlockFacingGuiMachine<T extends TileEntity> extends BlockGuiMachine<T> {

    /**
     * Limited to the horizontal plane, so UP and DOWN never occur and the value fits metadata 0 to
     * 3.
     */
    public static final PropertyDirection FACING = PropertyDirection.func_177712_a("facing", EnumFacing.Plane.HORIZONTAL);

    protected BlockFacingGuiMachine(String name, float hardness, float resistance, int harvestLevel,
                                    Class<T> tileClass, Supplier<? extends T> tile, int guiId) {
        super(name, hardness, resistance, harvestLevel, tileClass, tile, guiId);
        // NORTH is the default, so a state used before placement, or read from bad metadata, still
        // has a facing.
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.NORTH));
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, FACING);
    }

    @Override
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing,
                                     float hitX, float hitY, float hitZ, int meta,
                                     EntityLivingBase placer) {
        // Opposite of the placer's horizontal facing, so the front faces the player: a player
        // looking north places a block facing south.
        return func_176223_P().func_177226_a(FACING, placer.func_174811_aO().func_176734_d());
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // Horizontal index: south 0, west 1, north 2, east 3.
        return state.func_177229_b(FACING).func_176736_b();
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Inverse of the index above: meta 2 reads back as NORTH, so a facing saved as metadata
        // comes back unchanged.
        return func_176223_P().func_177226_a(FACING, EnumFacing.func_176731_b(meta));
    }
}
