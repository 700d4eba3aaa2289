/*
 * Defines a shop block that records who placed it. The owner, a creative-mode player, or anyone
 * while no owner is set opens the owner GUI, and everyone else gets the buying GUI. Non-owners are
 * refused when they try to break it. Each handler looks up the TilePlayerShop at its position and
 * does nothing if a different tile is there. When the block is broken, every non-empty stack in
 * the shop's stock handler is dropped into the world before the base class handles removal.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.gui.ModGuiHandler;
import com.valledor.chunkminer.tile.TilePlayerShop;

import java.util.UUID;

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
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.items.IItemHandler;

public class BlockPlayerShop extends Block {
    public BlockPlayerShop() {
        super(Material.field_151573_f);
        setRegistryName("player_shop");
        func_149663_c("player_shop");
        func_149711_c(3.5f);
        func_149752_b(12f);
        setHarvestLevel("pickaxe", 1);
        func_149672_a(SoundType.field_185852_e);
        func_149715_a(0.4f);
        func_149647_a(ChunkMinerMod.TAB);
    }

    @Override
    public boolean hasTileEntity(IBlockState state) { return true; }

    @Nullable
    @Override
    public TileEntity createTileEntity(World world, IBlockState state) { return new TilePlayerShop(); }

    /**
     * Runs only on the server and only when a player places the block, so a shop placed any other
     * way stays ownerless and anyone can open its owner GUI.
     */
    @Override
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
        if (!world.field_72995_K && placer instanceof EntityPlayer) {
            TileEntity te = world.func_175625_s(pos);
            if (te instanceof TilePlayerShop)
                ((TilePlayerShop) te).setOwner(placer.func_110124_au(), ((EntityPlayer) placer).func_70005_c_());
        }
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand,
                                    EnumFacing facing, float hitX, float hitY, float hitZ) {
        if (!world.field_72995_K) {
            TileEntity te = world.func_175625_s(pos);
            if (te instanceof TilePlayerShop) {
                TilePlayerShop shop = (TilePlayerShop) te;
                UUID owner = shop.getOwner();
                // A null owner counts as the owner so that an unclaimed shop can still be managed.
                // For example, a survival player whose UUID differs from a set owner gets
                // PLAYER_SHOP_BUY.
                boolean isOwner = owner == null || owner.equals(player.func_110124_au()) || player.field_71075_bZ.field_75098_d;
                int guiId = isOwner ? ModGuiHandler.PLAYER_SHOP : ModGuiHandler.PLAYER_SHOP_BUY;
                player.openGui(ChunkMinerMod.instance, guiId, world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
            }
        }
        // Returns true on both sides, so the click is consumed even when no GUI opens, such as on
        // the client or when the tile is missing.
        return true;
    }

    @Override
    public boolean removedByPlayer(IBlockState state, World world, BlockPos pos, EntityPlayer player, boolean willHarvest) {
        if (!world.field_72995_K) {
            TileEntity te = world.func_175625_s(pos);
            if (te instanceof TilePlayerShop) {
                UUID owner = ((TilePlayerShop) te).getOwner();
                if (owner != null && !owner.equals(player.func_110124_au()) && !player.field_71075_bZ.field_75098_d) {
                    player.func_145747_a(new TextComponentString("\u00a7cThis shop belongs to " + ((TilePlayerShop) te).getOwnerName() + "."));
                    // Returning false keeps the block in the world. Owners and creative-mode
                    // players fall through to normal removal.
                    return false;
                }
            }
        }
        return super.removedByPlayer(state, world, pos, player, willHarvest);
    }

    /**
     * The stock is read before the superclass call, while the tile is still present. Slots 0 to
     * getSlots()-1 are scanned and empty stacks are skipped.
     */
    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TilePlayerShop) {
            IItemHandler stock = ((TilePlayerShop) te).getStock();
            for (int i = 0; i < stock.getSlots(); i++) {
                ItemStack s = stock.getStackInSlot(i);
                if (!s.func_190926_b())
                    InventoryHelper.func_180173_a(world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), s);
            }
        }
        super.func_180663_b(world, pos, state);
    }
}
