// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.entity;

import java.util.Random;
import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.util.ITeleporter;

public abstract class Entity implements ICommandSender {
    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v;
    public double field_70142_S, field_70137_T, field_70136_U;
    public double field_70159_w, field_70181_x, field_70179_y;
    public float field_70177_z, field_70125_A;
    public float field_70130_N = 0.6F, field_70131_O = 1.8F;
    public float field_70138_W = 0.6F;
    public float field_70143_R;
    public boolean field_70122_E;
    public boolean field_70128_L;
    public int field_70173_aa;
    public int field_71088_bW;
    public int field_71093_bK;
    protected Random field_70146_Z = new Random();
    protected UUID field_96093_i = UUID.randomUUID();
    private boolean sneaking;
    private int fire;
    private NBTTagCompound customEntityData;

    public Entity(World world) {
        this.field_70170_p = world;
        if (world != null) this.field_71093_bK = world.field_73011_w.getDimension();
    }

    public UUID func_110124_au() { return field_96093_i; }
    @Override public String func_70005_c_() { return getClass().getSimpleName(); }
    @Override public World func_130014_f_() { return field_70170_p; }
    @Override public MinecraftServer func_184102_h() { return field_70170_p.func_73046_m(); }
    @Override public boolean func_70003_b(int permLevel, String commandName) { return permLevel <= 0; }
    @Override public BlockPos func_180425_c() { return new BlockPos(this); }

    public NBTTagCompound getEntityData() {
        if (customEntityData == null) customEntityData = new NBTTagCompound();
        return customEntityData;
    }

    public void func_70105_a(float width, float height) { this.field_70130_N = width; this.field_70131_O = height; }

    public AxisAlignedBB func_174813_aQ() {
        double w = field_70130_N / 2.0D;
        return new AxisAlignedBB(field_70165_t - w, field_70163_u, field_70161_v - w, field_70165_t + w, field_70163_u + field_70131_O, field_70161_v + w);
    }

    public void func_70107_b(double x, double y, double z) { field_70165_t = x; field_70163_u = y; field_70161_v = z; }

    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        func_70107_b(x, y, z);
        field_70142_S = x; field_70137_T = y; field_70136_U = z;
        field_70177_z = yaw; field_70125_A = pitch;
    }

    public void func_70634_a(double x, double y, double z) { func_70012_b(x, y, z, field_70177_z, field_70125_A); }

    /**
     * move: the stand-in resolves no collisions; it moves the entity by the offset, walks on the block under its feet
     * unless sneaking, then touches the blocks it is in.
     */
    public void func_70091_d(MoverType type, double x, double y, double z) {
        func_70107_b(field_70165_t + x, field_70163_u + y, field_70161_v + z);
        BlockPos below = new BlockPos(field_70165_t, field_70163_u - 0.2D, field_70161_v);
        if (!sneaking && !field_70170_p.func_175623_d(below)) field_70170_p.func_180495_p(below).func_177230_c().func_176199_a(field_70170_p, below, this);
        func_145775_I();
    }

    /** doBlockCollisions: onEntityCollidedWithBlock for each block the bounding box is in. */
    protected void func_145775_I() {
        AxisAlignedBB bb = func_174813_aQ();
        for (int x = MathHelper.func_76128_c(bb.field_72340_a + 0.001D); x <= MathHelper.func_76128_c(bb.field_72336_d - 0.001D); x++) {
            for (int y = MathHelper.func_76128_c(bb.field_72338_b + 0.001D); y <= MathHelper.func_76128_c(bb.field_72337_e - 0.001D); y++) {
                for (int z = MathHelper.func_76128_c(bb.field_72339_c + 0.001D); z <= MathHelper.func_76128_c(bb.field_72334_f - 0.001D); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    net.minecraft.block.state.IBlockState state = field_70170_p.func_180495_p(pos);
                    state.func_177230_c().func_180634_a(field_70170_p, pos, state, this);
                }
            }
        }
    }

    public double func_70092_e(double x, double y, double z) {
        double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double func_70011_f(double x, double y, double z) { return Math.sqrt(func_70092_e(x, y, z)); }
    public double func_174818_b(BlockPos pos) { return pos.func_177957_d(field_70165_t, field_70163_u, field_70161_v); }

    public float func_70047_e() { return field_70131_O * 0.85F; }

    public Vec3d func_70040_Z() {
        float yaw = field_70177_z * 0.017453292F, pitch = field_70125_A * 0.017453292F;
        float cp = MathHelper.func_76134_b(pitch);
        return new Vec3d(-MathHelper.func_76126_a(yaw) * cp, -MathHelper.func_76126_a(pitch), MathHelper.func_76134_b(yaw) * cp);
    }

    public EnumFacing func_174811_aO() { return EnumFacing.func_176733_a(field_70177_z); }

    public RayTraceResult func_174822_a(double distance, float partialTicks) {
        Vec3d eyes = new Vec3d(field_70165_t, field_70163_u + func_70047_e(), field_70161_v);
        return field_70170_p.func_147447_a(eyes, eyes.func_178787_e(func_70040_Z().func_186678_a(distance)), false, false, true);
    }

    public boolean func_70093_af() { return sneaking; }
    public void func_70095_a(boolean sneaking) { this.sneaking = sneaking; }
    public boolean func_70089_S() { return !field_70128_L; }
    public void func_70106_y() { field_70128_L = true; }
    public void func_70015_d(int seconds) { fire = Math.max(fire, seconds * 20); }
    public Random func_70681_au() { return field_70146_Z; }

    public boolean func_70097_a(DamageSource source, float amount) { return false; }

    public void func_70071_h_() { func_70030_z(); }

    /**
     * Only advances the tick counters, while Minecraft's version also handles water, lava, fire
     * damage and portal travel.
     */
    public void func_70030_z() {
        field_70142_S = field_70165_t; field_70137_T = field_70163_u; field_70136_U = field_70161_v;
        if (fire > 0) fire--;
        if (field_71088_bW > 0) field_71088_bW--;
        field_70173_aa++;
    }

    /**
     * Does nothing in this stub, while Minecraft plays the sound in the world at the entity unless
     * it is silent.
     */
    public void func_184185_a(SoundEvent sound, float volume, float pitch) {}

    public EntityItem func_145779_a(Item item, int count) { return func_70099_a(new ItemStack(item, count), 0.0F); }

    /**
     * Gives the dropped item no pickup delay, unlike Minecraft, which sets its default delay.
     */
    public EntityItem func_70099_a(ItemStack stack, float offsetY) {
        if (stack.func_190926_b()) return null;
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + offsetY, field_70161_v, stack);
        if (this instanceof EntityLivingBase && ((EntityLivingBase) this).captureDrops)
            ((EntityLivingBase) this).capturedDrops.add(item);
        else field_70170_p.func_72838_d(item);
        return item;
    }

    /** Moves the entity to the world of the given dimension, the teleporter placing it there. */
    public Entity changeDimension(int dimension, ITeleporter teleporter) {
        // Moves this same entity and returns it, while Minecraft spawns a copy in the target
        // world, marks this one dead and returns the copy.
        WorldServer target = func_184102_h().func_71218_a(dimension);
        field_70170_p.func_72900_e(this);
        field_70128_L = false;
        field_71093_bK = dimension;
        target.func_72838_d(this);
        teleporter.placeEntity(target, this, field_70177_z);
        return this;
    }

    public void func_70037_a(NBTTagCompound nbt) {}
    public void func_70014_b(NBTTagCompound nbt) {}
}
