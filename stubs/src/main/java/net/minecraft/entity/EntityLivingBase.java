// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class EntityLivingBase extends Entity {
    public boolean captureDrops;
    public ArrayList<EntityItem> capturedDrops = new ArrayList<>();
    private final Map<IAttribute, IAttributeInstance> attributes = new HashMap<>();
    private final Map<Potion, PotionEffect> activePotions = new LinkedHashMap<>();
    private final Map<EntityEquipmentSlot, ItemStack> equipment = new EnumMap<>(EntityEquipmentSlot.class);
    private float health;
    private EnumHand activeHand;
    private ItemStack activeItemStack = ItemStack.field_190927_a;
    private int activeItemStackUseCount;

    public EntityLivingBase(World world) {
        super(world);
        func_110147_ax();
        health = func_110138_aP();
    }

    protected void func_110147_ax() {
        func_110140_aT(SharedMonsterAttributes.field_111267_a);
        func_110140_aT(SharedMonsterAttributes.field_111263_d);
    }

    protected IAttributeInstance func_110140_aT(IAttribute attribute) {
        return attributes.computeIfAbsent(attribute, ModifiableAttributeInstance::new);
    }

    public IAttributeInstance func_110148_a(IAttribute attribute) { return func_110140_aT(attribute); }

    public float func_110143_aJ() { return health; }
    public void func_70606_j(float value) { health = Math.max(0.0F, Math.min(value, func_110138_aP())); }
    public float func_110138_aP() { return (float) func_110148_a(SharedMonsterAttributes.field_111267_a).func_111126_e(); }
    /**
     * No LivingHealEvent is posted here, unlike Forge's heal.
     */
    public void func_70691_i(float amount) { if (health > 0) func_70606_j(health + amount); }
    @Override public boolean func_70089_S() { return !field_70128_L && health > 0.0F; }

    /** Damage as the game applies it: LivingHurtEvent may cancel or change it; at 0 health the entity dies. */
    @Override public boolean func_70097_a(DamageSource source, float amount) {
        if (field_70170_p.field_72995_K || !func_70089_S()) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        // Unlike the game there is no LivingAttackEvent, no armour or potion reduction and no hurt
        // cooldown, so several hits in one tick all land in full.
        if (MinecraftForge.EVENT_BUS.post(event) || event.getAmount() <= 0) return false;
        func_70606_j(health - event.getAmount());
        if (health <= 0.0F) func_70645_a(source);
        return true;
    }

    public void func_70645_a(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        func_70628_a(source.func_76346_g() != null, 0);
        // The entity is removed at once; the game leaves a dying entity in the world for its death
        // animation and removes it about 20 ticks later.
        func_70106_y();
    }

    protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier) {}

    public void func_180430_e(float distance, float damageMultiplier) {
        LivingFallEvent event = new LivingFallEvent(this, distance, damageMultiplier);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        int damage = (int) Math.ceil((event.getDistance() - 3.0F) * event.getDamageMultiplier());
        if (damage > 0) func_70097_a(DamageSource.field_76379_h, damage);
    }

    /** Living tick: the entity moves by its motion (the stand-in has no gravity or friction), touching the blocks it is in. */
    @Override public void func_70071_h_() {
        super.func_70071_h_();
        func_70091_d(MoverType.SELF, field_70159_w, field_70181_x, field_70179_y);
        if (activeHand != null) {
            if (func_184586_b(activeHand) != activeItemStack) func_184602_cy();
            else {
                activeItemStack.func_77973_b().onUsingTick(activeItemStack, this, activeItemStackUseCount);
                if (--activeItemStackUseCount <= 0 && !field_70170_p.field_72995_K && activeHand != null) {
                    // onItemUseFinish: the used stack's result goes back into the hand
                    func_184611_a(activeHand, activeItemStack.func_77950_b(field_70170_p, this));
                    func_184602_cy();
                }
            }
        }
        Iterator<PotionEffect> it = activePotions.values().iterator();
        while (it.hasNext()) {
            PotionEffect effect = it.next();
            if (!effect.func_76455_a(this)) {
                it.remove();
                effect.func_188419_a().func_111187_a(this, effect.func_76458_c());
            }
        }
    }

    public void func_70690_d(PotionEffect effect) {
        PotionEffect old = activePotions.get(effect.func_188419_a());
        // An existing effect is replaced whole unless it is both stronger and longer; the game
        // merges the two through PotionEffect.combine.
        if (old != null && old.func_76458_c() > effect.func_76458_c() && old.func_76459_b() > effect.func_76459_b()) return;
        activePotions.put(effect.func_188419_a(), effect);
        effect.func_188419_a().func_111185_a(this, effect.func_76458_c());
    }

    public PotionEffect func_70660_b(Potion potion) { return activePotions.get(potion); }
    public boolean func_70644_a(Potion potion) { return activePotions.containsKey(potion); }

    public ItemStack func_184582_a(EntityEquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.field_190927_a); }
    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack func_184586_b(EnumHand hand) { return func_184582_a(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND); }
    public void func_184611_a(EnumHand hand, ItemStack stack) { func_184201_a(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND, stack); }
    public ItemStack func_184614_ca() { return func_184586_b(EnumHand.MAIN_HAND); }
    public ItemStack func_184592_cb() { return func_184586_b(EnumHand.OFF_HAND); }
    public void func_184609_a(EnumHand hand) {}

    public void func_184598_c(EnumHand hand) {
        activeHand = hand;
        activeItemStack = func_184586_b(hand);
        activeItemStackUseCount = activeItemStack.func_77973_b().func_77626_a(activeItemStack);
    }

    public boolean func_184587_cr() { return activeHand != null; }

    public void func_184602_cy() {
        activeHand = null;
        activeItemStack = ItemStack.field_190927_a;
    }

    /**
     * Health is saved as a whole number, so 7.5 reloads as 7; the game stores it as a float.
     */
    @Override public void func_70014_b(NBTTagCompound nbt) { nbt.func_74768_a("Health", (int) health); }
    @Override public void func_70037_a(NBTTagCompound nbt) { if (nbt.func_74764_b("Health")) health = nbt.func_74762_e("Health"); }
}
