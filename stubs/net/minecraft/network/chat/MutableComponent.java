// Stand-in for Minecraft 1.20.1 net.minecraft.network.chat.MutableComponent (text or translation key, style, siblings).
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String key, text;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    MutableComponent(String key, String text) { this.key = key; this.text = text; }

    public MutableComponent m_130940_(ChatFormatting f) { style = style.m_131140_(f); return this; }
    public MutableComponent m_130948_(Style s) { style = s; return this; }
    public MutableComponent m_7220_(Component c) { siblings.add(c); return this; }
    public MutableComponent m_130946_(String s) { return m_7220_(Component.m_237113_(s)); }

    @Override public String getString() {
        // A translatable part yields its key here; Minecraft looks the key up in the current
        // language and uses the key only when no translation exists.
        StringBuilder b = new StringBuilder(key != null ? key : text);
        for (Component c : siblings) b.append(c.getString());
        return b.toString();
    }
    @Override public MutableComponent m_6881_() { MutableComponent c = new MutableComponent(key, text); c.siblings.addAll(siblings); c.style = style; return c; }
    @Override public String toString() { return (key != null ? "translation{" + key : "literal{" + text) + "}" + (siblings.isEmpty() ? "" : siblings) + style; }
}
