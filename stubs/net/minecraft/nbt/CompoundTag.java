// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.CompoundTag (only the members the mod and host use).
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    /**
     * Keeps keys in insertion order, so write and toString list them as they were added;
     * Minecraft's compound keeps its tags in a hash map.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public Tag m_128365_(String k, Tag v) { return tags.put(k, v); }
    public void m_128344_(String k, byte v) { tags.put(k, ByteTag.m_128266_(v)); }
    public void m_128379_(String k, boolean v) { tags.put(k, ByteTag.m_128273_(v)); }
    public void m_128405_(String k, int v) { tags.put(k, IntTag.m_128679_(v)); }
    public void m_128350_(String k, float v) { tags.put(k, FloatTag.m_128566_(v)); }
    public void m_128359_(String k, String v) { tags.put(k, StringTag.m_129297_(v)); }
    public void m_128362_(String k, UUID u) {
        long m = u.getMostSignificantBits(), l = u.getLeastSignificantBits();
        tags.put(k, new IntArrayTag(new int[]{(int) (m >> 32), (int) m, (int) (l >> 32), (int) l}));
    }

    public byte m_128435_(String k) { Tag t = tags.get(k); return t == null ? TAG_END : t.m_7060_(); }
    public boolean m_128441_(String k) { return tags.containsKey(k); }
    public boolean m_128425_(String k, int type) { int t = m_128435_(k); return t == type || (type == TAG_ANY_NUMERIC && t >= TAG_BYTE && t <= TAG_DOUBLE); }
    private NumericTag num(String k) { return m_128425_(k, TAG_ANY_NUMERIC) ? (NumericTag) tags.get(k) : null; }
    public byte m_128445_(String k) { NumericTag n = num(k); return n == null ? 0 : n.m_7063_(); }
    public boolean m_128471_(String k) { return m_128445_(k) != 0; }
    public int m_128451_(String k) { NumericTag n = num(k); return n == null ? 0 : n.m_7046_(); }
    public float m_128457_(String k) { NumericTag n = num(k); return n == null ? 0 : n.m_7057_(); }
    public String m_128461_(String k) { return m_128425_(k, TAG_STRING) ? tags.get(k).m_7916_() : ""; }
    public CompoundTag m_128469_(String k) { return m_128425_(k, TAG_COMPOUND) ? (CompoundTag) tags.get(k) : new CompoundTag(); }

    public UUID m_128342_(String k) {
        if (!(tags.get(k) instanceof IntArrayTag a) || a.m_128648_().length != 4) throw new IllegalArgumentException("Expected UUID-Array to be of length 4");
        int[] i = a.m_128648_();
        return new UUID((long) i[0] << 32 | i[1] & 0xFFFFFFFFL, (long) i[2] << 32 | i[3] & 0xFFFFFFFFL);
    }

    /** getList: the list when it holds the given element type or is empty, else a new empty list. */
    public ListTag m_128437_(String k, int type) {
        if (!(tags.get(k) instanceof ListTag l)) return new ListTag();
        return !l.isEmpty() && l.m_7264_() != type ? new ListTag() : l;
    }

    @Override public byte m_7060_() { return TAG_COMPOUND; }
    @Override public CompoundTag m_6426_() { CompoundTag c = new CompoundTag(); tags.forEach((k, v) -> c.tags.put(k, v.m_6426_())); return c; }
    @Override public String m_7916_() { return toString(); }
    @Override public void write(java.io.DataOutput out) throws java.io.IOException {
        for (Map.Entry<String, Tag> e : tags.entrySet()) { out.writeByte(e.getValue().m_7060_()); out.writeUTF(e.getKey()); e.getValue().write(out); }
        out.writeByte(TAG_END);
    }
    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    @Override public String toString() {
        StringBuilder b = new StringBuilder("{");
        // Prints keys unquoted and numbers bare, in insertion order; Minecraft's text form sorts
        // the keys, quotes them where needed and adds type suffixes.
        tags.forEach((k, v) -> b.append(b.length() > 1 ? "," : "").append(k).append(':').append(v));
        return b.append('}').toString();
    }
}
