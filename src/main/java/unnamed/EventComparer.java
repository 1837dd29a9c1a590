/*
 * Lets an RxJava lifecycle binding end when the emitted event equals the end event passed first.
 * Lifecycle.Event is an enum, so comparing by identity is exact.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

import io.reactivex.rxjava3.functions.BiFunction;

/** Whether a lifecycle event is the one that ends the binding (the first argument). */
public final class EventComparer implements BiFunction<Lifecycle.Event, Lifecycle.Event, Boolean> {
    @Override
    public Boolean apply(Lifecycle.Event endEvent, Lifecycle.Event event) {
        return event == endEvent;
    }
}
