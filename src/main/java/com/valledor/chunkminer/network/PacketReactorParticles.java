/*
 * Server-to-client cue that draws a few particles around a block. The position travels as a packed
 * long and the type as an int. On the client the handler places three particles at random offsets
 * around the block centre, using flame particles for type 0 and redstone particles for any other
 * value.
 */
package com.valledor.chunkminer.network;

import io.netty.buffer.ByteBuf;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketReactorParticles implements IMessage {

    private BlockPos pos;
    private int particleType; // 0 = flame, otherwise redstone particles

    public PacketReactorParticles() {}

    public PacketReactorParticles(BlockPos pos, int particleType) {
        this.pos = pos;
        this.particleType = particleType;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // The long is decoded with func_177969_a to match the func_177986_g encoding in toBytes,
        // so the two helpers must stay paired.
        pos = BlockPos.func_177969_a(buf.readLong());
        particleType = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeLong(pos.func_177986_g());
        buf.writeInt(particleType);
    }

    public static class Handler implements IMessageHandler<PacketReactorParticles, IMessage> {
        @Override
        public IMessage onMessage(PacketReactorParticles message, MessageContext ctx) {
            Minecraft.func_71410_x().func_152344_a(() -> {
                // Returns early when the client has no world, because the particles are spawned
                // through that world and it supplies the Random below.
                if (Minecraft.func_71410_x().field_71441_e == null) return;
                double x = message.pos.func_177958_n() + 0.5;
                double y = message.pos.func_177956_o() + 0.5;
                double z = message.pos.func_177952_p() + 0.5;
                Random rand = Minecraft.func_71410_x().field_71441_e.field_73012_v;
                // Each of the three particles gets its own offset. On each axis the offset is
                // (nextDouble - 0.5) * 1.5, which lies in [-0.75, 0.75); a draw of 0.9 gives an
                // offset of +0.6.
                for (int i = 0; i < 3; i++) {
                    double ox = (rand.nextDouble() - 0.5) * 1.5;
                    double oy = (rand.nextDouble() - 0.5) * 1.5;
                    double oz = (rand.nextDouble() - 0.5) * 1.5;
                    if (message.particleType == 0) {
                        Minecraft.func_71410_x().field_71441_e.func_175688_a(
                            EnumParticleTypes.FLAME, x + ox, y + oy, z + oz,
                            0, 0.02, 0);
                    } else {
                        // The last three arguments differ by type: 0, 0.02, 0 for flame and 0.8,
                        // 0.1, 0.1 for redstone.
                        Minecraft.func_71410_x().field_71441_e.func_175688_a(
                            EnumParticleTypes.REDSTONE, x + ox, y + oy, z + oz,
                            0.8, 0.1, 0.1);
                    }
                }
            });
            return null;
        }
    }
}
