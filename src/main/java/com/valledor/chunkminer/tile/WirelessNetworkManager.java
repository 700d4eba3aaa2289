/*
 * Keeps one static registry, shared by every world, that maps each channel key to the set of
 * wireless nodes registered under it. Callers must pass the old key when they unregister, because
 * a node's current key may already have changed. A set is removed once it is empty, and a lookup
 * for receivers leaves out the caller, invalidated tiles and send-mode nodes.
 */
package com.valledor.chunkminer.tile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WirelessNetworkManager {

    private static final Map<String, Set<TileWirelessNode>> NODES = new HashMap<String, Set<TileWirelessNode>>();

    public static void register(TileWirelessNode node) {
        NODES.computeIfAbsent(node.channelKey(), k -> new HashSet<TileWirelessNode>()).add(node);
    }

    public static void unregister(TileWirelessNode node, String key) {
        Set<TileWirelessNode> set = NODES.get(key);
        if (set == null) return;
        set.remove(node);
        if (set.isEmpty()) NODES.remove(key);
    }

    public static List<TileWirelessNode> receivers(String key, TileWirelessNode exclude) {
        Set<TileWirelessNode> set = NODES.get(key);
        // An unknown key gives an immutable empty list, so callers must not add to the result.
        if (set == null || set.isEmpty()) return Collections.emptyList();

        List<TileWirelessNode> out = new ArrayList<TileWirelessNode>();
        for (TileWirelessNode n : set) {
            if (n != exclude && !n.func_145837_r() && n.isReceive()) out.add(n);
        }
        return out;
    }
}
