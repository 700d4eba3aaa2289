/*
 * Client-to-server selection of a recipe for a refinery controller. Its wire format and handling
 * match the assembler packet: a packed position long followed by an index int. The position must
 * be within the 64.0 func_174818_b limit, and only a TileRefineryController at that position
 * receives the index.
 */
package com.valledor.chunkminer.network;

import com.valledor.chunkminer.tile.TileRefineryController;

import io.netty.buffer.ByteBuf;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketSelectRefineryRecipe implements IMessage {

    private BlockPos pos;
    /**
     * Not bounds-checked here, so an out-of-range value reaches setSelectedRecipeIndex unchanged.
     */
    private int recipeIndex;

    public PacketSelectRefineryRecipe() {}

    public PacketSelectRefineryRecipe(BlockPos pos, int recipeIndex) {
        this.pos = pos;
        this.recipeIndex = recipeIndex;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // The position is decoded with func_177969_a to match func_177986_g in toBytes.
        pos = BlockPos.func_177969_a(buf.readLong());
        recipeIndex = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeLong(pos.func_177986_g());
        buf.writeInt(recipeIndex);
    }

    public static class Handler implements IMessageHandler<PacketSelectRefineryRecipe, IMessage> {
        @Override
        public IMessage onMessage(PacketSelectRefineryRecipe message, MessageContext ctx) {
            FMLCommonHandler.instance().getWorldThread(ctx.netHandler).func_152344_a(() -> {
                World world = ctx.getServerHandler().field_147369_b.field_70170_p;
                // A position above the limit returns before the tile entity is fetched.
                if (ctx.getServerHandler().field_147369_b.func_174818_b(message.pos) > 64.0D) return;
                TileEntity te = world.func_175625_s(message.pos);
                // Any other tile entity, or none, leaves the request without effect or reply.
                if (te instanceof TileRefineryController) {
                    ((TileRefineryController) te).setSelectedRecipeIndex(message.recipeIndex);
                }
            });
            return null;
        }
    }
}
