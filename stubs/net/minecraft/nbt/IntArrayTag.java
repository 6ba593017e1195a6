// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.IntArrayTag (UUIDs are stored as four ints).
package net.minecraft.nbt;

import java.util.Arrays;

public class IntArrayTag implements Tag {
    private final int[] data;
    public IntArrayTag(int[] data) { this.data = data; }
    public int[] m_128648_() { return data; }
    @Override public byte m_7060_() { return TAG_INT_ARRAY; }
    @Override public IntArrayTag m_6426_() { return new IntArrayTag(data.clone()); }
    @Override public String m_7916_() { return toString(); }
    @Override public void write(java.io.DataOutput out) throws java.io.IOException { out.writeInt(data.length); for (int i : data) out.writeInt(i); }
    @Override public boolean equals(Object o) { return o instanceof IntArrayTag t && Arrays.equals(t.data, data); }
    @Override public int hashCode() { return Arrays.hashCode(data); }
    /**
     * Prints I;[1, 2, 3]; Minecraft's text form is [I;1,2,3].
     */
    @Override public String toString() { return "I;" + Arrays.toString(data); }
}
