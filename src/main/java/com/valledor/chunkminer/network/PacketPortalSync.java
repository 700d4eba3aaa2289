/*
 * Server-to-client snapshot of the known portals. The server builds it from PortalData entries and
 * keeps only the position, dimension, name, owner name and whether a passcode exists, so the
 * passcode itself is never written. On the client, fromBytes rebuilds the entries and the handler
 * gives the list to ClientPortalCache in a task scheduled with func_152344_a.
 */
package com.valledor.chunkminer.network;

import com.valledor.chunkminer.data.PortalData;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketPortalSync implements IMessage {

    /**
     * Created at declaration so that an instance made with the no-arg constructor for decoding
     * already has a list to fill.
     */
    private List<PortalSyncEntry> entries = new ArrayList<>();

    public PacketPortalSync() {}

    public PacketPortalSync(List<PortalData.PortalEntry> portals) {
        for (PortalData.PortalEntry p : portals) {
            entries.add(new PortalSyncEntry(p.pos, p.dimension, p.name, p.hasPasscode(), p.ownerName));
        }
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Cleared first so that a reused instance does not keep entries from an earlier read.
        entries.clear();
        // The count comes first. Each entry then takes three coordinate ints, a dimension int, a
        // name string, a locked boolean and an owner string, matching the order in toBytes.
        int count = buf.readInt();
        for (int i = 0; i < count; i++) {
            PortalSyncEntry entry = new PortalSyncEntry();
            entry.pos = new BlockPos(buf.readInt(), buf.readInt(), buf.readInt());
            entry.dimension = buf.readInt();
            entry.name = ByteBufUtils.readUTF8String(buf);
            entry.locked = buf.readBoolean();
            entry.ownerName = ByteBufUtils.readUTF8String(buf);
            entries.add(entry);
        }
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(entries.size());
        for (PortalSyncEntry entry : entries) {
            buf.writeInt(entry.pos.func_177958_n());
            buf.writeInt(entry.pos.func_177956_o());
            buf.writeInt(entry.pos.func_177952_p());
            buf.writeInt(entry.dimension);
            ByteBufUtils.writeUTF8String(buf, entry.name);
            buf.writeBoolean(entry.locked);
            ByteBufUtils.writeUTF8String(buf, entry.ownerName);
        }
    }

    /**
     * Returns the live list, not a copy, and the handler passes this same list object to the
     * cache.
     */
    public List<PortalSyncEntry> getEntries() { return entries; }

    /**
     * Public mutable fields let fromBytes fill an entry one field at a time after calling the
     * empty constructor.
     */
    public static class PortalSyncEntry {
        public BlockPos pos;
        public int dimension;
        public String name;
        public boolean locked;
        public String ownerName;

        public PortalSyncEntry() {}
        public PortalSyncEntry(BlockPos pos, int dim, String name, boolean locked, String ownerName) {
            this.pos = pos; this.dimension = dim; this.name = name; this.locked = locked; this.ownerName = ownerName;
        }
    }

    public static class Handler implements IMessageHandler<PacketPortalSync, IMessage> {
        @Override
        public IMessage onMessage(PacketPortalSync message, MessageContext ctx) {
            // The cache is replaced inside the scheduled task, and onMessage returns no reply.
            Minecraft.func_71410_x().func_152344_a(() ->
                ClientPortalCache.setPortals(message.getEntries()));
            return null;
        }
    }
}
