package com.valledor.chunkminer.network;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the server-synced list of dimension portals on the client.
 */
public class ClientPortalCache {

    private static List<PacketPortalSync.PortalSyncEntry> portals = new ArrayList<>();

    public static void setPortals(List<PacketPortalSync.PortalSyncEntry> entries) {
        // Copies the incoming list, so later changes to the caller's list don't reach the cache.
        portals = new ArrayList<>(entries);
    }

    public static List<PacketPortalSync.PortalSyncEntry> getPortals() {
        // Returns the cache's own list, not a copy.
        return portals;
    }
}
