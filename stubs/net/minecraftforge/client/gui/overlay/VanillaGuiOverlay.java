// Stand-in for Forge's net.minecraftforge.client.gui.overlay.VanillaGuiOverlay (vanilla's own parts draw nothing here).
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
    /**
     * Forge's enum lists many more vanilla overlays than these five.
     */
    HOTBAR("hotbar"), PLAYER_HEALTH("player_health"), FOOD_LEVEL("food_level"), MOUNT_HEALTH("mount_health"), EXPERIENCE_BAR("experience_bar");

    private final NamedGuiOverlay type;

    VanillaGuiOverlay(String id) { type = new NamedGuiOverlay(new ResourceLocation("minecraft", id), (gui, g, partial, w, h) -> {}); }

    public ResourceLocation id() { return type.id(); }

    public NamedGuiOverlay type() { return type; }
}
