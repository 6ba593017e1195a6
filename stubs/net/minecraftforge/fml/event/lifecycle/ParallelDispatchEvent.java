// Stand-in for Forge's net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent: setup events with enqueued work.
package net.minecraftforge.fml.event.lifecycle;

import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

public class ParallelDispatchEvent extends Event {
    /** The host runs enqueued work at once, on its only thread. */
    public CompletableFuture<Void> enqueueWork(Runnable work) {
        // Forge defers this work to the main thread until after dispatch.
        work.run();
        return CompletableFuture.completedFuture(null);
    }
}
