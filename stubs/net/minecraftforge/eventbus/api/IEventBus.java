// Stand-in for Forge's IEventBus, a class here: calls the registered static @SubscribeEvent methods.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class IEventBus {
    private final List<Method> listeners = new ArrayList<>();

    public void register(Class<?> type) {
        for (Method method : type.getDeclaredMethods()) {
            if (Modifier.isStatic(method.getModifiers()) && method.isAnnotationPresent(SubscribeEvent.class)) {
                method.setAccessible(true);
                listeners.add(method);
            }
        }
    }

    public boolean post(Event event) {
        // Every matching handler runs, even after a cancel, whereas Forge orders handlers by
        // priority and skips canceled events by default.
        for (Method method : listeners) {
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(null, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return event.isCanceled();
    }
}
