/*
 * Fires an EntityBullet on use, drawing one RIFLE_ROUND from the inventory unless func_184812_l_
 * reports true. Without ammo it plays a sound where world.field_72995_K is false and returns FAIL
 * before the cooldown is set. Otherwise it passes COOLDOWN to func_184811_cZ on both sides, then,
 * on the side where world.field_72995_K is false, consumes a round, spawns the bullet, plays the
 * shot sound and emits smoke. hasAmmo and consumeAmmo scan slots in the same order, so the round
 * found is the one consumed.
 */
package com.valledor.chunkminer.item;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.entity.EntityBullet;
import com.valledor.chunkminer.init.ModItems;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public class ItemVeiniteRifle extends Item {

    private static final int COOLDOWN = 9;  // ticks between shots

    public ItemVeiniteRifle() {
        setRegistryName("veinite_rifle");
        func_77655_b("veinite_rifle");
        func_77625_d(1);
        func_77637_a(ChunkMinerMod.TAB);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack gun = player.func_184586_b(hand);
        boolean creative = player.func_184812_l_();

        // The creative check comes first, so a creative player fires with no rounds at all.
        if (!creative && !hasAmmo(player)) {
            if (!world.field_72995_K)
                world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                    SoundEvents.field_187576_at, SoundCategory.PLAYERS, 0.6F, 1.2F);
            return new ActionResult<>(EnumActionResult.FAIL, gun);
        }

        // Set before the side check, so both sides apply the cooldown, not only the one that
        // spawns the bullet.
        player.func_184811_cZ().func_185145_a(this, COOLDOWN);

        if (!world.field_72995_K) {
            if (!creative) consumeAmmo(player);

            EntityBullet bullet = new EntityBullet(world, player);
            bullet.func_184538_a(player, player.field_70125_A, player.field_70177_z, 0F, 3.0F, 0.7F);
            world.func_72838_d(bullet);

            // Shot sound, heard by all nearby players
            world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                SoundEvents.field_187619_bk, SoundCategory.PLAYERS, 0.9F, 1.5F);

            // Muzzle smoke at the gun tip
            if (world instanceof net.minecraft.world.WorldServer) {
                // Smoke sits 1.2 blocks along the look vector from the player, raised by
                // func_70047_e() minus 0.1; e.g. a look of (1, 0, 0) puts it 1.2 blocks out along
                // x at that height, with five particles spread 0.05 each way.
                net.minecraft.util.math.Vec3d look = player.func_70040_Z();
                ((net.minecraft.world.WorldServer) world).func_175739_a(
                    net.minecraft.util.EnumParticleTypes.SMOKE_NORMAL,
                    player.field_70165_t + look.field_72450_a * 1.2,
                    player.field_70163_u + player.func_70047_e() - 0.1 + look.field_72448_b * 1.2,
                    player.field_70161_v + look.field_72449_c * 1.2,
                    5, 0.05, 0.05, 0.05, 0.01);
            }
        }

        player.func_184609_a(hand);
        return new ActionResult<>(EnumActionResult.SUCCESS, gun);
    }

    private boolean hasAmmo(EntityPlayer player) {
        // Walks slots from index 0 upward and returns true at the first RIFLE_ROUND stack it
        // meets.
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++)
            if (player.field_71071_by.func_70301_a(i).func_77973_b() == ModItems.RIFLE_ROUND)
                return true;
        return false;
    }

    private void consumeAmmo(EntityPlayer player) {
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
            ItemStack s = player.field_71071_by.func_70301_a(i);
            // Shrinks only the first matching stack by one and returns, so exactly one round is
            // used per shot.
            if (s.func_77973_b() == ModItems.RIFLE_ROUND) { s.func_190918_g(1); return; }
        }
    }

    @Override
    public void func_77624_a(ItemStack stack, @Nullable World world, List<String> tooltip, ITooltipFlag flag) {
        tooltip.add("Â§7Fires Rifle Rounds. Right-click to shoot.");
        tooltip.add("Â§8Placeholder model â€” replace with your Blockbench export.");
    }
}
