/*
 * Tests the Veinite tech armor on server players from TestHost, each test at its own x coordinate.
 * The helpers build armor stacks with upgrades installed and place a fresh player. The first two
 * tests equip pieces, run server ticks, then check potion effects, step height, flight ability,
 * pickups and damage taken. The third opens an armor workstation and drives it through its
 * container's slot clicks and its screen buttons.
 */
package com.valledor.chunkminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valledor.chunkminer.armor.ArmorUpgrade;
import com.valledor.chunkminer.container.ContainerArmorWorkstation;
import com.valledor.chunkminer.init.ModBlocks;
import com.valledor.chunkminer.init.ModItems;
import com.valledor.chunkminer.item.ItemVeiniteTechArmor;

import java.util.Arrays;

import org.junit.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;

public class ArmorTest {

    /**
     * Installs the upgrades in the order given. The assertTrue fails the test at once if
     * installUpgrade refuses one, so no test ever equips a piece that is only partly upgraded.
     */
    private static ItemStack armor(Item piece, ArmorUpgrade... upgrades) {
        ItemStack stack = new ItemStack(piece);
        for (ArmorUpgrade u : upgrades) assertTrue(ItemVeiniteTechArmor.installUpgrade(stack, u));
        return stack;
    }

    /**
     * Passes (x, 100, z) for the new player. The loot and the workstation below use the same
     * height of 100.
     */
    private static EntityPlayerMP playerAt(String name, double x, double z) {
        EntityPlayerMP p = TestHost.player(name, 0);
        p.func_70107_b(x, 100, z);
        return p;
    }

    @Test
    public void wornUpgradesGiveNightVisionStepFlightMagnetAndFallAndFireProtection() {
        EntityPlayerMP p = playerAt("Wearer", 3800.5, 3800.5);
        p.func_184201_a(EntityEquipmentSlot.HEAD, armor(ModItems.VEINITE_TECH_HELMET, ArmorUpgrade.NIGHT_VISION));
        p.func_184201_a(EntityEquipmentSlot.CHEST, armor(ModItems.VEINITE_TECH_CHESTPLATE, ArmorUpgrade.FLIGHT_MODULE, ArmorUpgrade.MAGNETIC_FIELD));
        p.func_184201_a(EntityEquipmentSlot.FEET, armor(ModItems.VEINITE_TECH_BOOTS,
                ArmorUpgrade.STEP_ASSIST, ArmorUpgrade.GRAVITY_NULLIFIER, ArmorUpgrade.LAVA_WALKER));
        // Spawns three items 5 blocks east of the wearer (3805.5 against 3800.5) and runs 60
        // ticks. The count of 3 checked below shows that all three reached the player's inventory.
        EntityItem loot = new EntityItem(TestHost.world(), 3805.5, 100, 3800.5, new ItemStack(Items.field_151044_h, 3));
        TestHost.world().func_72838_d(loot);
        TestHost.tick(60);

        assertTrue(p.func_70644_a(MobEffects.field_76439_r));
        // 1.0 is the step height given by the step assist. The second test checks for 0.6 once the
        // boots no longer carry that upgrade.
        assertEquals(1.0f, p.field_70138_W, 0);
        // Checks the same step height on the client player after one client tick, as the assertion
        // message puts it.
        TestHost.joinClient(p);
        Minecraft.func_71410_x().func_71407_l();
        assertEquals("the client moves the player", 1.0f, Minecraft.func_71410_x().field_71439_g.field_70138_W, 0);
        assertTrue(p.field_71075_bZ.field_75101_c);
        assertEquals(3, TestHost.count(p, Items.field_151044_h));
        // Health must still be the full 20 after both the 30-block fall and the 5-point hit.
        p.func_180430_e(30, 1);
        p.func_70097_a(DamageSource.field_76372_a, 5);
        assertEquals(20, p.func_110143_aJ(), 0);
    }

