/*
 * Subclasses register one default instance per class in a shared concurrent map.
 * newBuilderInstance asks the subclass for a builder through request code 5.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the generated lite messages: each message answers the runtime's requests through
 * dynamicMethod (1 is-initialized, 3 schema, 4 new instance, 5 new builder, 6 default instance).
 */
public abstract class GeneratedLiteMessage {
    /**
     * Keyed by message class, so a second registration for the same class replaces the first.
     */
    private static final Map<Class<?>, GeneratedLiteMessage> defaultInstances = new ConcurrentHashMap<>();

    protected static <T extends GeneratedLiteMessage> void registerDefaultInstance(Class<T> type, T instance) {
        defaultInstances.put(type, instance);
    }

    public abstract Object dynamicMethod(int method, Object arg);

    protected final Object newBuilderInstance() {
        return dynamicMethod(5, null);
    }
}
