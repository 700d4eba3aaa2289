/*
 * Carries a position to the server so the TileReactorController there can be toggled, encoding and
 * decoding pos as one long. The Handler's world-thread task reads the player from
 * ctx.getServerHandler() for both the world and the 64.0 check. It returns when func_175667_e is
 * false or that check fails, and toggles only a reactor controller.
 */
package com.valledor.chunkminer.network;

import com.valledor.chunkminer.tile.TileReactorController;

import io.netty.buffer.ByteBuf;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketToggleReactor implements IMessage {
    private BlockPos pos;
    public PacketToggleReactor(){}
    public PacketToggleReactor(BlockPos pos){this.pos = pos;}
    @Override public void fromBytes(ByteBuf buf){pos = BlockPos.func_177969_a(buf.readLong());}
    @Override public void toBytes(ByteBuf buf){buf.writeLong(pos.func_177986_g());}
    public static class Handler implements IMessageHandler<PacketToggleReactor, IMessage>{
        @Override
        public IMessage onMessage(PacketToggleReactor message, MessageContext ctx){
            FMLCommonHandler.instance().getWorldThread(ctx.netHandler).func_152344_a(() -> {
                World world = ctx.getServerHandler().field_147369_b.field_70170_p;
                // func_175667_e comes first, so with || the player check and the tile lookup are
                // skipped when it is false.
                if(!world.func_175667_e(message.pos) || ctx.getServerHandler().field_147369_b.func_174818_b(message.pos) > 64.0D) return;
                TileEntity tile = world.func_175625_s(message.pos);
                if(tile instanceof TileReactorController){
                    ((TileReactorController)tile).toggleActive();
                }
            });
            return null;
        }
    }
}
