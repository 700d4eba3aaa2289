/*
 * Empty request asking the server to install the upgrade in the armor workstation's slot 1 into
 * the armor in slot 0. All inputs come from the player's open container, not from the message. On
 * the world thread the handler requires a ContainerArmorWorkstation, two non-empty stacks and an
 * ItemArmorUpgrade in slot 1. It then calls ItemVeiniteTechArmor.installUpgrade, and only when
 * that returns true does it empty slot 1 and call func_75142_b on the container.
 */
package com.valledor.chunkminer.network;

import com.valledor.chunkminer.armor.ArmorUpgrade;
import com.valledor.chunkminer.container.ContainerArmorWorkstation;
import com.valledor.chunkminer.item.ItemArmorUpgrade;
import com.valledor.chunkminer.item.ItemVeiniteTechArmor;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketInstallUpgrade implements IMessage {

	@Override
	public void fromBytes(ByteBuf buf) {
	}

	@Override
	public void toBytes(ByteBuf buf) {
	}

	public static class Handler implements IMessageHandler<PacketInstallUpgrade, IMessage> {
		@Override
		public IMessage onMessage(PacketInstallUpgrade message, MessageContext ctx) {
			EntityPlayerMP player = ctx.getServerHandler().field_147369_b;

			player.func_71121_q().func_152344_a(() -> {
				// Any other open container ends the request silently.
				if (!(player.field_71070_bA instanceof ContainerArmorWorkstation)) return;

				ContainerArmorWorkstation container = (ContainerArmorWorkstation) player.field_71070_bA;

				ItemStack armorStack = container.getWorkstationInv().func_70301_a(0);
				ItemStack upgradeStack = container.getWorkstationInv().func_70301_a(1);

				if (armorStack.func_190926_b() || upgradeStack.func_190926_b()) return;
				if (!(upgradeStack.func_77973_b() instanceof ItemArmorUpgrade)) return;

				ArmorUpgrade upgrade = ((ItemArmorUpgrade) upgradeStack.func_77973_b()).getUpgrade();

				// A false result leaves both slots as they were, so a rejected upgrade is not used
				// up.
				if (ItemVeiniteTechArmor.installUpgrade(armorStack, upgrade)) {
					// Consume the upgrade item
					container.getWorkstationInv().func_70299_a(1, ItemStack.field_190927_a);

					// Force container to refresh
					container.func_75142_b();
				}
			});
			return null;
		}
	}
}
