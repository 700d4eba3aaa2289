package com.valledor.chunkminer.block;

import com.valledor.chunkminer.tile.TilePowerGenEnergyPort;

import net.minecraft.block.SoundType;

public class BlockMachineEnergyPort extends BlockTileMachine {
    public BlockMachineEnergyPort(String name) {
        super(name, 5.0F, 15.0F, 2, TilePowerGenEnergyPort::new);
        func_149672_a(SoundType.field_185852_e);
    }
}
