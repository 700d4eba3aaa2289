/*
 * Plant grower machine block that, when broken, drops each non-empty stack in the tile's inventory
 * at the block position before the superclass break handling runs.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.gui.ModGuiHandler;
import com.valledor.chunkminer.tile.TilePlantGrower;

import net.minecraft.block.state.IBlockState;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.items.IItemHandler;

public class BlockPlantGrower extends BlockGuiMachine<TilePlantGrower> {

    public BlockPlantGrower() {
        super("plant_grower", 3.5f, 12.0f, 1, TilePlantGrower.class, TilePlantGrower::new, ModGuiHandler.PLANT_GROWER);
    }

    /**
     * The tile is looked up and emptied before the superclass call, while it can still be read at
     * this position. A missing tile, or one of another type, drops nothing here.
     */
    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TilePlantGrower) {
            IItemHandler inv = ((TilePlantGrower) te).getInventory();
            // Unlike the PCU, there is no preview slot to skip, so the loop runs up to the
            // handler's own slot count.
            for (int i = 0; i < inv.getSlots(); i++) {
                ItemStack stack = inv.getStackInSlot(i);
                if (!stack.func_190926_b()) {
                    InventoryHelper.func_180173_a(
                            world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), stack);
                }
            }
        }
        super.func_180663_b(world, pos, state);
    }
}
