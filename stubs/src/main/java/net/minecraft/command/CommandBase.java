// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

public abstract class CommandBase implements ICommand {
    public int func_82362_a() { return 4; }
    @Override public List<String> func_71514_a() { return Collections.emptyList(); }

    @Override public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
        return sender.func_70003_b(func_82362_a(), func_71517_b());
    }

    @Override public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos targetPos) {
        return Collections.emptyList();
    }

    public static List<String> func_71530_a(String[] args, String... possibilities) { return func_175762_a(args, Arrays.asList(possibilities)); }

    /**
     * Unlike Minecraft, which also matches a resource location's path when nothing else matches,
     * this stub matches only each value's full string.
     */
    public static List<String> func_175762_a(String[] args, Collection<?> possibilities) {
        String last = args[args.length - 1].toLowerCase();
        List<String> out = new ArrayList<>();
        for (Object o : possibilities) if (o.toString().toLowerCase().startsWith(last)) out.add(o.toString());
        return out;
    }

    @Override public int compareTo(ICommand other) { return func_71517_b().compareTo(other.func_71517_b()); }
}
