// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.entity.player;

import java.util.UUID;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.CooldownTracker;
import net.minecraft.util.FoodStats;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.relauncher.Side;

public abstract class EntityPlayer extends EntityLivingBase {
    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    public final PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    public final Container field_71069_bz;
    public Container field_71070_bA;
    private final String name;
    private final FoodStats foodStats = new FoodStats();
    private final CooldownTracker cooldownTracker = new CooldownTracker();

    public EntityPlayer(World world, UUID id, String name) {
        super(world);
        this.field_96093_i = id;
        this.name = name;
        this.field_71069_bz = new ContainerPlayer(field_71071_by, this);
        this.field_71070_bA = field_71069_bz;
    }

    @Override public String func_70005_c_() { return name; }
    public FoodStats func_71024_bL() { return foodStats; }
    public CooldownTracker func_184811_cZ() { return cooldownTracker; }
    public boolean func_184812_l_() { return field_71075_bZ.field_75098_d; }
    /**
     * Always false here; the game reports true in spectator mode.
     */
    public boolean func_175149_v() { return false; }
    public void func_71016_p() {}
    /**
     * The actionBar flag is ignored and the message always goes to chat; in the game true shows it
     * above the hotbar.
     */
    public void func_146105_b(ITextComponent component, boolean actionBar) { func_145747_a(component); }
    public void func_71053_j() { field_71070_bA = field_71069_bz; }

    @Override public ItemStack func_184582_a(EntityEquipmentSlot slot) {
        switch (slot) {
            case MAINHAND: return field_71071_by.func_70448_g();
            case OFFHAND: return field_71071_by.field_184439_c.get(0);
            default: return field_71071_by.field_70460_b.get(slot.func_188454_b());
        }
    }

    @Override public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND: field_71071_by.field_70462_a.set(field_71071_by.field_70461_c, stack); break;
            case OFFHAND: field_71071_by.field_184439_c.set(0, stack); break;
            default: field_71071_by.field_70460_b.set(slot.func_188454_b(), stack);
        }
    }

    /** Right-click on an entity: the held item's interaction with a living entity. */
    public net.minecraft.util.EnumActionResult func_190775_a(net.minecraft.entity.Entity entity, net.minecraft.util.EnumHand hand) {
        ItemStack stack = func_184586_b(hand);
        if (entity instanceof EntityLivingBase && !stack.func_190926_b()
                && stack.func_77973_b().func_111207_a(stack, this, (EntityLivingBase) entity, hand)) return net.minecraft.util.EnumActionResult.SUCCESS;
        return net.minecraft.util.EnumActionResult.PASS;
    }

    /**
     * attackTargetEntityWithCurrentItem: 1 + the held sword's damage; a vanilla critical hit (falling, off the ground, not
     * blind, at a living target) is offered to Forge's CriticalHitEvent, whose result decides it, as ForgeHooks.getCriticalHit does.
     */
    public void func_71059_n(net.minecraft.entity.Entity target) {
        ItemStack held = func_184614_ca();
        // Only 1 plus the sword's damage here; the game adds enchantments, scales by the attack
        // cooldown, applies knockback and sweeping, and posts AttackEntityEvent first.
        float damage = 1.0F + (held.func_77973_b() instanceof net.minecraft.item.ItemSword ? ((net.minecraft.item.ItemSword) held.func_77973_b()).func_150931_i() : 0.0F);
        boolean vanillaCrit = field_70143_R > 0.0F && !field_70122_E && !func_70644_a(net.minecraft.init.MobEffects.field_76440_q) && target instanceof EntityLivingBase;
        net.minecraftforge.event.entity.player.CriticalHitEvent hit = new net.minecraftforge.event.entity.player.CriticalHitEvent(this, target, vanillaCrit ? 1.5F : 1.0F, vanillaCrit);
        MinecraftForge.EVENT_BUS.post(hit);
        if (hit.getResult() == net.minecraftforge.fml.common.eventhandler.Event.Result.ALLOW
                || (vanillaCrit && hit.getResult() == net.minecraftforge.fml.common.eventhandler.Event.Result.DEFAULT)) damage *= hit.getDamageModifier();
        target.func_70097_a(net.minecraft.util.DamageSource.func_76365_a(this), damage);
    }

    /** Forge's getDigSpeed: a bare hand's speed 1 (the stand-in has no tools), which PlayerEvent.BreakSpeed may change. */
    public float getDigSpeed(IBlockState state, BlockPos pos) {
        // Starts from 1 whatever the held tool; in the game the tool, efficiency, haste, mining
        // fatigue, water and being off the ground all change it.
        PlayerEvent.BreakSpeed event = new PlayerEvent.BreakSpeed(this, state, 1.0F, pos);
        return MinecraftForge.EVENT_BUS.post(event) ? -1.0F : event.getNewSpeed();
    }

    public boolean func_191521_c(ItemStack stack) { return field_71071_by.func_70441_a(stack); }

    public EntityItem func_71019_a(ItemStack stack, boolean traceItem) {
        if (stack.func_190926_b()) return null;
        // Dropped here with no throw motion or pickup delay; the game tosses it forward and waits
        // 40 ticks before it can be picked up.
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + func_70047_e() - 0.3D, field_70161_v, stack);
        field_70170_p.func_72838_d(item);
        return item;
    }

    /** Forge's openGui: the open container is closed and the server element takes its place; the client element becomes the client's screen. */
    public void openGui(Object mod, int id, World world, int x, int y, int z) {
        IGuiHandler handler = NetworkRegistry.INSTANCE.getGuiHandler(mod);
        if (handler == null) return;
        if (world.field_72995_K) {
            FMLCommonHandler.instance().showGuiScreen(handler.getClientGuiElement(id, this, world, x, y, z));
            return;
        }
        Object server = handler.getServerGuiElement(id, this, world, x, y, z);
        if (!(server instanceof Container)) return;
        func_71053_j();
        field_71070_bA = (Container) server;
        EntityPlayer client = FMLCommonHandler.instance().getClientPlayerEntity();
        if (client != null && client.func_110124_au().equals(func_110124_au())) {
            client.openGui(mod, id, client.field_70170_p, x, y, z);
        }
        if (this instanceof EntityPlayerMP) field_71070_bA.func_75132_a((EntityPlayerMP) this);
    }

    /** Player tick with Forge's PlayerTickEvent around it; the open container sends its changes. */
    @Override public void func_70071_h_() {
        Side side = field_70170_p.field_72995_K ? Side.CLIENT : Side.SERVER;
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this, side));
        super.func_70071_h_();
        cooldownTracker.func_185144_a();
        if (!field_70170_p.field_72995_K && field_71070_bA != null) field_71070_bA.func_75142_b();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this, side));
    }
}
