// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.ByteTag.
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
    private final byte data;
    private ByteTag(byte data) { this.data = data; }
    /**
     * Makes a new tag each call; Minecraft returns cached instances.
     */
    public static ByteTag m_128266_(byte v) { return new ByteTag(v); }
    public static ByteTag m_128273_(boolean v) { return new ByteTag((byte) (v ? 1 : 0)); }
    @Override public Number m_8103_() { return data; }
    @Override public byte m_7060_() { return TAG_BYTE; }
    @Override public ByteTag m_6426_() { return this; }
    @Override public void write(java.io.DataOutput out) throws java.io.IOException { out.writeByte(data); }
}
