// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.nbt;

public class NBTTagInt extends NBTBase {
    private final int data;

    public NBTTagInt(int data) { this.data = data; }

    public int func_150287_d() { return data; }
    @Override void func_74734_a(java.io.DataOutput out) throws java.io.IOException {
        out.writeInt(data);
    }

    @Override public byte func_74732_a() { return 3; }
    @Override public NBTBase func_74737_b() { return new NBTTagInt(data); }
    @Override public boolean equals(Object o) { return o instanceof NBTTagInt && data == ((NBTTagInt) o).data; }
    /**
     * Gives the bare int, while Minecraft's NBTTagInt XORs it with the tag id 3.
     */
    @Override public int hashCode() { return java.util.Objects.hashCode(data); }
    @Override public String toString() { return String.valueOf(data); }
}
