// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.network;

/** The stand-in has no connections: client and server share one world, so tile sync packets are not sent. */
public class NetworkManager {
}
