/*
 * Defines the controller block of the Research Server multiblock, which carries a
 * TileResearchServer and keeps a horizontal FACING in both its state and its metadata. On
 * right-click it either reports why the structure is not formed or opens the research server GUI.
 * Whether the structure is formed is decided by the tile through isFormed() and
 * getLastFailReason(); the block only reads those results.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.gui.ModGuiHandler;
import com.valledor.chunkminer.tile.TileResearchServer;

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
 * Research Server Block - 1x3x2 Controller
 * Right-click to open GUI when formed.
 */
public class BlockResearchServer extends Block {

    /**
     * Limited to horizontal facings, so the value fits in metadata through func_176201_c and
     * func_176203_a.
     */
    public static final PropertyDirection FACING = PropertyDirection.func_177712_a("facing", EnumFacing.Plane.HORIZONTAL);

    public BlockResearchServer() {
        super(Material.field_151573_f);
        setRegistryName("research_server");
        func_149663_c("research_server");
        func_149711_c(4.0F);
        func_149752_b(10.0F);
        setHarvestLevel("pickaxe", 1);
        func_149647_a(ChunkMinerMod.TAB);
        // The default state faces NORTH until placement sets another facing.
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.NORTH));
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, FACING);
    }

    @Override
    public IBlockState func_180642_a(World worldIn, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        // FACING is taken from the placer's func_174811_aO value passed through func_176734_d, so
        // placer must be non-null here.
        return this.func_176223_P().func_177226_a(FACING, placer.func_174811_aO().func_176734_d());
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // Meta is FACING's func_176736_b index, and func_176203_a below must map that index back
        // to the same facing, or the facing changes when the block is read back from meta.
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
        return new TileResearchServer();
    }

    @Override
    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // When field_72995_K is set, the click is accepted without reading the tile, so chat
        // messages and the GUI are handled only in the other case.
        if (worldIn.field_72995_K) {
            return true;
        }
        
        TileEntity te = worldIn.func_175625_s(pos);
        if (te instanceof TileResearchServer) {
            TileResearchServer server = (TileResearchServer) te;
            
            if (!server.isFormed()) {
                // When the structure is not formed, the fixed structure hint is always sent. The
                // tile's last fail reason follows in yellow only when it is non-null and
                // non-empty.
                playerIn.func_145747_a(new TextComponentString("§cResearch Server: Not Formed §7| Need 1x3x2 structure (5 Server Racks + 1 Controller at middle)"));
                String reason = server.getLastFailReason();
                if (reason != null && !reason.isEmpty()) {
                    playerIn.func_145747_a(new TextComponentString("§e" + reason));
                }
            } else {
                // When the structure is formed, this opens GUI id ModGuiHandler.RESEARCH_SERVER
                // and passes this block's x, y and z.
                playerIn.openGui(ChunkMinerMod.instance, ModGuiHandler.RESEARCH_SERVER, worldIn, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
            }
        }
        // Returns true even when no TileResearchServer is found at pos.
        return true;
    }
}
