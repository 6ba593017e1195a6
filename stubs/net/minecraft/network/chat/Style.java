// Stand-in for Minecraft 1.20.1 net.minecraft.network.chat.Style (colour only).
package net.minecraft.network.chat;

import java.util.Objects;
import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style f_131099_ = new Style(null);
    private final Integer color;

    private Style(Integer color) { this.color = color; }

    /** Host: RGB colour, or null when unset. */
    public Integer color() { return color; }
    public Style m_178520_(int rgb) { return new Style(rgb & 0xFFFFFF); }
    /** withColor / applyFormat: a colour formatting sets the colour; other formats are not kept. */
    public Style m_131140_(ChatFormatting f) { return f.m_126664_() ? new Style(f.m_126665_()) : this; }
    @Override public boolean equals(Object o) { return o instanceof Style s && Objects.equals(color, s.color); }
    @Override public int hashCode() { return Objects.hashCode(color); }
    @Override public String toString() { return color == null ? "" : String.format("{#%06X}", color); }
}
