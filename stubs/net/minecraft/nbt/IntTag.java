// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.IntTag.
package net.minecraft.nbt;

public class IntTag extends NumericTag {
    private final int data;
    private IntTag(int data) { this.data = data; }
    /**
     * Makes a new tag each call; Minecraft caches small values.
     */
    public static IntTag m_128679_(int v) { return new IntTag(v); }
    @Override public Number m_8103_() { return data; }
    @Override public byte m_7060_() { return TAG_INT; }
    @Override public IntTag m_6426_() { return this; }
    @Override public void write(java.io.DataOutput out) throws java.io.IOException { out.writeInt(data); }
}
