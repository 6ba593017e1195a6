// Stand-in for Minecraft 1.20.1 net.minecraft.client.gui.screens.Screen (init, widgets, render).
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.network.chat.Component;

public abstract class Screen implements Renderable {
    public final Component f_96539_;
    public Minecraft f_96541_;
    public int f_96543_, f_96544_;
    public Font f_96547_;
    /** The widgets added by init, in order. */
    public final List<Renderable> renderables = new ArrayList<>();
    /** Host: how many times the background was drawn. */
    public int backgroundsDrawn;

    protected Screen(Component title) { f_96539_ = title; }

    public void m_6575_(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        renderables.clear();
        m_7856_();
    }

    protected void m_7856_() {}

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (Renderable r : renderables) r.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * Only counts the call; Minecraft's draws a gradient over the level or a dirt background.
     */
    public void m_280273_(GuiGraphics graphics) { backgroundsDrawn++; }

    public boolean m_7043_() { return true; }

    protected <T extends Renderable> T m_142416_(T widget) {
        renderables.add(widget);
        return widget;
    }
}
