/*
 * Lets a client toggle the TileTurbineController at a chosen position. pos is the only field and
 * crosses the wire as one long. The Handler's task on the world thread ends early if func_175667_e
 * is false for pos or the player fails the 64.0 check. Otherwise it toggles the tile when it is a
 * turbine controller.
 */
package com.valledor.chunkminer.network;

import com.valledor.chunkminer.tile.TileTurbineController;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketToggleTurbine implements IMessage {
    private BlockPos pos;
    /**
     * Empty constructor for the receiver, which fills pos through fromBytes.
     */
    public PacketToggleTurbine(){}
    public PacketToggleTurbine(BlockPos pos){this.pos = pos;}
    @Override public void fromBytes(ByteBuf buf){pos = BlockPos.func_177969_a(buf.readLong());}
    @Override public void toBytes(ByteBuf buf){buf.writeLong(pos.func_177986_g());}
    public static class Handler implements IMessageHandler<PacketToggleTurbine, IMessage> {
        @Override
        public IMessage onMessage(PacketToggleTurbine message, MessageContext ctx) {
            FMLCommonHandler.instance().getWorldThread(ctx.netHandler).func_152344_a(() -> {
                EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
                World world = player.field_70170_p;
                if(!world.func_175667_e(message.pos) || player.func_174818_b(message.pos) > 64.0D) return;
                TileEntity tile = world.func_175625_s(message.pos);
                // Anything else at pos, including no tile, is left alone.
                if(tile instanceof TileTurbineController) ((TileTurbineController)tile).toggleActive();
            });
            return null;
        }
    }
}
