// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.command;

public class CommandException extends Exception {
    public CommandException(String message) { super(message); }
}
