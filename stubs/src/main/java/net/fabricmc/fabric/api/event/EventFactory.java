// Stand-in for Fabric API's EventFactory: array-backed events.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.function.Function;

public final class EventFactory {
    @SuppressWarnings("unchecked")
    public static <T> Event<T> createArrayBacked(Class<? super T> type, Function<T[], T> invokerFactory) {
        return new Event<T>() {
            private T[] listeners = (T[]) Array.newInstance(type, 0);
            { invoker = invokerFactory.apply(listeners); }
            // Not synchronized, unlike Fabric's array-backed events, which lock while registering.
            @Override public void register(T listener) {
                listeners = java.util.Arrays.copyOf(listeners, listeners.length + 1);
                listeners[listeners.length - 1] = listener;
                invoker = invokerFactory.apply(listeners);
            }
        };
    }
}
