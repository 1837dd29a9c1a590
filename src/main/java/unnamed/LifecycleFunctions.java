/*
 * Supplies RxJava pieces that tie a subscription to a lifecycle. The event seen at binding time is
 * mapped to the event that closes it, and a later comparison result is passed through unchanged
 * and kept only when it is true.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.internal.functions.Functions;

/** The steps that turn a lifecycle's events into the signal that a binding ends. */
public final class LifecycleFunctions {
    private LifecycleFunctions() {
    }

    /** The event that ends what started at the given one: a resumed screen ends when paused, and so on. */
    public static final Function<Lifecycle.Event, Lifecycle.Event> END_EVENT = event -> {
        switch (event) {
            // A binding made at start and one made at pause both end at ON_STOP.
            case ON_START:
            case ON_PAUSE:
                return Lifecycle.Event.ON_STOP;
            case ON_RESUME:
                return Lifecycle.Event.ON_PAUSE;
            // Every other event, including ON_CREATE, ON_STOP and ON_ANY, maps to ON_DESTROY. For
            // example, a binding made after ON_STOP ends only at destroy.
            default:
                return Lifecycle.Event.ON_DESTROY;
        }
    };

    /** Passes the comparison result on unchanged. */
    public static final Function<Object, Object> MAPPER = Functions.identity();

    /** Lets through only the results that say the end event came. */
    public static final Predicate<Boolean> END_FILTER = isEnd -> isEnd;
}
