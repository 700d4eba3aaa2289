// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;

public class ContainerPlayer extends Container {
    public ContainerPlayer(InventoryPlayer playerInventory, EntityPlayer player) {
        for (int i = 0; i < 36; i++) func_75146_a(new Slot(playerInventory, i, 8 + (i % 9) * 18, i < 9 ? 142 : 84 + (i / 9 - 1) * 18));
    }

    @Override public boolean func_75145_c(EntityPlayer player) { return true; }
}
