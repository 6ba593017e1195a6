// Stand-in for Mojang's com.mojang.blaze3d.platform.InputConstants (key types and keys).
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type { KEYSYM, SCANCODE, MOUSE }

    public record Key(Type type, int value) {
        public int m_84873_() { return value; }
    }
}
