// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.nbt;

public abstract class NBTBase {
    abstract void func_74734_a(java.io.DataOutput out) throws java.io.IOException;

    static NBTBase read(byte id, java.io.DataInput in) throws java.io.IOException {
        switch (id) {
            case 0: return new NBTTagEnd();
            case 1: return new NBTTagByte(in.readByte());
            case 3: return new NBTTagInt(in.readInt());
            case 4: return new NBTTagLong(in.readLong());
            case 8: return new NBTTagString(in.readUTF());
            case 9: return NBTTagList.readList(in);
            case 10: return NBTTagCompound.readCompound(in);
            case 11: {
                int[] a = new int[in.readInt()];
                for (int i = 0; i < a.length; i++) a[i] = in.readInt();
                return new NBTTagIntArray(a);
            }
            // Short, float, double, byte-array and long-array tags (ids 2, 5, 6, 7 and 12) end up
            // at this throw in this stub, whereas Minecraft reads all of them.
            default: throw new java.io.IOException("Unknown NBT tag type " + id);
        }
    }

    public abstract byte func_74732_a();
    public abstract NBTBase func_74737_b();
    public boolean func_82582_d() { return false; }
}
