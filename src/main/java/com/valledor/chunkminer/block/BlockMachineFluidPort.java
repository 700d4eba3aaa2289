package com.valledor.chunkminer.block;

import com.valledor.chunkminer.tile.TilePowerGenFluidPort;

import net.minecraft.block.SoundType;

public class BlockMachineFluidPort extends BlockTileMachine {
    public BlockMachineFluidPort(String name) {
        super(name, 5.0F, 15.0F, 2, TilePowerGenFluidPort::new);
        func_149672_a(SoundType.field_185852_e);
    }
}
