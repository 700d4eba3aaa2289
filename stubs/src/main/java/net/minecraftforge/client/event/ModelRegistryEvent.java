// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class ModelRegistryEvent extends Event {
}
