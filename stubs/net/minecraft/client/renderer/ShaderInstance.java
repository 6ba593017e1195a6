// Stand-in for Minecraft 1.20.1 net.minecraft.client.renderer.ShaderInstance (a named shader).
package net.minecraft.client.renderer;

public class ShaderInstance {
    public final String name;

    public ShaderInstance(String name) { this.name = name; }
}
