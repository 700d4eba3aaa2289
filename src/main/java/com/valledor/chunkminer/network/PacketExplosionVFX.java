/*
 * Carries an explosion effect's position, preset and scale to the client and spawns the effect
 * there through ExplosionVFXManager. Three doubles, a byte and a float are written and read in the
 * same order. The handler hands the spawn call as a lambda to func_152344_a on the client
 * instance, so onMessage does not call spawn directly and simply returns null.
 */
package com.valledor.chunkminer.network;

import com.valledor.chunkminer.client.ExplosionVFXManager;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketExplosionVFX implements IMessage {
    private double x, y, z;
    /**
     * A byte both in the field and on the wire, so it holds -128 to 127; what each value selects
     * is decided by ExplosionVFXManager.spawn.
     */
    private byte preset;
    /**
     * Passed through to spawn unchanged, with no range check on either side.
     */
    private float scale;

    public PacketExplosionVFX() {}
    public PacketExplosionVFX(double x, double y, double z, byte preset, float scale) {
        this.x = x; this.y = y; this.z = z;
        this.preset = preset;
        this.scale = scale;
    }

    @Override public void fromBytes(ByteBuf buf) {
        x = buf.readDouble(); y = buf.readDouble(); z = buf.readDouble();
        preset = buf.readByte();
        scale = buf.readFloat();
    }
    @Override public void toBytes(ByteBuf buf) {
        buf.writeDouble(x); buf.writeDouble(y); buf.writeDouble(z);
        buf.writeByte(preset);
        buf.writeFloat(scale);
    }

    public static class Handler implements IMessageHandler<PacketExplosionVFX, IMessage> {
        @Override
        public IMessage onMessage(PacketExplosionVFX m, MessageContext ctx) {
            Minecraft.func_71410_x().func_152344_a(() ->
                    ExplosionVFXManager.spawn(m.x, m.y, m.z, m.preset, m.scale));
            return null;
        }
    }
}
