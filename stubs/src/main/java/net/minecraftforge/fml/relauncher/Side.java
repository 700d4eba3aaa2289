// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraftforge.fml.relauncher;

public enum Side {
    CLIENT, SERVER;

}
