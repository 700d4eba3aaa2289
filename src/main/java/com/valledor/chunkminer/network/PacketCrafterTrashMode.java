/*
 * Asks the server to toggle trash mode on the crafter controller at a given position. The position
 * travels as one long, packed with func_177986_g and unpacked with func_177969_a. On the world
 * thread the handler drops the request when the player's func_174818_b value for that position
 * exceeds 64.0. Otherwise it toggles only when the tile entity there is a TileCrafterController.
 */
package com.valledor.chunkminer.network;

import com.valledor.chunkminer.tile.TileCrafterController;

import io.netty.buffer.ByteBuf;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketCrafterTrashMode implements IMessage {
    private BlockPos pos;

    public PacketCrafterTrashMode() {}

    public PacketCrafterTrashMode(BlockPos pos) {
        this.pos = pos;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        pos = BlockPos.func_177969_a(buf.readLong());
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // pos must be set before sending; the no-argument constructor leaves it null for fromBytes
        // to fill.
        buf.writeLong(pos.func_177986_g());
    }

    public static class Handler implements IMessageHandler<PacketCrafterTrashMode, IMessage> {
        @Override
        public IMessage onMessage(PacketCrafterTrashMode message, MessageContext ctx) {
            FMLCommonHandler.instance().getWorldThread(ctx.netHandler).func_152344_a(() -> {
                World world = ctx.getServerHandler().field_147369_b.field_70170_p;
                if (ctx.getServerHandler().field_147369_b.func_174818_b(message.pos) > 64.0D) return;
                TileEntity te = world.func_175625_s(message.pos);
                // Each message flips the state once, so two messages in a row cancel out; send
                // exactly one per intended toggle.
                if (te instanceof TileCrafterController) {
                    ((TileCrafterController) te).toggleTrashMode();
                }
            });
            return null;
        }
    }
}
