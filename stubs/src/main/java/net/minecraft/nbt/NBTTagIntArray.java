// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.nbt;

public class NBTTagIntArray extends NBTBase {
    private final int[] data;

    public NBTTagIntArray(int[] data) { this.data = data; }

    /**
     * This returns a copy, so edits to it never reach the tag, while Minecraft's getter returns
     * the tag's own array.
     */
    public int[] func_150302_c() { return data.clone(); }
    @Override void func_74734_a(java.io.DataOutput out) throws java.io.IOException {
        out.writeInt(data.length);
        for (int v : data) out.writeInt(v);
    }

    @Override public byte func_74732_a() { return 11; }
    @Override public NBTBase func_74737_b() { return new NBTTagIntArray(data.clone()); }
    @Override public boolean equals(Object o) { return o instanceof NBTTagIntArray && java.util.Arrays.equals(data, ((NBTTagIntArray) o).data); }
    @Override public int hashCode() { return java.util.Arrays.hashCode(data); }
    /**
     * This prints the array's identity string, while Minecraft prints the values, such as
     * [I;1,2,3].
     */
    @Override public String toString() { return String.valueOf(data); }
}
