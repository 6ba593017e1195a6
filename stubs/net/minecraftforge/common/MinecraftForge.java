// Stand-in for Forge's net.minecraftforge.common.MinecraftForge: the game (FORGE) event bus.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    public static IEventBus EVENT_BUS = IEventBus.create();
}
