/*
 * Sits between an upstream source and the downstream observer and forwards only the items the
 * predicate accepts. The done flag, fail and downstream come from BasicFuseableObserver. Queue
 * fusion is refused, so items always arrive through onNext, and poll is never asked for real
 * values.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.internal.observers.BasicFuseableObserver;
import io.reactivex.rxjava3.operators.QueueFuseable;

/** RxJava's filter step as an Observer (no queue fusion): passes on the items the predicate accepts. */
public final class FilterObserver<T> extends BasicFuseableObserver<T, T> {
    final Predicate<? super T> filter;

    public FilterObserver(Observer<? super T> downstream, Predicate<? super T> filter) {
        super(downstream);
        this.filter = filter;
    }

    @Override
    public void onNext(T t) {
        // Once the stream has failed or completed, later items are dropped.
        if (done) {
            return;
        }
        boolean passes;
        try {
            passes = filter.test(t);
        } catch (Throwable e) {
            // fail disposes the upstream and reports the error downstream, so a throwing predicate
            // ends the stream instead of skipping one item.
            fail(e);
            return;
        }
        if (passes) {
            downstream.onNext(t);
        }
    }

    @Override
    public int requestFusion(int mode) {
        // Refusing fusion forces every item through onNext, where the predicate runs.
        return QueueFuseable.NONE;
    }

    @Override
    public T poll() {
        return null;
    }
}
