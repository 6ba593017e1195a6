// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.NumericTag (numeric getters shared by the number tags).
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    public abstract Number m_8103_();
    public int m_7046_() { return m_8103_().intValue(); }
    public byte m_7063_() { return (byte) m_7046_(); }
    public float m_7057_() { return m_8103_().floatValue(); }
    public double m_7061_() { return m_8103_().doubleValue(); }
    @Override public String m_7916_() { return m_8103_().toString(); }
    /**
     * Prints the bare number, such as 1; Minecraft adds a type suffix, such as 1b.
     */
    @Override public String toString() { return m_7916_(); }
    @Override public boolean equals(Object o) { return o != null && o.getClass() == getClass() && ((NumericTag) o).m_8103_().equals(m_8103_()); }
    @Override public int hashCode() { return m_8103_().hashCode(); }
}
