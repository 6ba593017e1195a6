// Stand-in for Minecraft's net.minecraft.server.level.ServerLevel: the server side of the stand-in game.
package net.minecraft.server.level;

import java.util.function.Consumer;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    /** Host: told of every entity added or removed, so the client can mirror it. */
    public Consumer<Entity> onAdd = e -> {}, onRemove = e -> {};

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() { return server; }

    @Override
    public boolean m_7967_(Entity entity) {
        super.m_7967_(entity);
        onAdd.accept(entity);
        // Always true; vanilla returns false when the add fails.
        return true;
    }

    @Override
    protected void onRemoved(Entity entity) { onRemove.accept(entity); }
}
