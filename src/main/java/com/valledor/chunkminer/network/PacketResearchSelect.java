/*
 * Client-to-server request asking the research computer at a position to research the entry at an
 * index. The position travels as a packed long, followed by the index as an int. The handler runs
 * in a task on the connection's world thread and drops positions whose func_174818_b value from
 * the player is above 64.0. Otherwise it calls TileResearchComputer.tryResearch with the index and
 * the player, if that block holds one.
 */
package com.valledor.chunkminer.network;

import com.valledor.chunkminer.tile.TileResearchComputer;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Client → Server: research request for the Research Computer at the given position.
 * Attempts to research the entry with the given index.
 */
public class PacketResearchSelect implements IMessage {

    private BlockPos pos;
    /**
     * The index is not range-checked here, so any bounds handling is left to tryResearch.
     */
    private int researchIndex;

    public PacketResearchSelect() {}

    public PacketResearchSelect(BlockPos pos, int researchIndex) {
        this.pos = pos;
        this.researchIndex = researchIndex;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        pos = BlockPos.func_177969_a(buf.readLong());
        researchIndex = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeLong(pos.func_177986_g());
        buf.writeInt(researchIndex);
    }

    public static class Handler implements IMessageHandler<PacketResearchSelect, IMessage> {

        @Override
        public IMessage onMessage(PacketResearchSelect message, MessageContext ctx) {
            // Unlike the portal handlers, this task is scheduled through
            // FMLCommonHandler.getWorldThread for the connection, and the player is looked up
            // inside the task.
            FMLCommonHandler.instance().getWorldThread(ctx.netHandler).func_152344_a(() -> {
                EntityPlayer player = ctx.getServerHandler().field_147369_b;
                World world = player.field_70170_p;
                if (player.func_174818_b(message.pos) > 64.0D) return;

                // Any other tile entity, or none at the position, makes the request a no-op with
                // no reply.
                TileEntity te = world.func_175625_s(message.pos);
                if (te instanceof TileResearchComputer) {
                    ((TileResearchComputer) te).tryResearch(message.researchIndex, player);
                }
            });
            return null;
        }
    }
}
