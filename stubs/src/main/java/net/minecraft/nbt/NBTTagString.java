// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.nbt;

public class NBTTagString extends NBTBase {
    private final String data;

    public NBTTagString(String data) { this.data = data; }

    public String func_150285_a_() { return data; }
    @Override void func_74734_a(java.io.DataOutput out) throws java.io.IOException {
        out.writeUTF(data);
    }

    @Override public byte func_74732_a() { return 8; }
    @Override public NBTBase func_74737_b() { return new NBTTagString(data); }
    @Override public boolean equals(Object o) { return o instanceof NBTTagString && data.equals(((NBTTagString) o).data); }
    @Override public int hashCode() { return java.util.Objects.hashCode(data); }
    /**
     * This gives the text as it is, while Minecraft's tag gives it quoted and escaped.
     */
    @Override public String toString() { return String.valueOf(data); }
}
