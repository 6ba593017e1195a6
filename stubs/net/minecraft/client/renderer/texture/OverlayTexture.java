// Stand-in for Minecraft 1.20.1 net.minecraft.client.renderer.texture.OverlayTexture (only NO_OVERLAY).
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int f_118083_ = 10 << 16;
}
