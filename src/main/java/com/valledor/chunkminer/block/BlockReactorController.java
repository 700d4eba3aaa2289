/*
 * Defines the reactor controller block, a horizontally facing block that owns a
 * TileReactorController. On the server, sneaking on an unformed reactor calls tryAutoBuild and
 * reports the outcome. Otherwise an unformed reactor reports why it is not formed, and a formed
 * reactor opens the controller GUI. Facing is kept in metadata through a custom four-value mapping
 * that the two conversion methods must keep in step.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.gui.ModGuiHandler;
import com.valledor.chunkminer.tile.TileReactorController;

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
 * The Veinite Reactor controller block.
 * Right-click to open the reactor GUI. Shift+right-click to auto-build the multiblock.
 */
public class BlockReactorController extends Block {

    public static final PropertyDirection FACING = PropertyDirection.func_177712_a("facing", EnumFacing.Plane.HORIZONTAL);

    public BlockReactorController() {
        super(Material.field_151573_f);
        setRegistryName("reactor_controller");
        func_149663_c("reactor_controller");
        func_149711_c(5f);
        func_149752_b(15f);
        setHarvestLevel("pickaxe", 2);
        func_149647_a(ChunkMinerMod.TAB);
        // The default state faces north, matching meta 0 in the mapping below.
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.NORTH));
    }

    @Override
    public boolean hasTileEntity(IBlockState state) { return true; }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileReactorController();
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player,
                                    EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // The client returns true without acting so the click is consumed, and all messages and
        // GUIs are handled on the server.
        if (world.field_72995_K) return true;

        TileEntity te = world.func_175625_s(pos);
        if (!(te instanceof TileReactorController)) return true;

        TileReactorController controller = (TileReactorController) te;

        // Shift+right-click = auto-build
        if (player.func_70093_af() && !controller.isFormed()) {
            // This is reached only while sneaking on an unformed reactor. Sneaking on a formed one
            // skips this branch and falls through to the GUI below.
            boolean success = controller.tryAutoBuild(player);
            if (success) {
                player.func_145747_a(new TextComponentString("§aVeinite Reactor multiblock auto-built successfully!"));
            } else {
                player.func_145747_a(new TextComponentString("§cMissing blocks or obstructed positions. Check your inventory."));
            }
            // Returns whether or not the build succeeded, so even a successful build needs another
            // click to open the GUI.
            return true;
        }

        if (!controller.isFormed()) {
            String reason = controller.getLastFailReason();
            // A null or empty fail reason falls back to a generic description of the expected
            // 5x5x5 shape. The requirements line is sent in either case.
            if (reason != null && !reason.isEmpty()) {
                player.func_145747_a(new TextComponentString("§cReactor Not Formed: §e" + reason));
            } else {
                player.func_145747_a(new TextComponentString("§cReactor Not Formed. §eBuild a 5x5x5 hollow cube with the controller at the center of one face."));
            }
            player.func_145747_a(new TextComponentString("§7Requires: Veinite Core at center, at least 1 Energy Port, at least 1 Fuel Port."));
            return true;
        }

        // Open GUI
        player.openGui(ChunkMinerMod.instance, ModGuiHandler.REACTOR_CONTROLLER, world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
        return true;
    }

    /**
     * Turns the controller toward the placer by taking the opposite of the placer's horizontal
     * facing.
     */
    @Override
    public IBlockState getStateForPlacement(World world, BlockPos pos, EnumFacing facing,
                                            float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer, EnumHand hand) {
        return func_176223_P().func_177226_a(FACING, placer.func_174811_aO().func_176734_d());
    }

    /**
     * Maps meta 0 to 3 to north, south, west and east. Any other meta, such as 7, falls back to
     * north instead of failing.
     */
    @Override
    public IBlockState func_176203_a(int meta) {
        EnumFacing facing;
        switch (meta) {
            case 0: facing = EnumFacing.NORTH; break;
            case 1: facing = EnumFacing.SOUTH; break;
            case 2: facing = EnumFacing.WEST; break;
            case 3: facing = EnumFacing.EAST; break;
            default: facing = EnumFacing.NORTH; break;
        }
        return func_176223_P().func_177226_a(FACING, facing);
    }

    /**
     * This is the inverse of the meta mapping above: for example, EAST gives 3, which maps back to
     * EAST. FACING allows only horizontal faces, so the default branch cannot be reached.
     */
    @Override
    public int func_176201_c(IBlockState state) {
        EnumFacing facing = state.func_177229_b(FACING);
        switch (facing) {
            case NORTH: return 0;
            case SOUTH: return 1;
            case WEST: return 2;
            case EAST: return 3;
            default: return 0;
        }
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, FACING);
    }
}
