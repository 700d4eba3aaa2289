/*
 * Defines a horizontally facing portal controller block backed by a TilePortalController.
 * Right-clicks are handled only on the server, and the checks run in order. If the player holds an
 * ItemPortalLinker, the config GUI opens for the owner or when no owner is set. Otherwise an
 * unnamed portal prints a hint, and a named portal opens the controller GUI. Facing is stored in
 * metadata so it survives saving, and breaking the block unregisters the portal before the
 * superclass runs.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.gui.ModGuiHandler;
import com.valledor.chunkminer.item.ItemPortalLinker;
import com.valledor.chunkminer.tile.TilePortalController;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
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
 * The Portal Controller block.
 * Right-click with a Portal Linker to configure it; otherwise opens the portal GUI once configured.
 */
public class BlockPortalController extends Block {

    public static final PropertyDirection FACING = PropertyDirection.func_177712_a("facing", EnumFacing.Plane.HORIZONTAL);

    public BlockPortalController() {
        super(Material.field_151573_f);
        setRegistryName("portal_controller");
        func_149663_c("portal_controller");
        func_149711_c(5f);
        func_149752_b(15f);
        setHarvestLevel("pickaxe", 2);
        func_149672_a(SoundType.field_185852_e);
        func_149647_a(ChunkMinerMod.TAB);
        // The default state faces north, and placement replaces it with the direction that faces
        // the placer.
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.NORTH));
        func_149715_a(0.5f);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, FACING);
    }

    /**
     * Turns the block back toward the placer by taking the opposite of the placer's horizontal
     * facing, so a player looking north places a south-facing controller.
     */
    @Override
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing,
                                            float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        return func_176223_P().func_177226_a(FACING, placer.func_174811_aO().func_176734_d());
    }

    /**
     * Stores the facing as its horizontal index, one of four values from 0 to 3. The next method
     * maps that index back, so each facing round-trips through metadata.
     */
    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(FACING).func_176736_b();
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        return func_176223_P().func_177226_a(FACING, EnumFacing.func_176731_b(meta));
    }

    @Override
    public boolean hasTileEntity(IBlockState state) { return true; }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TilePortalController();
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        if (world.field_72995_K) return true;

        TileEntity te = world.func_175625_s(pos);
        if (!(te instanceof TilePortalController)) return true;

        TilePortalController tile = (TilePortalController) te;

        // The linker check comes before the name check so that an unconfigured portal can still be
        // configured. Unlike the shop block there is no creative-mode bypass: only a null owner or
        // a matching UUID opens the config GUI.
        if (player.func_184586_b(hand).func_77973_b() instanceof ItemPortalLinker) {
            if (tile.getOwnerUUID() != null && !tile.getOwnerUUID().equals(player.func_110124_au())) {
                player.func_145747_a(new TextComponentString("§cOnly the portal owner can configure this portal."));
            } else {
                player.openGui(ChunkMinerMod.instance, ModGuiHandler.PORTAL_CONFIG, world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
            }
            return true;
        }

        // An empty portal name marks the controller as unconfigured, so the controller GUI opens
        // only once a name has been set.
        if (tile.getPortalName().isEmpty()) {
            player.func_145747_a(new TextComponentString("§eUse a Portal Linker to configure this portal first."));
            return true;
        }

        // Open the portal GUI (server side, id=17)
        player.openGui(ChunkMinerMod.instance, ModGuiHandler.PORTAL_CONTROLLER, world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
        return true;
    }

    /**
     * Unregisters while the tile still exists, before the superclass call.
     */
    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TilePortalController) {
            // Unregister on break
            ((TilePortalController) te).unregisterPortal();
        }
        super.func_180663_b(world, pos, state);
    }
}
