package com.valledor.chunkminer.network;

import com.valledor.chunkminer.armor.ArmorUpgrade;
import com.valledor.chunkminer.container.ContainerArmorWorkstation;
import com.valledor.chunkminer.init.ModItems;
import com.valledor.chunkminer.item.ItemArmorUpgrade;
import com.valledor.chunkminer.item.ItemVeiniteTechArmor;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Client → Server: "Remove the specified upgrade from the armor in slot 0."
 *
 * Strict validation:
 *  1) Player must have a valid ContainerArmorWorkstation open.
 *  2) Slot 0 must NOT be empty (armor present).
 *  3) Slot 1 must be EMPTY (upgrade returned to input, not dropped).
 *  4) The upgrade must actually be installed.
 *  5) On success: upgrade NBT removed, upgrade item returned to Slot 1.
 */
public class PacketRemoveUpgrade implements IMessage {

    /**
     * Raw id sent by the client, resolved with ArmorUpgrade.getById on the server.
     */
    private String upgradeId;

    public PacketRemoveUpgrade() {}

    public PacketRemoveUpgrade(String upgradeId) {
        this.upgradeId = upgradeId;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        upgradeId = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, upgradeId);
    }

    // ─── Handler ────────────────────────────────────────────────────────────

    public static class Handler implements IMessageHandler<PacketRemoveUpgrade, IMessage> {

        @Override
        public IMessage onMessage(PacketRemoveUpgrade message, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // Every check reads the server-side container. Only the upgrade id comes from the
            // client.
            player.func_71121_q().func_152344_a(() -> {

                // 1) Validate open container
                if (!(player.field_71070_bA instanceof ContainerArmorWorkstation)) return;
                ContainerArmorWorkstation container = (ContainerArmorWorkstation) player.field_71070_bA;

                // 2) Slot 0 must NOT be empty (armor present)
                ItemStack armorStack = container.getWorkstationInv().func_70301_a(0);
                if (armorStack.func_190926_b()) return;

                // 3) Resolve upgrade
                ArmorUpgrade upgrade = ArmorUpgrade.getById(message.upgradeId);
                // Unknown ids are dropped before any slot is examined further.
                if (upgrade == null) return;

                // 4) Slot 1 must be EMPTY (strict — upgrade returns to input only)
                ItemStack upgradeSlot = container.getWorkstationInv().func_70301_a(1);
                // Slot 1 is checked before the NBT is touched, so the returned item can never
                // overwrite whatever sits in slot 1.
                if (!upgradeSlot.func_190926_b()) return;

                // 5) Remove upgrade from armor NBT
                if (ItemVeiniteTechArmor.removeUpgrade(armorStack, upgrade)) {
                    // Return the physical upgrade item back to Slot 1
                    ItemArmorUpgrade upgradeItem = ModItems.getUpgradeItem(upgrade);
                    // This is reached only when removeUpgrade returned true. Otherwise nothing is
                    // changed or synced.
                    if (upgradeItem != null) {
                        // One item is returned. The slot was confirmed empty above.
                        container.getWorkstationInv().func_70299_a(1, new ItemStack(upgradeItem));
                    }
                    // Sync container changes to the client
                    container.func_75142_b();
                }
            });
            return null;
        }
    }
}
