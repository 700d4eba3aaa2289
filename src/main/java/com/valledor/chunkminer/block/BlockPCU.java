/*
 * PCU machine block whose break handling spills the tile's stored stacks into the world. It holds
 * back the slot 10 preview while a blank disk still sits in slot 9.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.gui.ModGuiHandler;
import com.valledor.chunkminer.tile.TilePCU;

import net.minecraft.block.state.IBlockState;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.items.IItemHandler;

public class BlockPCU extends BlockGuiMachine<TilePCU> {

    public BlockPCU() {
        super("pcu", 3.5f, 12.0f, 1, TilePCU.class, TilePCU::new, ModGuiHandler.PCU);
    }

    /**
     * Reads the tile and drops its stacks before calling the superclass, while the tile can still
     * be looked up at this position. A missing tile, or one of another type, drops nothing here.
     */
    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TilePCU) {
            IItemHandler inv = ((TilePCU) te).getInventory();
            // Slot 10 only previews the encoded disk while the blank disk still sits in slot 9
            int slots = inv.getStackInSlot(9).func_190926_b() ? inv.getSlots() : 10;
            // Example: with a blank disk in slot 9 the bound is 10, so slots 0 to 9 drop and slot
            // 10 is skipped. With slot 9 empty, the loop runs to the handler's full slot count.
            for (int i = 0; i < slots; i++) {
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
