// Stand-in for Forge's net.minecraftforge.client.event.RegisterColorHandlersEvent: keeps the item colour handlers.
package net.minecraftforge.client.event;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.color.item.ItemColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemLike;
import net.minecraftforge.eventbus.api.Event;

public class RegisterColorHandlersEvent extends Event {
    public static class Item extends RegisterColorHandlersEvent {
        public static final Map<net.minecraft.world.item.Item, ItemColor> COLORS = new HashMap<>();

        public void register(ItemColor color, ItemLike... items) {
            for (ItemLike item : items) COLORS.put(item.m_5456_(), color);
        }
    }
}
