/*
 * A non-instantiable namespace for Event, a callback that is applied to one listener at a time.
 */
package unnamed;

/** A set of listeners that events are sent to. */
public final class ListenerGroup {
    private ListenerGroup() {
    }

    /** An event, delivered to each listener in turn. */
    public interface Event<T> {
        void invoke(T listener);
    }
}
