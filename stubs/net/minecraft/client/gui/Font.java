// Stand-in for Minecraft 1.20.1 net.minecraft.client.gui.Font (line height only).
package net.minecraft.client.gui;

public class Font {
    public final int f_92710_ = 9;
}
