// Stand-in for Forge's IEventBus (net.minecraftforge.eventbus.api).
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A Class registers its static @SubscribeEvent methods, an object its instance ones. */
    void register(Object target);

    <T extends Event> void addListener(Class<T> type, Consumer<T> listener);

    /** Calls the listeners by priority, skipping cancelled events for those that don't receive them; true if cancelled. */
    boolean post(Event event);
}
