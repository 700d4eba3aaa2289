/*
 * Controller block of the Alloy Smelter multiblock, registered as smelter_controller. It passes
 * the superclass its tile type, GUI id, title, the CUBE shape and a hint that puts the input and
 * output ports beside the controller and the energy port above it.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.gui.ModGuiHandler;
import com.valledor.chunkminer.tile.TileAlloySmelterController;

import net.minecraft.entity.player.EntityPlayer;

public class BlockAlloySmelterController extends BlockMultiblockController<TileAlloySmelterController> {

    public BlockAlloySmelterController() {
        super("smelter_controller", 10.0F, 1, TileAlloySmelterController.class, TileAlloySmelterController::new,
            ModGuiHandler.ALLOY_SMELTER, "Alloy Smelter", CUBE,
            "Smelter Frames, Input Port (your right as you face it), Output Port (your left), Energy Port (above).");
    }

    /**
     * Both hooks forward straight to the controller tile, which holds formation state and does the
     * auto-build for the player.
     */
    @Override
    protected boolean isFormed(TileAlloySmelterController controller) {
        return controller.isFormed();
    }

    @Override
    protected boolean tryAutoBuild(TileAlloySmelterController controller, EntityPlayer player) {
        return controller.tryAutoBuild(player);
    }
}
