/*
 * Controller block of the Grower multiblock with a CUBE layout. Its hint allows Fluid Ports to
 * stand in for frames, and it places the input port right, the output port left and the energy
 * port above.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.gui.ModGuiHandler;
import com.valledor.chunkminer.tile.TileGrowerController;

import net.minecraft.entity.player.EntityPlayer;

public class BlockGrowerController extends BlockMultiblockController<TileGrowerController> {

    public BlockGrowerController() {
        super("grower_controller", 10.0F, 1, TileGrowerController.class, TileGrowerController::new, ModGuiHandler.GROWER, "Grower", CUBE,
            "Grower Frames (or Fluid Ports), Input Port (your right as you face it), Output Port (your left), Energy Port (above).");
    }

    /**
     * Both hooks delegate to the tile, which holds formation state and does the auto-build.
     */
    @Override
    protected boolean isFormed(TileGrowerController controller) {
        return controller.isFormed();
    }

    @Override
    protected boolean tryAutoBuild(TileGrowerController controller, EntityPlayer player) {
        return controller.tryAutoBuild(player);
    }
}
