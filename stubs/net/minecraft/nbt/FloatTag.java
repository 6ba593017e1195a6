// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.FloatTag.
package net.minecraft.nbt;

public class FloatTag extends NumericTag {
    private final float data;
    private FloatTag(float data) { this.data = data; }
    public static FloatTag m_128566_(float v) { return new FloatTag(v); }
    @Override public Number m_8103_() { return data; }
    @Override public int m_7046_() { return (int) Math.floor(data); }
    @Override public byte m_7060_() { return TAG_FLOAT; }
    @Override public FloatTag m_6426_() { return this; }
    @Override public void write(java.io.DataOutput out) throws java.io.IOException { out.writeFloat(data); }
}
