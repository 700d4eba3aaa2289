// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.entity.player;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.ChunkWatchEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class EntityPlayerMP extends EntityPlayer implements IContainerListener {
    public final NetHandlerPlayServer field_71135_a = new NetHandlerPlayServer(this);
    public final net.minecraft.server.management.PlayerInteractionManager field_71134_c =
            new net.minecraft.server.management.PlayerInteractionManager(this);
    private final MinecraftServer server;
    private final int permissionLevel;
    private final Set<ChunkPos> watchedChunks = new HashSet<>();
    private ChunkPos watchedCentre;
    private int watchedDimension;

    public EntityPlayerMP(MinecraftServer server, WorldServer world, UUID id, String name, int permissionLevel) {
        super(world, id, name);
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    @Override public MinecraftServer func_184102_h() { return server; }
    public WorldServer func_71121_q() { return (WorldServer) field_70170_p; }
    @Override public boolean func_70003_b(int permLevel, String commandName) { return permLevel <= permissionLevel; }
    @Override public void func_145747_a(ITextComponent component) { field_71135_a.sentChat.add(component); }

    /** Player tick, then what the server does for the player each tick: digging goes on, and chunks in view are sent. */
    @Override public void func_70071_h_() {
        super.func_70071_h_();
        field_71134_c.func_73075_a();
        watchChunks();
    }

    /**
     * The server's chunk map: each chunk within the view distance (10) that the player starts watching, after login,
     * on changing dimension or on moving into another chunk, is sent to it with ChunkWatchEvent.Watch.
     */
    private void watchChunks() {
        ChunkPos centre = new ChunkPos(func_180425_c());
        if (centre.equals(watchedCentre) && field_71093_bK == watchedDimension) return;
        if (field_71093_bK != watchedDimension) watchedChunks.clear();
        watchedCentre = centre;
        watchedDimension = field_71093_bK;
        Set<ChunkPos> inView = new HashSet<>();
        for (int dx = -10; dx <= 10; dx++)
            for (int dz = -10; dz <= 10; dz++) inView.add(new ChunkPos(centre.field_77276_a + dx, centre.field_77275_b + dz));
        for (ChunkPos chunk : inView) if (!watchedChunks.contains(chunk)) MinecraftForge.EVENT_BUS.post(new ChunkWatchEvent.Watch(chunk, this));
        watchedChunks.clear();
        watchedChunks.addAll(inView);
    }

    @Override public void func_71053_j() {
        field_71070_bA.func_75134_a(this);
        super.func_71053_j();
    }

    /** An effect the player gets goes to its client too, as the game's SPacketEntityEffect does. */
    @Override public void func_70690_d(net.minecraft.potion.PotionEffect effect) {
        super.func_70690_d(effect);
        EntityPlayer client = FMLCommonHandler.instance().getClientPlayerEntity();
        if (func_70660_b(effect.func_188419_a()) == effect && client != null && client != this && client.func_110124_au().equals(func_110124_au()))
            client.func_70690_d(new net.minecraft.potion.PotionEffect(effect));
    }

    /**
     * A slot's contents go to this player's client: its open container of the same kind puts the stack in the slot
     * (the stand-in has no window ids). Client and server share the player's inventory, so only a differing view changes.
     */
    @Override public void func_71111_a(Container container, int slot, ItemStack stack) {
        EntityPlayer client = FMLCommonHandler.instance().getClientPlayerEntity();
        if (client == null || client == this || !client.func_110124_au().equals(func_110124_au()) || client.field_71070_bA == null
                || client.field_71070_bA.getClass() != container.getClass()) return;
        if (!ItemStack.func_77989_b(client.field_71070_bA.func_75139_a(slot).func_75211_c(), stack))
            client.field_71070_bA.func_75141_a(slot, stack.func_77946_l());
    }

    /** A window property goes to this player's client: its open container's updateProgressBar. */
    @Override public void func_71112_a(Container container, int varToUpdate, int newValue) {
        EntityPlayer client = FMLCommonHandler.instance().getClientPlayerEntity();
        if (client != null && client.func_110124_au().equals(func_110124_au()) && client.field_71070_bA != null)
            client.field_71070_bA.func_75137_b(varToUpdate, newValue);
    }
}
