/*
 * Applies mapper to each item before passing the result downstream. It relies on
 * BasicFuseableObserver for the done flag and the fail routine.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.observers.BasicFuseableObserver;
import io.reactivex.rxjava3.operators.QueueFuseable;

import java.util.Objects;

/** RxJava's map step as an Observer (no queue fusion). */
public final class MapObserver<T, U> extends BasicFuseableObserver<T, U> {
    final Function<? super T, ? extends U> mapper;

    public MapObserver(Observer<? super U> downstream, Function<? super T, ? extends U> mapper) {
        super(downstream);
        this.mapper = mapper;
    }

    @Override
    public void onNext(T t) {
        // Once a terminal event has happened, any later items are dropped.
        if (done) {
            return;
        }
        U value;
        try {
            // A null returned by the mapper counts as an error, because RxJava forbids null items.
            // Any throw goes to fail, which disposes the upstream and signals onError downstream.
            value = Objects.requireNonNull(mapper.apply(t), "The mapper function returned a null value.");
        } catch (Throwable e) {
            fail(e);
            return;
        }
        downstream.onNext(value);
    }

    @Override
    public int requestFusion(int mode) {
        // Refusing every fusion mode keeps items flowing through onNext.
        return QueueFuseable.NONE;
    }

    @Override
    public U poll() {
        return null;
    }
}
