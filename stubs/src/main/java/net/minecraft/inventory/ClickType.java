// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.inventory;

public enum ClickType {
    PICKUP, QUICK_MOVE, SWAP, CLONE, THROW, QUICK_CRAFT, PICKUP_ALL
}
