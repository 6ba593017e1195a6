// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.StringTag.
package net.minecraft.nbt;

public class StringTag implements Tag {
    private final String data;
    private StringTag(String data) { this.data = java.util.Objects.requireNonNull(data); }
    public static StringTag m_129297_(String v) { return new StringTag(v); }
    @Override public String m_7916_() { return data; }
    @Override public byte m_7060_() { return TAG_STRING; }
    @Override public StringTag m_6426_() { return this; }
    @Override public void write(java.io.DataOutput out) throws java.io.IOException { out.writeUTF(data); }
    @Override public boolean equals(Object o) { return o instanceof StringTag s && s.data.equals(data); }
    @Override public int hashCode() { return data.hashCode(); }
    /**
     * Adds double quotes without escaping; Minecraft escapes quotes and backslashes and may choose
     * single quotes.
     */
    @Override public String toString() { return '"' + data + '"'; }
}
