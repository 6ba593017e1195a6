// Stand-in for Minecraft 1.20.1 net.minecraft.network.chat.Component (only the members the mod uses).
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent m_237115_(String key) { return new MutableComponent(key, null); }
    static MutableComponent m_237113_(String text) { return new MutableComponent(null, text); }
    static MutableComponent m_237119_() { return m_237113_(""); }

    /** Own text (the key for a translatable one) followed by the siblings' text. */
    String getString();
    MutableComponent m_6881_();
}
