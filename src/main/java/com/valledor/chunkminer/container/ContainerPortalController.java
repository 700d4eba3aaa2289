package com.valledor.chunkminer.container;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.data.PortalData;
import com.valledor.chunkminer.network.PacketPortalSync;
import com.valledor.chunkminer.tile.TilePortalController;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;

/**
 * Container for the Portal Controller GUI (Mk1; the Mk2 ContainerDimensionalPortal extends it).
 * No slots.
 */
public class ContainerPortalController extends ContainerTile<TilePortalController> {

    public ContainerPortalController(InventoryPlayer playerInv, TilePortalController tile) {
        // No slots, so 0 is passed; the screen's data arrives by packet instead.
        super(tile, 0);

        // Sync portal data to client when GUI opens
        if (!playerInv.field_70458_d.field_70170_p.field_72995_K && playerInv.field_70458_d instanceof EntityPlayerMP) {
            PortalData data = PortalData.get(playerInv.field_70458_d.field_70170_p);
            ChunkMinerMod.NETWORK.sendTo(new PacketPortalSync(data.getPortals()), (EntityPlayerMP) playerInv.field_70458_d);
        }
    }
}
