// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;

/** Runs a typed command line: finds the command by name or alias, checks its permission, then executes it. */
public class ServerCommandManager {
    private final MinecraftServer server;
    private final Map<String, ICommand> commandMap = new HashMap<>();

    public ServerCommandManager(MinecraftServer server) { this.server = server; }

    public ICommand func_71560_a(ICommand command) {
        commandMap.put(command.func_71517_b(), command);
        for (String alias : command.func_71514_a()) commandMap.putIfAbsent(alias, command);
        return command;
    }

    public Map<String, ICommand> func_71555_a() { return commandMap; }

    public int func_71556_a(ICommandSender sender, String rawCommand) {
        String line = rawCommand.trim();
        if (line.startsWith("/")) line = line.substring(1);
        String[] parts = line.split(" ");
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        ICommand command = commandMap.get(parts[0]);
        if (command == null) {
            sender.func_145747_a(new TextComponentString(TextFormatting.RED + "Unknown command. Try /help for a list of commands"));
            return 0;
        }
        if (!command.func_184882_a(server, sender)) {
            sender.func_145747_a(new TextComponentString(TextFormatting.RED + "You do not have permission to use this command"));
            return 0;
        }
        // Unlike the game, no Forge CommandEvent is posted and no @ selectors are expanded;
        // exceptions other than CommandException escape instead of being reported to the sender.
        try {
            command.func_184881_a(server, sender, args);
            return 1;
        } catch (CommandException e) {
            sender.func_145747_a(new TextComponentString(TextFormatting.RED + e.getMessage()));
            return 0;
        }
    }
}
