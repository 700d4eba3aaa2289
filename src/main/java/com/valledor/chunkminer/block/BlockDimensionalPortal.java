/*
 * Defines the portal surface block. It holds a tile entity that points at its controller. When a
 * server-side player touches it, it charges the controller's energy and then teleports that player
 * to the controller's stored destination. The contact handler goes from the surface's tile entity
 * to the controller position, then to the controller's tile entity for formed state, destination,
 * energy and target. Any step that fails stops the teleport. The block drops no item and gives no
 * pick result, so it only exists where other code places it.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.tile.TileDimensionalPortal;
import com.valledor.chunkminer.tile.TileDimensionalPortalController;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The active portal surface (like End Portal but dimension-aware).
 * Placed programmatically — not in creative inventory.
 */
public class BlockDimensionalPortal extends Block {

    public BlockDimensionalPortal() {
        super(Material.field_151567_E);
        setRegistryName("dimensional_portal");
        func_149663_c("dimensional_portal");
        func_149711_c(-1.0f);
        func_149752_b(6000000.0f);
        func_149672_a(SoundType.field_185853_f);
        func_149715_a(0.75f);
        // NOT added to creative tab — programmatic only
    }

    /**
     * Every surface block gets a TileDimensionalPortal, and the contact handler reads it to find
     * the controller that owns this surface.
     */
    @Override
    public boolean hasTileEntity(IBlockState state) { return true; }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileDimensionalPortal();
    }

    @Override
    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        return field_185506_k;
    }

    @Override
    public boolean func_149662_c(IBlockState state) { return false; }

    @Override
    public boolean func_149686_d(IBlockState state) { return false; }

    @SideOnly(Side.CLIENT)
    @Override
    public BlockRenderLayer func_180664_k() { return BlockRenderLayer.TRANSLUCENT; }

    @Override
    public int func_149745_a(Random random) { return 0; }

    @Override
    public ItemStack func_185473_a(World worldIn, BlockPos pos, IBlockState state) {
        return ItemStack.field_190927_a;
    }

    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        return null;
    }

    /**
     * Teleport entity on contact — like an End Portal.
     */
    @Override
    public void func_180634_a(World world, BlockPos pos, IBlockState state, Entity entity) {
        // Only the server acts, and only for server-side players. The cooldown is checked before
        // it is set, so a player standing in the block does not retrigger it each tick.
        if (world.field_72995_K) return;
        if (!(entity instanceof EntityPlayerMP)) return;
        if (entity.field_71088_bW > 0) return; // cooldown

        EntityPlayerMP player = (EntityPlayerMP) entity;
        // The cooldown is set before any controller check. A failed attempt (no controller,
        // unformed portal, too little energy) still blocks retries for 60 ticks, which is 3
        // seconds at the standard 20 ticks per second.
        entity.field_71088_bW = 60; // 3 second cooldown

        // Find the controller and get target
        TileEntity te = world.func_175625_s(pos);
        // The surface's own tile entity is the only link to the controller. A surface block
        // without one does nothing.
        if (!(te instanceof TileDimensionalPortal)) return;

        BlockPos controllerPos = ((TileDimensionalPortal) te).getControllerPos();
        TileEntity controllerTE = world.func_175625_s(controllerPos);
        if (!(controllerTE instanceof TileDimensionalPortalController)) return;

        TileDimensionalPortalController controller = (TileDimensionalPortalController) controllerTE;
        if (!controller.isFormed()) return;
        // A portal must be formed and have a destination before any energy is taken.
        if (!controller.hasDestination()) return;

        // Each trip costs a flat 100000. If consumeEnergy returns false, the player is told the
        // amount and the method stops before any movement.
        int cost = 100000;
        if (!controller.consumeEnergy(cost)) {
            player.func_145747_a(new TextComponentString("\u00c2\u00a7cNot enough energy! Need " + cost + " RF."));
            return;
        }

        BlockPos targetPos = controller.getTargetPos();
        int targetDim = controller.getTargetDimension();

        // Teleport 1 block above target
        BlockPos tp = targetPos.func_177984_a();

        // Comparing the player's current dimension with the target picks the path. For example, a
        // player in dimension 0 with target -1 goes through changeDimension, while equal ids just
        // move the player in place.
        if (player.field_71093_bK != targetDim) {
            // Cross-dimension teleport
            MinecraftServer server = player.func_184102_h();
            WorldServer targetWorld = server.func_71218_a(targetDim);
            // A null world from the server lookup ends the attempt with a message, after the
            // energy has already been consumed above.
            if (targetWorld == null) {
                player.func_145747_a(new TextComponentString("\u00c2\u00a7cTarget dimension not available."));
                return;
            }

            // The callback places the player at the centre of the block above the target. A target
            // of (10, 64, -3) gives tp (10, 65, -3), so the player lands at (10.5, 65, -2.5).
            player.changeDimension(targetDim, (exitWorld, teleported, yaw) -> {
                teleported.func_70634_a(tp.func_177958_n() + 0.5, tp.func_177956_o(), tp.func_177952_p() + 0.5);
            });
        } else {
            // Same dimension
            player.func_70634_a(tp.func_177958_n() + 0.5, tp.func_177956_o(), tp.func_177952_p() + 0.5);
        }

        // The success message names the controller's target and is sent after either path.
        player.func_145747_a(new TextComponentString(
                "\u00c2\u00a7aTeleported to \u00c2\u00a7e" + controller.getTargetName()));
    }
}
