/*
 * Defines server rack blocks that each carry a tier. The tier is fixed per block instance and
 * copied into each new TileServerRack. On right-click the tier is used to look up capacity and to
 * label the chat message that reports the rack's stored energy. Facing is horizontal and kept in
 * metadata.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.tile.TileServerRack;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

/**
 * Server Rack Block
 * Energy storage; the tier selects the rack's capacity.
 */
public class BlockServerRack extends Block {

    public static final PropertyDirection FACING = PropertyDirection.func_177712_a("facing", EnumFacing.Plane.HORIZONTAL);

    /**
     * Set once per block instance; the no-argument constructor gives tier 1 under the name
     * server_rack.
     */
    private final int tier;

    public BlockServerRack() {
        this("server_rack", 1);
    }

    public BlockServerRack(String name, int tier) {
        super(Material.field_151573_f);
        this.tier = tier;
        setRegistryName(name);
        func_149663_c(name);
        func_149711_c(4.0F);
        func_149752_b(10.0F);
        setHarvestLevel("pickaxe", 1);
        func_149647_a(ChunkMinerMod.TAB);
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.NORTH));
    }

    public int getTier() {
        return tier;
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, FACING);
    }

    @Override
    public IBlockState func_180642_a(World worldIn, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        // FACING comes from the placer through func_174811_aO and func_176734_d, so placer must be
        // non-null.
        return this.func_176223_P().func_177226_a(FACING, placer.func_174811_aO().func_176734_d());
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // Meta holds FACING's func_176736_b index and func_176203_a maps it back, so the two must
        // stay matched.
        return state.func_177229_b(FACING).func_176736_b();
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        return this.func_176223_P().func_177226_a(FACING, EnumFacing.func_176731_b(meta));
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        TileServerRack te = new TileServerRack();
        // The tile is built without arguments, so it is given its tier here at creation.
        te.setTier(tier);
        return te;
    }

    /**
     * Formats an energy amount with a k or M suffix.
     */
    private static String formatEnergy(int value) {
        // Values are scaled and printed with one decimal place. For example, 1,500,000 gives 1.5M
        // and 2,500 gives 2.5k, while anything below 1,000, negatives included, is printed as it
        // is.
        if (value >= 1_000_000) return String.format("%.1fM", value / 1_000_000.0);
        if (value >= 1_000) return String.format("%.1fk", value / 1_000.0);
        return String.valueOf(value);
    }

    /**
     * Right-click to show energy level in chat.
     */
    @Override
    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // Nothing is read or sent when field_72995_K is set, but the click is still reported as
        // handled.
        if (worldIn.field_72995_K) return true;
        TileEntity te = worldIn.func_175625_s(pos);
        if (te instanceof TileServerRack) {
            TileServerRack rack = (TileServerRack) te;
            int energy = rack.getEnergyStored();
            // Capacity comes from this block's tier through the static lookup, while energy comes
            // from the tile.
            int capacity = TileServerRack.getCapacityForTier(tier);
            // Tier 1 gets no suffix; tier 3, for example, gives " Mk3".
            String tierLabel = tier > 1 ? " Mk" + tier : "";
            playerIn.func_145747_a(new TextComponentString(
                    "\u00A79Server Rack" + tierLabel
                    + " \u00A77| Energy: " + formatEnergy(energy) + " / " + formatEnergy(capacity) + " RF"
            ));
        }
        return true;
    }
}
