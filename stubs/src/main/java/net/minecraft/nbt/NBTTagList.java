// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private final List<NBTBase> list = new ArrayList<>();
    private byte tagType;

    @Override public byte func_74732_a() { return 9; }

    @Override void func_74734_a(java.io.DataOutput out) throws java.io.IOException {
        out.writeByte(tagType);
        out.writeInt(list.size());
        for (NBTBase t : list) t.func_74734_a(out);
    }

    static NBTTagList readList(java.io.DataInput in) throws java.io.IOException {
        NBTTagList l = new NBTTagList();
        l.tagType = in.readByte();
        int n = in.readInt();
        for (int i = 0; i < n; i++) l.list.add(read(l.tagType, in));
        return l;
    }

    @Override public NBTTagList func_74737_b() {
        NBTTagList l = new NBTTagList();
        l.tagType = tagType;
        for (NBTBase t : list) l.list.add(t.func_74737_b());
        return l;
    }

    public void func_74742_a(NBTBase tag) {
        // Here an end tag (id 0) is accepted while the type is still unset, and a tag of a
        // different type is dropped without a word, while Minecraft rejects end tags and logs a
        // warning for both.
        if (tagType == 0) tagType = tag.func_74732_a();
        else if (tagType != tag.func_74732_a()) return;
        list.add(tag);
    }

    public int func_74745_c() { return list.size(); }
    public int func_150303_d() { return tagType; }
    @Override public boolean func_82582_d() { return list.isEmpty(); }
    public NBTBase func_179238_g(int i) { return i >= 0 && i < list.size() ? list.get(i) : new NBTTagEnd(); }

    public NBTTagCompound func_150305_b(int i) {
        NBTBase t = func_179238_g(i);
        return t instanceof NBTTagCompound ? (NBTTagCompound) t : new NBTTagCompound();
    }

    public String func_150307_f(int i) {
        NBTBase t = func_179238_g(i);
        return t instanceof NBTTagString ? ((NBTTagString) t).func_150285_a_() : t instanceof NBTTagEnd ? "" : t.toString();
    }

    @Override public boolean equals(Object o) { return o instanceof NBTTagList && list.equals(((NBTTagList) o).list); }
    @Override public int hashCode() { return list.hashCode(); }
    @Override public String toString() { return list.toString(); }
}
