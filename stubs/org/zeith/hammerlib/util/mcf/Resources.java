// Stand-in for HammerLib org.zeith.hammerlib.util.mcf.Resources (ResourceLocation factories).
package org.zeith.hammerlib.util.mcf;

import net.minecraft.resources.ResourceLocation;

public class Resources {
    /** "ns:path", or a bare path in the minecraft namespace. */
    public static ResourceLocation location(String location) { return new ResourceLocation(location); }
    public static ResourceLocation location(String namespace, String path) { return new ResourceLocation(namespace, path); }
}
