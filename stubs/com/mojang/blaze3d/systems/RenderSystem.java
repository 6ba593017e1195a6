// Stand-in for Minecraft 1.20.1 com.mojang.blaze3d.systems.RenderSystem (records blend, shader and textures).
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

/**
 * Only stores these values; Minecraft's RenderSystem also sets OpenGL state.
 */
public class RenderSystem {
    public static boolean blend;
    public static ShaderInstance shader;
    public static final ResourceLocation[] shaderTextures = new ResourceLocation[12];

    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    public static void setShader(Supplier<ShaderInstance> s) { shader = s.get(); }
    public static void setShaderTexture(int unit, ResourceLocation texture) { shaderTextures[unit] = texture; }
}
