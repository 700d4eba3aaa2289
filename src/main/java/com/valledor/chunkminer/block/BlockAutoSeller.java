/*
 * Sets up the auto_seller block, whose state lives in a TileAutoSeller created for each placed
 * block. func_180633_a records the given EntityPlayer as the tile's owner, func_180639_a opens the
 * AUTO_SELLER screen through ModGuiHandler, and func_180663_b spills the tile's buffer into the
 * world before calling the superclass. The first two act only when the world's field_72995_K flag
 * is false. Each of the three handlers first checks that the tile at pos really is a
 * TileAutoSeller.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.gui.ModGuiHandler;
import com.valledor.chunkminer.tile.TileAutoSeller;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.items.IItemHandler;

public class BlockAutoSeller extends Block {

    public BlockAutoSeller() {
        super(Material.field_151573_f);
        setRegistryName("auto_seller");
        func_149663_c("auto_seller");
        func_149711_c(3.5f);
        func_149752_b(12.0f);
        setHarvestLevel("pickaxe", 1);
        func_149672_a(SoundType.field_185852_e);
        func_149715_a(0.4f);
        func_149647_a(ChunkMinerMod.TAB);
    }

    @Override
    public boolean hasTileEntity(IBlockState state) { return true; }

    @Nullable
    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileAutoSeller();
    }

    @Override
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
        // A placer that is not an EntityPlayer is ignored and no owner is recorded; the cast below
        // relies on this instanceof check.
        if (!world.field_72995_K && placer instanceof EntityPlayer) {
            TileEntity te = world.func_175625_s(pos);
            // A missing tile, or one of another type at pos, leaves the owner untouched.
            if (te instanceof TileAutoSeller) {
                ((TileAutoSeller) te).setOwner(placer.func_110124_au(), ((EntityPlayer) placer).func_70005_c_());
            }
        }
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state,
                                 EntityPlayer player, EnumHand hand, EnumFacing facing,
                                 float hx, float hy, float hz) {
        if (!world.field_72995_K) {
            TileEntity te = world.func_175625_s(pos);
            if (te instanceof TileAutoSeller) {
                player.openGui(ChunkMinerMod.instance, ModGuiHandler.AUTO_SELLER, world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
            }
        }
        // Returns true even when nothing was opened (flag set or wrong tile), so the interaction
        // counts as handled in every case.
        return true;
    }

    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileAutoSeller) {
            IItemHandler buf = ((TileAutoSeller) te).getBuffer();
            // Walks every slot of the buffer. Stacks for which func_190926_b is true are skipped,
            // and each remaining stack is handed to InventoryHelper at the block's coordinates.
            for (int i = 0; i < buf.getSlots(); i++) {
                ItemStack stack = buf.getStackInSlot(i);
                if (!stack.func_190926_b()) {
                    InventoryHelper.func_180173_a(
                            world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), stack);
                }
            }
        }
        // Runs last, so the tile is looked up and its buffer emptied before the superclass
        // handling takes over.
        super.func_180663_b(world, pos, state);
    }
}
