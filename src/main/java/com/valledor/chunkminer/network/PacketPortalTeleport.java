/*
 * Carries a portal teleport request from client to server and acts on it there. The constructor
 * fills the target position, dimension and passcode; toBytes and fromBytes copy them in the same
 * order. The nested Handler rejects the request unless the player has a ContainerPortalController
 * open, the target portal exists, any passcode matches and the dimension is unchanged. Only then
 * does it move the player.
 */
package com.valledor.chunkminer.network;

import com.valledor.chunkminer.container.ContainerPortalController;
import com.valledor.chunkminer.data.PortalData;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketPortalTeleport implements IMessage {

    private BlockPos targetPos;
    private int targetDimension;
    private String passcode;

    /**
     * Needed by the network layer, which builds an empty message and then calls fromBytes.
     */
    public PacketPortalTeleport() {}

    public PacketPortalTeleport(BlockPos targetPos, int targetDimension, String passcode) {
        this.targetPos = targetPos;
        this.targetDimension = targetDimension;
        this.passcode = passcode;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        targetPos = new BlockPos(buf.readInt(), buf.readInt(), buf.readInt());
        targetDimension = buf.readInt();
        passcode = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // The three coordinate ints, the dimension and the string must stay in the order fromBytes
        // reads them, or every field after a change decodes wrongly.
        buf.writeInt(targetPos.func_177958_n());
        buf.writeInt(targetPos.func_177956_o());
        buf.writeInt(targetPos.func_177952_p());
        buf.writeInt(targetDimension);
        ByteBufUtils.writeUTF8String(buf, passcode);
    }

    public static class Handler implements IMessageHandler<PacketPortalTeleport, IMessage> {
        @Override
        public IMessage onMessage(PacketPortalTeleport message, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // All checks and the move run inside the submitted task, not on the calling thread.
            player.func_71121_q().func_152344_a(() -> {
                // Stale requests are dropped silently when the portal container is closed or no
                // longer usable.
                if (!(player.field_71070_bA instanceof ContainerPortalController) || !player.field_71070_bA.func_75145_c(player)) return;
                PortalData data = PortalData.get(player.field_70170_p);
                PortalData.PortalEntry target = data.getPortalAt(message.targetPos, message.targetDimension);
                if (target == null) {
                    player.func_145747_a(new TextComponentString("§cPortal no longer exists."));
                    return;
                }
                // Portals without a passcode skip the check, so any string sent is ignored.
                if (target.hasPasscode() && !target.checkPasscode(message.passcode)) {
                    player.func_145747_a(new TextComponentString("§cIncorrect passcode."));
                    return;
                }
                if (player.field_71093_bK != message.targetDimension) {
                    player.func_145747_a(new TextComponentString(
                        "§cThis portal can only teleport within the same dimension. " +
                        "Use a Mk2 Dimensional Portal for cross-dimension travel."));
                    return;
                }
                BlockPos tp = target.pos.func_177984_a();
                // Adding 0.5 centres the player on the block, e.g. x 10 becomes 10.5.
                player.func_70634_a(tp.func_177958_n() + 0.5, tp.func_177956_o(), tp.func_177952_p() + 0.5);
                player.func_145747_a(new TextComponentString("§aTeleported to §e" + target.name));
            });
            // Returning null sends no reply message.
            return null;
        }
    }
}
