/*
 * Controller block of the Chemical Factory. In place of the CUBE shape constant it passes a
 * free-text layout description of a solid 3x3x3 cube, with the controller at the center of one
 * face, along with a parts count. It also overrides getLastFailReason so the superclass can read
 * the tile's failure text.
 */
package com.valledor.chunkminer.block;

import com.valledor.chunkminer.gui.ModGuiHandler;
import com.valledor.chunkminer.tile.TileChemicalFactoryController;

import net.minecraft.entity.player.EntityPlayer;

public class BlockChemicalFactoryController extends BlockMultiblockController<TileChemicalFactoryController> {

    public BlockChemicalFactoryController() {
        super("chemical_factory_controller", 15.0F, 2, TileChemicalFactoryController.class, TileChemicalFactoryController::new,
            ModGuiHandler.CHEMICAL_FACTORY, "Chemical Factory",
            "Build a solid 3x3x3 cube with the controller at the center of one face.",
            "26 Chemical Factory Casings.");
    }

    @Override
    protected boolean isFormed(TileChemicalFactoryController controller) {
        return controller.isFormed();
    }

    @Override
    protected boolean tryAutoBuild(TileChemicalFactoryController controller, EntityPlayer player) {
        return controller.tryAutoBuild(player);
    }

    /**
     * Returns whatever failure text the tile last stored; what it holds and when it is cleared is
     * decided by the tile.
     */
    @Override
    protected String getLastFailReason(TileChemicalFactoryController controller) {
        return controller.getLastFailReason();
    }
}
