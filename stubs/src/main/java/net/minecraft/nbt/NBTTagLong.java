// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.nbt;

public class NBTTagLong extends NBTBase {
    private final long data;

    public NBTTagLong(long data) { this.data = data; }

    public long func_150291_c() { return data; }
    @Override void func_74734_a(java.io.DataOutput out) throws java.io.IOException {
        out.writeLong(data);
    }

    @Override public byte func_74732_a() { return 4; }
    @Override public NBTBase func_74737_b() { return new NBTTagLong(data); }
    @Override public boolean equals(Object o) { return o instanceof NBTTagLong && data == ((NBTTagLong) o).data; }
    @Override public int hashCode() { return java.util.Objects.hashCode(data); }
    /**
     * This gives the bare number, such as "7", while Minecraft's tag adds an L suffix and gives
     * "7L".
     */
    @Override public String toString() { return String.valueOf(data); }
}
