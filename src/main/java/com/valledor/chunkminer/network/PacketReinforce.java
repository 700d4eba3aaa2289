/*
 * Server-to-client update of one reinforced block's hit points. The handler always stores the
 * value in ClientReinforcement, keyed by the packed position. When a client world and renderer
 * both exist, it also converts the hit points to a crack stage with ClientReinforcement.crackStage
 * and applies that stage to the block.
 */
package com.valledor.chunkminer.network;

import com.valledor.chunkminer.client.ClientReinforcement;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/** S→C: position + HP value of a reinforced block. */
public class PacketReinforce implements IMessage {

    private long pos;   // BlockPos.toLong()
    /**
     * Written after the position long, and read back in the same order.
     */
    private int  hp;

    public PacketReinforce() {}
    public PacketReinforce(long pos, int hp) { this.pos = pos; this.hp = hp; }

    @Override public void fromBytes(ByteBuf b) { pos = b.readLong(); hp = b.readInt(); }
    @Override public void toBytes(ByteBuf b)   { b.writeLong(pos);   b.writeInt(hp);  }

    public static class Handler implements IMessageHandler<PacketReinforce, IMessage> {
        @Override public IMessage onMessage(PacketReinforce m, MessageContext ctx) {
            Minecraft.func_71410_x().func_152344_a(() -> {
                Minecraft mc = Minecraft.func_71410_x();
                // The value is stored before the world check, so the cache is updated even when no
                // overlay can be drawn.
                ClientReinforcement.put(m.pos, m.hp);

                // Refresh the crack overlay on this block
                if (mc.field_71441_e != null && mc.field_71438_f != null) {
                    // The position's hashCode is used as the overlay id below, so every update for
                    // the same block reuses one id.
                    BlockPos bp = BlockPos.func_177969_a(m.pos);
                    int stage = ClientReinforcement.crackStage(m.hp);
                    // Vanilla crack: stage in [0,9], -1 to remove
                    mc.field_71438_f.func_180441_b(bp.hashCode(), bp, stage);
                }
            });
            return null;
        }
    }
}
