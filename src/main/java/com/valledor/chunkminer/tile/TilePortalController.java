/*
 * Portal controller block that records itself in the world's PortalData under its position,
 * dimension, name, passcode and owner. configure sets the four values, marks the tile dirty and
 * writes an entry at once. registerPortal adds an entry only when none exists at this position,
 * and unregisterPortal removes it. Clients receive only the name and owner name.
 */
package com.valledor.chunkminer.tile;

import com.valledor.chunkminer.data.PortalData;

import java.util.UUID;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;

/**
 * Mk1 Portal Controller: a single block registered in PortalData under its name,
 * passcode and owner; players teleport between portals of the same dimension.
 * The Mk2 TileDimensionalPortalController extends it.
 */
public class TilePortalController extends TileEntity {

    private String portalName = "";
    private String passcode = "";
    private UUID ownerUUID;
    private String ownerName = "";
    /**
     * Not saved, so after a reload it starts false again; registerPortal's position lookup keeps a
     * second entry from being added then.
     */
    private boolean registered = false;

    // --- Getters ---

    public String getPortalName() { return portalName; }
    public String getPasscode() { return passcode; }
    public UUID getOwnerUUID() { return ownerUUID; }
    public String getOwnerName() { return ownerName; }

    // --- Configuration ---

    public void configure(String name, String passcode, UUID ownerUUID, String ownerName) {
        // The fields change on either side, but only the server writes PortalData.
        this.portalName = name;
        this.passcode = passcode;
        this.ownerUUID = ownerUUID;
        this.ownerName = ownerName;
        func_70296_d();

        // Register in world data
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            PortalData data = PortalData.get(field_145850_b);
            // Unlike registerPortal, this neither looks up an existing entry nor sets registered.
            data.addPortal(new PortalData.PortalEntry(
                field_174879_c, field_145850_b.field_73011_w.getDimension(), name, passcode, ownerUUID, ownerName));
        }
    }

    public void registerPortal() {
        // Returns on the client, after the first successful call, and while no owner is set, so an
        // unconfigured controller never registers.
        if (field_145850_b == null || field_145850_b.field_72995_K || registered || ownerUUID == null) return;
        PortalData data = PortalData.get(field_145850_b);
        // Avoid duplicate if already registered at this position
        if (data.getPortalAt(field_174879_c, field_145850_b.field_73011_w.getDimension()) == null) {
            data.addPortal(new PortalData.PortalEntry(
                field_174879_c, field_145850_b.field_73011_w.getDimension(), portalName, passcode, ownerUUID, ownerName));
        }
        // Set even when an entry already existed, so later calls return before any lookup.
        registered = true;
    }

    public void unregisterPortal() {
        if (field_145850_b == null || field_145850_b.field_72995_K) return;
        PortalData data = PortalData.get(field_145850_b);
        // Removes by position and dimension only, whatever name the entry carries.
        data.removePortalAt(field_174879_c, field_145850_b.field_73011_w.getDimension());
    }

    // --- NBT ---

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        compound.func_74778_a("portalName", portalName);
        compound.func_74778_a("passcode", passcode);
        if (ownerUUID != null) {
            compound.func_74772_a("ownerMost", ownerUUID.getMostSignificantBits());
            compound.func_74772_a("ownerLeast", ownerUUID.getLeastSignificantBits());
        }
        compound.func_74778_a("ownerName", ownerName);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        portalName = compound.func_74779_i("portalName");
        passcode = compound.func_74779_i("passcode");
        // The owner is restored only if it was saved; an unowned controller keeps a null UUID.
        if (compound.func_74764_b("ownerMost")) {
            ownerUUID = new UUID(compound.func_74763_f("ownerMost"), compound.func_74763_f("ownerLeast"));
        }
        ownerName = compound.func_74779_i("ownerName");
    }

    @Override
    public NBTTagCompound func_189517_E_() {
        // Only the name and owner name are added to the base tag, so clients never receive the
        // passcode or owner UUID.
        NBTTagCompound tag = super.func_189517_E_();
        tag.func_74778_a("portalName", portalName);
        tag.func_74778_a("ownerName", ownerName);
        return tag;
    }

    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        // Sends type 1 with the same two-key tag.
        return new SPacketUpdateTileEntity(field_174879_c, 1, func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        NBTTagCompound tag = pkt.func_148857_g();
        // The client copies only the two display strings; its passcode and owner UUID keep
        // whatever values they had.
        portalName = tag.func_74779_i("portalName");
        ownerName = tag.func_74779_i("ownerName");
    }

    @Override
    public void handleUpdateTag(NBTTagCompound tag) {
        // Initial chunk data is read the same way, without calling the base handler.
        portalName = tag.func_74779_i("portalName");
        ownerName = tag.func_74779_i("ownerName");
    }
}
