// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.DoubleTag.
package net.minecraft.nbt;

public class DoubleTag extends NumericTag {
    private final double data;
    private DoubleTag(double data) { this.data = data; }
    public static DoubleTag m_128500_(double v) { return new DoubleTag(v); }
    @Override public Number m_8103_() { return data; }
    @Override public int m_7046_() { return (int) Math.floor(data); }
    @Override public byte m_7060_() { return TAG_DOUBLE; }
    @Override public DoubleTag m_6426_() { return this; }
    @Override public void write(java.io.DataOutput out) throws java.io.IOException { out.writeDouble(data); }
}
