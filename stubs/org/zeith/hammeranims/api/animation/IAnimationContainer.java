// Stand-in for HammerAnimations org.zeith.hammeranims.api.animation.IAnimationContainer (a file of named animations).
package org.zeith.hammeranims.api.animation;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import org.zeith.hammeranims.api.animsys.ConfiguredAnimation;

public class IAnimationContainer {
    /** Containers by id, filled by setRegistryName. */
    public static final Map<ResourceLocation, IAnimationContainer> REGISTRY = new HashMap<>();
    private final Map<String, AnimationHolder> holders = new HashMap<>();
    private ResourceLocation id;
    private JsonObject animations;

    public static IAnimationContainer createNoSuffix() { return new IAnimationContainer(); }

    /** Host: the id from @RegistryName; the file is assets/<ns>/bedrock/animations/<path>.json. */
    public void setRegistryName(ResourceLocation id) {
        this.id = id;
        animations = null;
        REGISTRY.put(id, this);
    }

    public ResourceLocation getLocation() { return id; }

    /** The named animation of this file; "" is the container's own (first) animation. */
    public AnimationHolder holder(String name) { return holders.computeIfAbsent(name, n -> new AnimationHolder(this, n)); }

    public ConfiguredAnimation configure() { return holder("").configure(); }

    /** The JSON of one animation of the file, empty when absent. */
    public JsonObject animationJson(String name) {
        if (animations == null) {
            if (id == null) return new JsonObject();
            animations = new JsonObject();
            String path = "assets/" + id.m_135827_() + "/bedrock/animations/" + id.m_135815_() + ".json";
            try (InputStream in = IAnimationContainer.class.getClassLoader().getResourceAsStream(path)) {
                if (in != null) animations = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("animations");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        JsonElement e = name.isEmpty() ? animations.entrySet().stream().map(Map.Entry::getValue).findFirst().orElse(null) : animations.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    @Override public String toString() { return String.valueOf(id); }
}
