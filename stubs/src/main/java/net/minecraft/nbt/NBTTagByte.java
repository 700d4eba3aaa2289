// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.nbt;

public class NBTTagByte extends NBTBase {
    private final byte data;

    public NBTTagByte(byte data) { this.data = data; }

    public byte func_150290_f() { return data; }
    @Override void func_74734_a(java.io.DataOutput out) throws java.io.IOException {
        out.writeByte(data);
    }

    @Override public byte func_74732_a() { return 1; }
    @Override public NBTBase func_74737_b() { return new NBTTagByte(data); }
    @Override public boolean equals(Object o) { return o instanceof NBTTagByte && data == ((NBTTagByte) o).data; }
    @Override public int hashCode() { return java.util.Objects.hashCode(data); }
    /**
     * This gives the bare number, such as "5", while Minecraft's tag adds a b suffix and gives
     * "5b".
     */
    @Override public String toString() { return String.valueOf(data); }
}