    @Test
    public void takingOffTheArmorRevokesFlightAndStepAndShockAbsorbersOnlyHalveAFall() {
        EntityPlayerMP p = playerAt("Shedder", 3820.5, 3800.5);
        p.func_184201_a(EntityEquipmentSlot.CHEST, armor(ModItems.VEINITE_TECH_CHESTPLATE, ArmorUpgrade.FLIGHT_MODULE));
        p.func_184201_a(EntityEquipmentSlot.FEET, armor(ModItems.VEINITE_TECH_BOOTS, ArmorUpgrade.STEP_ASSIST));
        TestHost.tick(1);
        assertTrue(p.field_71075_bZ.field_75101_c);
        // Removes the chestplate and swaps the boots for a pair with shock absorbers only. After
        // one tick, the flight and step height gained earlier must both be gone.
        p.func_184201_a(EntityEquipmentSlot.CHEST, ItemStack.field_190927_a);
        p.func_184201_a(EntityEquipmentSlot.FEET, armor(ModItems.VEINITE_TECH_BOOTS, ArmorUpgrade.SHOCK_ABSORBERS));
        TestHost.tick(1);
        assertFalse(p.field_71075_bZ.field_75101_c);
        assertEquals(0.6f, p.field_70138_W, 0);
        // With the shock absorbers, a 13-block fall must leave 16 health, a loss of exactly 4.
        p.func_180430_e(13, 1);
        assertEquals(20 - 4, p.func_110143_aJ(), 0);
        // Boots that already carry shock absorbers must refuse night vision, and installUpgrade
        // reports the refusal by returning false.
        assertFalse(ItemVeiniteTechArmor.installUpgrade(p.func_184582_a(EntityEquipmentSlot.FEET), ArmorUpgrade.NIGHT_VISION));
    }

    @Test
    public void workstationInstallsTheUpgradeFromItsSlotAndRemovesOneBackIntoIt() {
        EntityPlayerMP p = playerAt("Smith", 3840.5, 3800.5);
        BlockPos w = new BlockPos(3840, 100, 3802);
        TestHost.place(p, w, ModBlocks.ARMOR_WORKSTATION, EnumFacing.NORTH);
        // Puts the chestplate and the upgrade item in inventory slots 9 and 10, and empties the
        // main hand before the right click that opens the workstation.
        p.field_71071_by.func_70299_a(9, new ItemStack(ModItems.VEINITE_TECH_CHESTPLATE));
        p.field_71071_by.func_70299_a(10, new ItemStack(ModItems.UPGRADE_FLIGHT_MODULE));
        p.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        TestHost.joinClient(p);
        TestHost.rightClick(p, w, EnumFacing.UP);
        ContainerArmorWorkstation open = (ContainerArmorWorkstation) p.field_71070_bA;
        // Shift-clicks container slots 2 and 3 to move both stacks in. After button 0, the armor
        // in workstation slot 0 lists only the flight module and slot 1 is empty.
        open.func_184996_a(2, 0, ClickType.QUICK_MOVE, p);
        open.func_184996_a(3, 0, ClickType.QUICK_MOVE, p);
        TestHost.press(0);
        IInventory slots = open.getWorkstationInv();
        assertEquals(Arrays.asList(ArmorUpgrade.FLIGHT_MODULE), ItemVeiniteTechArmor.getUpgrades(slots.func_70301_a(0)));
        assertTrue(slots.func_70301_a(1).func_190926_b());

        // One server tick and one screen update run before button 1 is pressed. Afterwards the
        // armor has no upgrades and slot 1 holds the flight module item again.
        TestHost.tick(1);
        TestHost.screen().func_73876_c();
        TestHost.press(1);
        assertTrue(ItemVeiniteTechArmor.getUpgrades(slots.func_70301_a(0)).isEmpty());
        assertEquals(ModItems.UPGRADE_FLIGHT_MODULE, slots.func_70301_a(1).func_77973_b());
    }
}
