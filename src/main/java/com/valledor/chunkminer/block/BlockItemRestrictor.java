package com.valledor.chunkminer.block;

import com.valledor.chunkminer.tile.TileItemRestrictor;

/**
 * Item Restrictor - rate-limited transfer, configured with the Wrench.
 */
public class BlockItemRestrictor extends BlockRestrictor {

    public BlockItemRestrictor() {
        super("item_restrictor", TileItemRestrictor::new);
    }
}
