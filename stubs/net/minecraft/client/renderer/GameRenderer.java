// Stand-in for Minecraft 1.20.1 net.minecraft.client.renderer.GameRenderer (camera and shader access).
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
    private static final ShaderInstance POSITION_TEX_COLOR = new ShaderInstance("position_tex_color");
    private final Camera camera = new Camera();

    public static ShaderInstance m_172820_() { return POSITION_TEX_COLOR; }
    /**
     * Camera is never updated per frame here.
     */
    public Camera m_109153_() { return camera; }
}
