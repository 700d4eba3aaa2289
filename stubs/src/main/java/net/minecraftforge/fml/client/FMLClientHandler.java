// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraftforge.fml.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.INetHandler;
import net.minecraft.util.IThreadListener;
import net.minecraft.util.registry.IRegistry;
import net.minecraft.util.registry.RegistrySimple;
import net.minecraftforge.client.event.ModelBakeEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.IFMLSidedHandler;

/**
 * The client side FML hands GUIs, the client player and client-bound work to; the loader takes it as its
 * client handler. The stand-in loads no model files, so the baked model registry starts empty.
 */
public class FMLClientHandler implements IFMLSidedHandler {
    private static final FMLClientHandler INSTANCE = new FMLClientHandler();
    private final IRegistry<ModelResourceLocation, IBakedModel> modelRegistry = new RegistrySimple<>();

    public static FMLClientHandler instance() { return INSTANCE; }

    public Minecraft getClient() { return Minecraft.func_71410_x(); }

    /** Host hook: the baked models as ModelBakeEvent left them. */
    public IRegistry<ModelResourceLocation, IBakedModel> getModelRegistry() { return modelRegistry; }

    /**
     * Host hook: the client joins as this server player. The client gets a view of the player's world and its own
     * EntityPlayerSP with the same id, name, position and angles, sharing the player's inventory (effects it gets from then on are sent to the client player).
     */
    public void joinAs(EntityPlayerMP player) {
        WorldClient world = new WorldClient(player.field_70170_p);
        EntityPlayerSP self = new EntityPlayerSP(world, player.func_110124_au(), player.func_70005_c_());
        self.field_71071_by = player.field_71071_by;
        self.func_70012_b(player.field_70165_t, player.field_70163_u, player.field_70161_v, player.field_70177_z, player.field_70125_A);
        Minecraft.setUp(self, world);
    }

    /** Models, then the block atlas, then the bake, as Minecraft does after pre-init. */
    @Override
    public void finishMinecraftLoading() {
        MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
        MinecraftForge.EVENT_BUS.post(new TextureStitchEvent.Pre(getClient().func_147117_R()));
        MinecraftForge.EVENT_BUS.post(new ModelBakeEvent(modelRegistry));
    }

    @Override
    public void showGuiScreen(Object clientGuiElement) {
        getClient().func_147108_a((GuiScreen) clientGuiElement);
    }

    @Override
    public EntityPlayer getClientPlayerEntity() { return getClient().field_71439_g; }

    @Override
    public IThreadListener getWorldThread(INetHandler net) { return getClient(); }
}
