// Stand-in for Minecraft 1.20.1 net.minecraft.client.renderer.RenderType (a kind name and a texture).
package net.minecraft.client.renderer;

import java.util.Objects;
import net.minecraft.resources.ResourceLocation;

/**
 * Factories build a new value on each call, and equality compares kind name and texture; Minecraft
 * returns shared instances, so identity checks differ.
 */
public class RenderType {
    public final String name;
    /** Null for the kinds that draw without a texture. */
    public final ResourceLocation texture;

    protected RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    public static RenderType m_110502_() { return new RenderType("lightning", null); }
    public static RenderType m_285907_() { return new RenderType("gui", null); }
    public static RenderType m_110475_() { return new RenderType("leash", null); }
    public static RenderType m_110497_(ResourceLocation t) { return new RenderType("text", t); }
    public static RenderType m_110467_(ResourceLocation t) { return new RenderType("item_entity_translucent_cull", t); }
    public static RenderType m_110488_(ResourceLocation t) { return new RenderType("eyes", t); }
    public static RenderType m_110470_(ResourceLocation t) { return new RenderType("entity_translucent_cull", t); }
    public static RenderType m_110458_(ResourceLocation t) { return new RenderType("entity_cutout_no_cull", t); }
    public static RenderType m_110491_(ResourceLocation t) { return new RenderType("outline", t); }

    @Override public boolean equals(Object o) {
        return o instanceof RenderType r && r.name.equals(name) && Objects.equals(r.texture, texture);
    }
    @Override public int hashCode() { return Objects.hash(name, texture); }
    @Override public String toString() { return texture == null ? name : name + "[" + texture + "]"; }
}
