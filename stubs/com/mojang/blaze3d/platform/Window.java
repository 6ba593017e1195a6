// Stand-in for Minecraft 1.20.1 com.mojang.blaze3d.platform.Window (GUI-scaled size only).
package com.mojang.blaze3d.platform;

public class Window {
    /**
     * Fixed here; the real Window computes these from the framebuffer size and GUI scale.
     */
    public int guiScaledWidth = 427;
    public int guiScaledHeight = 240;

    public int m_85445_() { return guiScaledWidth; }
    public int m_85446_() { return guiScaledHeight; }
}
