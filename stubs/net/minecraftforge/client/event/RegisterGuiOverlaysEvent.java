// Stand-in for Forge's net.minecraftforge.client.event.RegisterGuiOverlaysEvent: keeps the overlays in drawing order.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
    public static final List<NamedGuiOverlay> ORDER = new ArrayList<>();
    private final String modid;

    public RegisterGuiOverlaysEvent(String modid) {
        this.modid = modid;
        if (ORDER.isEmpty()) for (VanillaGuiOverlay o : VanillaGuiOverlay.values()) ORDER.add(o.type());
    }

    /**
     * A repeated id is simply added again, while Forge rejects a second overlay with the same id.
     */
    public void registerAbove(ResourceLocation other, String id, IGuiOverlay overlay) {
        int at = 0;
        for (int i = 0; i < ORDER.size(); i++)
            if (ORDER.get(i).id().equals(other)) at = i + 1;
        ORDER.add(at, new NamedGuiOverlay(new ResourceLocation(modid, id), overlay));
    }
}
