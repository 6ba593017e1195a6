// Stand-in for Minecraft 1.20.1 com.mojang.blaze3d.vertex.VertexFormat (a named format and its draw modes).
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public final String name;

    public VertexFormat(String name) { this.name = name; }

    @Override public String toString() { return name; }

    public enum Mode { QUADS }
}
