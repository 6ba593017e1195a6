// Stand-in for Minecraft 1.20.1 net.minecraft.network.FriendlyByteBuf (in-memory growable big-endian buffer, no netty).
package net.minecraft.network;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;

public class FriendlyByteBuf {
    private byte[] data = new byte[64];
    private int writerIndex, readerIndex;

    /** Host: bytes written and not yet read. */
    public int readableBytes() { return writerIndex - readerIndex; }

    public FriendlyByteBuf writeByte(int b) {
        if (writerIndex == data.length) data = Arrays.copyOf(data, data.length * 2);
        data[writerIndex++] = (byte) b;
        return this;
    }

    public byte readByte() {
        if (readerIndex >= writerIndex) throw new IndexOutOfBoundsException("read past end " + writerIndex);
        return data[readerIndex++];
    }

    public FriendlyByteBuf writeBoolean(boolean v) { return writeByte(v ? 1 : 0); }
    public boolean readBoolean() { return readByte() != 0; }
    public FriendlyByteBuf writeInt(int v) { return writeByte(v >> 24).writeByte(v >> 16).writeByte(v >> 8).writeByte(v); }
    public int readInt() { return (readByte() & 255) << 24 | (readByte() & 255) << 16 | (readByte() & 255) << 8 | readByte() & 255; }
    public FriendlyByteBuf writeLong(long v) { return writeInt((int) (v >> 32)).writeInt((int) v); }
    public long readLong() { return (long) readInt() << 32 | readInt() & 0xFFFFFFFFL; }
    public FriendlyByteBuf writeFloat(float v) { return writeInt(Float.floatToIntBits(v)); }
    public float readFloat() { return Float.intBitsToFloat(readInt()); }
    public FriendlyByteBuf writeDouble(double v) { return writeLong(Double.doubleToLongBits(v)); }
    public double readDouble() { return Double.longBitsToDouble(readLong()); }

    /** writeVarInt */
    public FriendlyByteBuf m_130130_(int v) {
        for (; (v & ~0x7F) != 0; v >>>= 7) writeByte(v & 0x7F | 0x80);
        return writeByte(v);
    }

    /** readVarInt */
    public int m_130242_() {
        int v = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = readByte();
            v |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return v;
        }
        throw new RuntimeException("VarInt too big");
    }

    /** writeUtf: varint byte length, then UTF-8 bytes. */
    public FriendlyByteBuf m_130070_(String s) {
        // No length limit is checked here, whereas Minecraft's writeUtf rejects strings longer
        // than 32767 characters.
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(b.length);
        for (byte x : b) writeByte(x);
        return this;
    }

    /** readUtf */
    public String m_130277_() {
        // The varint length is not bounded here; Minecraft's readUtf rejects lengths over its
        // maximum.
        byte[] b = new byte[m_130242_()];
        for (int i = 0; i < b.length; i++) b[i] = readByte();
        return new String(b, StandardCharsets.UTF_8);
    }

    public FriendlyByteBuf m_130085_(ResourceLocation rl) { return m_130070_(rl.toString()); }
    public ResourceLocation m_130281_() { return new ResourceLocation(m_130277_()); }
    public FriendlyByteBuf m_130077_(UUID u) { return writeLong(u.getMostSignificantBits()).writeLong(u.getLeastSignificantBits()); }
    public UUID m_130259_() { return new UUID(readLong(), readLong()); }

    /** writeNbt: id 10, empty name, payload; a null tag is a single 0 byte. */
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        if (tag == null) return writeByte(Tag.TAG_END);
        // Write errors surface as UncheckedIOException here, where Minecraft throws netty's
        // EncoderException.
        try {
            DataOutputStream out = new DataOutputStream(new OutputStream() { public void write(int b) { writeByte(b); } });
            out.writeByte(Tag.TAG_COMPOUND);
            out.writeUTF("");
            tag.write(out);
        } catch (IOException e) { throw new UncheckedIOException(e); }
        return this;
    }

    /** readNbt: null when a 0 byte was written. */
    public CompoundTag m_130260_() {
        // No size quota applies here, unlike Minecraft's readNbt, which caps the accounted size at
        // 2097152 bytes; failures come as UncheckedIOException rather than EncoderException.
        try {
            DataInputStream in = new DataInputStream(new InputStream() { public int read() { return readableBytes() > 0 ? readByte() & 255 : -1; } });
            int id = in.readByte();
            if (id == Tag.TAG_END) return null;
            if (id != Tag.TAG_COMPOUND) throw new IOException("Root tag must be a compound tag, was " + id);
            in.readUTF();
            return (CompoundTag) Tag.read(id, in);
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
