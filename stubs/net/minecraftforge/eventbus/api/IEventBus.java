// Stand-in for Forge's net.minecraftforge.eventbus.api.IEventBus: listeners by event type, cancelling stops dispatch.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Class<T> type, Consumer<T> listener);

    /** Registers every static {@link SubscribeEvent} method of a class by its parameter type. */
    default void register(Object target) {
        Class<?> type = target instanceof Class<?> c ? c : target.getClass();
        for (Method m : type.getDeclaredMethods()) {
            // Skips instance methods and bad arities; Forge uses an object's instance methods and
            // throws on a bad arity.
            if (!m.isAnnotationPresent(SubscribeEvent.class) || m.getParameterCount() != 1 || !Modifier.isStatic(m.getModifiers()))
                continue;
            m.setAccessible(true);
            @SuppressWarnings("unchecked") Class<Event> eventType = (Class<Event>) m.getParameterTypes()[0];
            addListener(eventType, e -> {
                try {
                    m.invoke(null, e);
                } catch (ReflectiveOperationException ex) {
                    throw new RuntimeException(ex.getCause() != null ? ex.getCause() : ex);
                }
            });
        }
    }

    /** @return true when a listener cancelled the event */
    boolean post(Event event);

    static IEventBus create() {
        List<Object[]> listeners = new ArrayList<>();
        return new IEventBus() {
            public <T extends Event> void addListener(Class<T> type, Consumer<T> listener) { listeners.add(new Object[] {type, listener}); }

            @SuppressWarnings("unchecked")
            public boolean post(Event event) {
                for (Object[] l : List.copyOf(listeners)) {
                    // Forge keeps calling listeners set to receive cancelled events.
                    if (event.isCanceled()) break;
                    if (((Class<?>) l[0]).isInstance(event)) ((Consumer<Event>) l[1]).accept(event);
                }
                return event.isCanceled();
            }
        };
    }
}
