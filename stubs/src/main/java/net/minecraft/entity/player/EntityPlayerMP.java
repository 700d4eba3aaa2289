// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.entity.player;

import java.util.UUID;

import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class EntityPlayerMP extends EntityPlayer implements IContainerListener {
    public final NetHandlerPlayServer field_71135_a = new NetHandlerPlayServer(this);
    public final net.minecraft.server.management.PlayerInteractionManager field_71134_c =
            new net.minecraft.server.management.PlayerInteractionManager(this);
    private final MinecraftServer server;
    private final int permissionLevel;

    public EntityPlayerMP(MinecraftServer server, WorldServer world, UUID id, String name, int permissionLevel) {
        super(world, id, name);
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    @Override public MinecraftServer func_184102_h() { return server; }
    public WorldServer func_71121_q() { return (WorldServer) field_70170_p; }
    @Override public boolean func_70003_b(int permLevel, String commandName) { return permLevel <= permissionLevel; }
    @Override public void func_145747_a(ITextComponent component) { field_71135_a.sentChat.add(component); }

    @Override public void func_71053_j() {
        field_71070_bA.func_75134_a(this);
        super.func_71053_j();
    }

    @Override public void func_71111_a(Container container, int slot, ItemStack stack) {}

    /** A window property goes to this player's client: its open container's updateProgressBar. */
    @Override public void func_71112_a(Container container, int varToUpdate, int newValue) {
        EntityPlayer client = FMLCommonHandler.instance().getClientPlayerEntity();
        if (client != null && client.func_110124_au().equals(func_110124_au()) && client.field_71070_bA != null)
            client.field_71070_bA.func_75137_b(varToUpdate, newValue);
    }
}
