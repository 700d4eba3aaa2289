/*
 * Controller block of the Assembler multiblock. It gives the superclass its tile type, GUI id,
 * title, the CUBE shape and a hint naming the frames and the positions of the input, output and
 * energy ports.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.gui.ModGuiHandler;
import com.valledor.chunkminer.tile.TileAssemblerController;

import net.minecraft.entity.player.EntityPlayer;

public class BlockAssemblerController extends BlockMultiblockController<TileAssemblerController> {

    public BlockAssemblerController() {
        super("assembler_controller", 10.0F, 1, TileAssemblerController.class, TileAssemblerController::new, ModGuiHandler.ASSEMBLER, "Assembler", CUBE,
            "Assembler Frames, Input Port (your right as you face it), Output Port (your left), Energy Port (above).");
    }

    /**
     * Formation state and auto-building are owned by the controller tile; these hooks only
     * delegate to it.
     */
    @Override
    protected boolean isFormed(TileAssemblerController controller) {
        return controller.isFormed();
    }

    @Override
    protected boolean tryAutoBuild(TileAssemblerController controller, EntityPlayer player) {
        return controller.tryAutoBuild(player);
    }
}
