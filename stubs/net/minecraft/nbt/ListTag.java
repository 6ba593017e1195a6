// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.ListTag (a list of tags of one element type).
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type;

    private void check(Tag t) {
        if (t.m_7060_() == TAG_END) throw new UnsupportedOperationException("Invalid TagEnd added to ListTag");
        if (type != TAG_END && t.m_7060_() != type) throw new UnsupportedOperationException("Trying to add tag of type " + t.m_7060_() + " to list of " + type);
    }

    @Override public Tag get(int i) { return list.get(i); }
    @Override public int size() { return list.size(); }
    @Override public Tag set(int i, Tag t) { if (list.size() > 1 || i != 0) check(t); type = t.m_7060_(); return list.set(i, t); }
    @Override public void add(int i, Tag t) { check(t); type = t.m_7060_(); list.add(i, t); }
    @Override public Tag remove(int i) { Tag t = list.remove(i); if (list.isEmpty()) type = TAG_END; return t; }

    public byte m_7264_() { return type; }
    public CompoundTag m_128728_(int i) { return i >= 0 && i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
    public double m_128772_(int i) { return i >= 0 && i < size() && get(i) instanceof DoubleTag n ? n.m_7061_() : 0; }

    @Override public byte m_7060_() { return TAG_LIST; }
    @Override public ListTag m_6426_() { ListTag l = new ListTag(); for (Tag t : list) l.add(t.m_6426_()); return l; }
    /**
     * The text comes from AbstractList's toString, as [a, b] with spaces; Minecraft prints [a,b]
     * in its own text form.
     */
    @Override public String m_7916_() { return toString(); }
    @Override public void write(java.io.DataOutput out) throws java.io.IOException {
        out.writeByte(list.isEmpty() ? TAG_END : type);
        out.writeInt(list.size());
        for (Tag t : list) t.write(out);
    }
}
