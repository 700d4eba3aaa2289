/*
 * Block that holds a TileWirelessNode, records who placed it and opens the WIRELESS_NODE screen
 * when clicked. The owner is written once, at placement, and only when a player places the block,
 * so nodes placed any other way keep whatever owner the tile entity starts with.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.gui.ModGuiHandler;
import com.valledor.chunkminer.tile.TileWirelessNode;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockWirelessNode extends Block {
    
    public BlockWirelessNode() {
        super(Material.field_151573_f);
        setRegistryName("wireless_transfer_node");
        func_149663_c("wireless_transfer_node");
        func_149711_c(3.5F);
        func_149752_b(12.0F);
        setHarvestLevel("pickaxe", 1);
        func_149672_a(SoundType.field_185852_e);
        func_149715_a(0.45F);
        func_149647_a(ChunkMinerMod.TAB);
    }
    
    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }
    
    @Nullable
    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileWirelessNode();
    }
    
    @Override
    public void func_180633_a(World world, BlockPos pos, IBlockState state,
                                EntityLivingBase placer, ItemStack stack) {
        // The owner is set on one side only and only for player placers; the player's two
        // identifying values go to setOwner together.
        if (!world.field_72995_K && placer instanceof EntityPlayer) {
            TileEntity te = world.func_175625_s(pos);
            if (te instanceof TileWirelessNode) {
                EntityPlayer p = (EntityPlayer) placer;
                ((TileWirelessNode) te).setOwner(p.func_110124_au(), p.func_70005_c_());
            }
        }
    }
    
    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state,
                                    EntityPlayer player, EnumHand hand, EnumFacing facing,
                                    float hitX, float hitY, float hitZ) {
        // The GUI opens only when the tile entity is a TileWirelessNode, and the block coordinates
        // tell the handler which node it is.
        if (!world.field_72995_K) {
            TileEntity te = world.func_175625_s(pos);
            if (te instanceof TileWirelessNode) {
                player.openGui(ChunkMinerMod.instance, ModGuiHandler.WIRELESS_NODE,
                    world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
            }
        }
        // True is returned on both sides, even without a node tile entity, so the click is always
        // consumed.
        return true;
    }
}
