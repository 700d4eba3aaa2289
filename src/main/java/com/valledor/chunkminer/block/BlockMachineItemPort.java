package com.valledor.chunkminer.block;

import com.valledor.chunkminer.tile.TilePowerGenItemPort;

import net.minecraft.block.SoundType;

public class BlockMachineItemPort extends BlockTileMachine {
    public BlockMachineItemPort(String name) {
        super(name, 5.0F, 15.0F, 2, TilePowerGenItemPort::new);
        func_149672_a(SoundType.field_185852_e);
    }
}
