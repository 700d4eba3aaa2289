/*
 * Moves a player from a formed portal controller to a registered target portal, which may be in
 * another dimension. The client sends the source position, the target position, the target
 * dimension and a passcode; each position goes as three ints rather than a packed long. On the
 * server the handler checks the player's value for the source position, the controller there and
 * whether it is formed. It looks up the target in PortalData, checks the passcode when the target
 * has one, records the destination, takes 100000 energy and moves the player one block above the
 * target. Every failed check except the first sends a chat message and stops.
 */
package com.valledor.chunkminer.network;

import com.valledor.chunkminer.data.PortalData;
import com.valledor.chunkminer.tile.TileDimensionalPortalController;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketDimensionalTeleport implements IMessage {
    private BlockPos sourcePos;
    private BlockPos targetPos;
    private int targetDimension;
    private String passcode;

    public PacketDimensionalTeleport() {}

    public PacketDimensionalTeleport(BlockPos sourcePos, BlockPos targetPos, int targetDimension, String passcode) {
        this.sourcePos = sourcePos;
        this.targetPos = targetPos;
        this.targetDimension = targetDimension;
        this.passcode = passcode;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // The read order must mirror toBytes: source x, y, z, then target x, y, z, then the
        // dimension, then the passcode.
        this.sourcePos = new BlockPos(buf.readInt(), buf.readInt(), buf.readInt());
        this.targetPos = new BlockPos(buf.readInt(), buf.readInt(), buf.readInt());
        this.targetDimension = buf.readInt();
        this.passcode = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(sourcePos.func_177958_n());
        buf.writeInt(sourcePos.func_177956_o());
        buf.writeInt(sourcePos.func_177952_p());
        buf.writeInt(targetPos.func_177958_n());
        buf.writeInt(targetPos.func_177956_o());
        buf.writeInt(targetPos.func_177952_p());
        buf.writeInt(targetDimension);
        // passcode is written as it is, with no empty-string fallback, so callers must supply a
        // non-null string.
        ByteBufUtils.writeUTF8String(buf, passcode);
    }

    public static class Handler implements IMessageHandler<PacketDimensionalTeleport, IMessage> {
        @Override
        public IMessage onMessage(PacketDimensionalTeleport message, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;

            player.func_71121_q().func_152344_a(() -> {
                BlockPos sourcePos = message.sourcePos;
                // A source position whose func_174818_b value exceeds 64.0 is dropped silently,
                // with no chat message.
                if (player.func_174818_b(sourcePos) > 64.0D) {
                    return;
                }

                // Find source portal controller
                TileEntity te = player.field_70170_p.func_175625_s(sourcePos);
                if (!(te instanceof TileDimensionalPortalController)) {
                    player.func_145747_a(new TextComponentString("\u00C2\u00A7cPortal controller not found."));
                    return;
                }

                TileDimensionalPortalController controller = (TileDimensionalPortalController) te;
                if (!controller.isFormed()) {
                    player.func_145747_a(new TextComponentString("\u00C2\u00A7cPortal is not formed."));
                    return;
                }

                // Find target portal
                PortalData portalData = PortalData.get(player.field_70170_p);
                // The lookup is keyed on both position and dimension, so the same coordinates in
                // two dimensions are different portals.
                PortalData.PortalEntry targetPortal = portalData.getPortalAt(message.targetPos, message.targetDimension);

                if (targetPortal == null) {
                    player.func_145747_a(new TextComponentString("\u00C2\u00A7cPortal no longer exists."));
                    return;
                }

                // Check passcode
                if (targetPortal.hasPasscode() && !targetPortal.checkPasscode(message.passcode)) {
                    player.func_145747_a(new TextComponentString("\u00C2\u00A7cIncorrect passcode."));
                    return;
                }

                // The destination is stored before the energy check, so the controller keeps this
                // target even if the energy check below fails.
                controller.setDestination(message.targetPos, message.targetDimension, targetPortal.name);

                // A flat cost per teleport, whatever the distance or dimension.
                int energyCost = 100000;
                // A false result ends the request with a message naming the cost, which reads
                // "Need 100000 RF."
                if (!controller.consumeEnergy(energyCost)) {
                    player.func_145747_a(new TextComponentString("\u00C2\u00A7cNot enough energy! Need " + energyCost + " RF."));
                    return;
                }

                // Teleport player one block above the target portal
                BlockPos destPos = targetPortal.pos.func_177984_a();

                // Only a dimension change goes through changeDimension; a same-dimension request
                // sets the position directly in the else branch.
                if (player.field_71093_bK != message.targetDimension) {
                    MinecraftServer server = player.func_184102_h();
                    WorldServer targetWorld = server.func_71218_a(message.targetDimension);
                    // A null world for that dimension id stops the teleport with a message before
                    // any move.
                    if (targetWorld == null) {
                        player.func_145747_a(new TextComponentString("\u00C2\u00A7cTarget dimension not available."));
                        return;
                    }
                    // Dimension change handling
                    player.changeDimension(message.targetDimension, (world, entity, yaw) -> {
                        // The lambda given to changeDimension places the entity itself. Adding 0.5
                        // to x and z centres it on the block, so destPos x 10, z -4 gives 10.5,
                        // -3.5.
                        entity.func_70634_a(destPos.func_177958_n() + 0.5, destPos.func_177956_o(), destPos.func_177952_p() + 0.5);
                    });
                }
                else {
                    player.func_70634_a(destPos.func_177958_n() + 0.5, destPos.func_177956_o(), destPos.func_177952_p() + 0.5);
                }
                // Sent after either kind of move, so both branches end with the same confirmation.
                player.func_145747_a(new TextComponentString("\u00C2\u00A7aTeleported to \u00C2\u00A7e" + targetPortal.name));
            });
            return null;
        }
    }
}
