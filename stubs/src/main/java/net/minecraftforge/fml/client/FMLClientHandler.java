// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraftforge.fml.client;

import java.util.Collections;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.network.INetHandler;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.IThreadListener;
import net.minecraft.util.registry.IRegistry;
import net.minecraft.util.registry.RegistrySimple;
import net.minecraftforge.client.event.ModelBakeEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.IFMLSidedHandler;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * The client side FML hands GUIs, the client player and client-bound work to; the loader takes it as its
 * client handler. The stand-in loads no model files, so every block and item gets the missing model when baked.
 */
public class FMLClientHandler implements IFMLSidedHandler {
    private static final FMLClientHandler INSTANCE = new FMLClientHandler();
    private static final IBakedModel MISSING_MODEL = new IBakedModel() {
        // No quads here, so this model draws nothing; Minecraft's missing model is a textured
        // cube.
        @Override public List<BakedQuad> func_188616_a(IBlockState state, EnumFacing side, long rand) { return Collections.emptyList(); }
        @Override public boolean func_177555_b() { return true; }
        @Override public boolean func_177556_c() { return false; }
        @Override public boolean func_188618_c() { return false; }
        @Override public TextureAtlasSprite func_177554_e() { return Minecraft.func_71410_x().func_147117_R().func_110572_b("missingno"); }
        @Override public ItemOverrideList func_188617_f() { return ItemOverrideList.field_188022_a; }
    };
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

    /**
     * Models, then the block atlas, then the bake, as Minecraft does after pre-init: each block's normal variant and
     * each item's inventory model is baked (the missing model, no model files being loaded), then ModelBakeEvent.
     */
    @Override
    public void finishMinecraftLoading() {
        MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
        MinecraftForge.EVENT_BUS.post(new TextureStitchEvent.Pre(getClient().func_147117_R()));
        for (Block block : ForgeRegistries.BLOCKS) modelRegistry.func_82595_a(new ModelResourceLocation(block.getRegistryName(), "normal"), MISSING_MODEL);
        for (Item item : ForgeRegistries.ITEMS) modelRegistry.func_82595_a(new ModelResourceLocation(item.getRegistryName(), "inventory"), MISSING_MODEL);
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
