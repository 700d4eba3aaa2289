// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.client;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.BlockRendererDispatcher;
import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.SimpleReloadableResourceManager;
import net.minecraft.entity.Entity;
import net.minecraft.util.IThreadListener;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * The client singleton. Host hook: {@link #setUp(EntityPlayerSP, World)} sets the client player and world
 * (and clears the current screen); the loader calls it before the client side runs.
 */
public class Minecraft implements IThreadListener {
    private static final Minecraft INSTANCE = new Minecraft();

    public EntityPlayerSP field_71439_g;
    public World field_71441_e;
    public GuiScreen field_71462_r;
    public RayTraceResult field_71476_x;
    public int field_71443_c = 854;
    public int field_71440_d = 480;
    public final FontRenderer field_71466_p = new FontRenderer();
    public final RenderGlobal field_71438_f = new RenderGlobal();
    private Entity field_175622_Z;
    private final TextureManager field_71446_o = new TextureManager();
    private final TextureMap field_147128_au = new TextureMap();
    private final IResourceManager field_110451_am = new SimpleReloadableResourceManager();
    private final RenderItem field_175621_X = new RenderItem();
    private final RenderManager field_175616_W = new RenderManager(field_71446_o, field_175621_X);
    private final BlockRendererDispatcher field_175618_aM = new BlockRendererDispatcher();

    public static Minecraft func_71410_x() { return INSTANCE; }

    /** Host hook: the client player and world; the current screen and looked-at block are cleared. */
    public static void setUp(EntityPlayerSP player, World world) {
        INSTANCE.field_71439_g = player;
        INSTANCE.field_71441_e = world;
        INSTANCE.field_175622_Z = player;
        INSTANCE.field_71462_r = null;
        INSTANCE.field_71476_x = null;
    }

    /** displayGuiScreen: closes the old screen, then sizes and initialises the new one. */
    public void func_147108_a(GuiScreen screen) {
        GuiScreen old = this.field_71462_r;
        if (old != null && screen != old) old.func_146281_b();
        this.field_71462_r = screen;
        if (screen != null) {
            ScaledResolution sr = new ScaledResolution(this);
            screen.func_146280_a(this, sr.func_78326_a(), sr.func_78328_b());
        }
    }

    /** addScheduledTask: the stand-in runs on one thread, so the task runs now. */
    @Override
    public ListenableFuture<Object> func_152344_a(Runnable task) {
        task.run();
        return Futures.immediateFuture(null);
    }

    @Override
    public boolean func_152345_ab() { return true; }

    /**
     * runTick: ClientTickEvent around the tick, in which the open screen updates, each key press fires KeyInputEvent
     * and the client's player updates.
     */
    public void func_71407_l() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (field_71462_r != null) field_71462_r.func_73876_c();
        while (KeyBinding.pollKeyEvent()) MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
        if (field_71439_g != null) field_71439_g.func_70071_h_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /**
     * One frame: the block the player looks at within reach (EntityRenderer.getMouseOver), the world, then
     * RenderWorldLastEvent, then the game overlay and RenderGameOverlayEvent.Post.
     */
    public void func_71411_J() {
        if (field_71439_g != null) field_71476_x = field_71439_g.func_174822_a(field_71439_g.func_184812_l_() ? 5.0D : 4.5D, 1.0F);
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(field_71438_f, 1.0F));
        RenderGameOverlayEvent overlay = new RenderGameOverlayEvent(1.0F, new ScaledResolution(this));
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(overlay, RenderGameOverlayEvent.ElementType.ALL));
    }

    public boolean func_147113_T() { return false; }
    public Entity func_175606_aa() { return field_175622_Z; }
    public TextureManager func_110434_K() { return field_71446_o; }
    public TextureMap func_147117_R() { return field_147128_au; }
    public IResourceManager func_110442_L() { return field_110451_am; }
    public RenderItem func_175599_af() { return field_175621_X; }
    public RenderManager func_175598_ae() { return field_175616_W; }
    public BlockRendererDispatcher func_175602_ab() { return field_175618_aM; }
}
