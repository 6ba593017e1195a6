// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.Tag (ids, copy, binary form as vanilla writes it).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    int TAG_END = 0, TAG_BYTE = 1, TAG_INT = 3, TAG_FLOAT = 5, TAG_DOUBLE = 6, TAG_STRING = 8, TAG_LIST = 9, TAG_COMPOUND = 10, TAG_INT_ARRAY = 11, TAG_ANY_NUMERIC = 99;

    byte m_7060_();
    Tag m_6426_();
    String m_7916_();

    /** Host: writes the payload (no id, no name). */
    void write(DataOutput out) throws IOException;

    /** Host: reads the payload of a tag of the given id. */
    static Tag read(int id, DataInput in) throws IOException {
        switch (id) {
            case TAG_BYTE: return ByteTag.m_128266_(in.readByte());
            case TAG_INT: return IntTag.m_128679_(in.readInt());
            case TAG_FLOAT: return FloatTag.m_128566_(in.readFloat());
            case TAG_DOUBLE: return DoubleTag.m_128500_(in.readDouble());
            case TAG_STRING: return StringTag.m_129297_(in.readUTF());
            case TAG_INT_ARRAY: { int[] a = new int[in.readInt()]; for (int i = 0; i < a.length; i++) a[i] = in.readInt(); return new IntArrayTag(a); }
            case TAG_LIST: {
                ListTag l = new ListTag();
                int type = in.readByte(), n = in.readInt();
                for (int i = 0; i < n; i++) l.add(read(type, in));
                return l;
            }
            case TAG_COMPOUND: {
                CompoundTag c = new CompoundTag();
                for (int type; (type = in.readByte()) != TAG_END; ) { String k = in.readUTF(); c.m_128365_(k, read(type, in)); }
                return c;
            }
            // Short, long, byte-array and long-array ids end here with an IOException, though
            // Minecraft reads every tag type.
            default: throw new IOException("Unsupported tag id " + id);
        }
    }
}
