// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraftforge.common.util;

public class Constants {
    public static class NBT {
        public static final int TAG_LONG = 4;
        public static final int TAG_STRING = 8;
        public static final int TAG_COMPOUND = 10;
    }
}
