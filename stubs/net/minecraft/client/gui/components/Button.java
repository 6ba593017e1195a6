// Stand-in for Minecraft 1.20.1 net.minecraft.client.gui.components.Button (builder, label, press).
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button implements Renderable {
    public final Component message;
    private final OnPress action;
    public int x, y, width, height;

    protected Button(int x, int y, int width, int height, Component message, OnPress action) {
        this.x = x; this.y = y; this.width = width; this.height = height;
        this.message = message;
        this.action = action;
    }

    public static Builder m_253074_(Component message, OnPress action) { return new Builder(message, action); }

    /** Host: the player clicks the button. */
    public void onPress() { action.onPress(this); }

    /**
     * Draws only the centred label; Minecraft's button also draws its background and greys the
     * label when inactive.
     */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280653_(Minecraft.m_91087_().f_91062_, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFF);
    }

    @FunctionalInterface
    public interface OnPress { void onPress(Button button); }

    public static class Builder {
        private final Component message;
        private final OnPress action;
        private int x, y, width = 150, height = 20;

        Builder(Component message, OnPress action) { this.message = message; this.action = action; }

        public Builder m_252780_(int width) { this.width = width; return this; }
        public Builder m_252794_(int x, int y) { this.x = x; this.y = y; return this; }
        public Button m_253136_() { return new Button(x, y, width, height, message, action); }
    }
}
