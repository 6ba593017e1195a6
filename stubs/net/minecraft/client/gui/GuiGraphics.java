// Stand-in for Minecraft 1.20.1 net.minecraft.client.gui.GuiGraphics (records drawn text).
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import org.joml.Matrix4f;

public class GuiGraphics {
    /** A centred string: x is its centre, pose the matrix it was drawn under. */
    public record Text(String text, int x, int y, int color, Matrix4f pose) {}

    public final List<Text> texts = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() { return pose; }

    public void m_280653_(Font font, Component text, int x, int y, int color) { m_280137_(font, text.getString(), x, y, color); }

    public void m_280137_(Font font, String text, int x, int y, int color) {
        texts.add(new Text(text, x, y, color, new Matrix4f(pose.m_85850_().m_252922_())));
    }
}
