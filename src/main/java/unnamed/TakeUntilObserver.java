/*
 * The main source feeds this observer and the other source feeds the inner OtherObserver, and both
 * lead into one downstream. Every terminal path disposes the opposite side first and then goes
 * through HalfSerializer. HalfSerializer uses this AtomicInteger as its work counter, together
 * with the shared error holder, so downstream gets at most one terminal event and never an onNext
 * at the same time as it. The caller must subscribe other to the other source as well as
 * subscribing this to the main one.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.util.AtomicThrowable;
import io.reactivex.rxjava3.internal.util.HalfSerializer;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * RxJava's take-until step as an Observer: passes the main source's items on until the other source
 * (subscribed with {@link #other}) emits or completes, then completes and disposes the main source.
 */
public final class TakeUntilObserver<T> extends AtomicInteger implements Observer<T>, Disposable {
    final Observer<? super T> downstream;
    /**
     * Holds the main subscription; setOnce disposes and reports any second one.
     */
    final AtomicReference<Disposable> upstream = new AtomicReference<>();
    /**
     * Shared by both sides, so that only the first terminal event reaches downstream.
     */
    final AtomicThrowable error = new AtomicThrowable();
    public final OtherObserver other = new OtherObserver();

    public TakeUntilObserver(Observer<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableHelper.setOnce(upstream, d);
    }

    @Override
    public void onNext(T t) {
        HalfSerializer.onNext(downstream, t, this, error);
    }

    @Override
    public void onError(Throwable e) {
        DisposableHelper.dispose(other);
        HalfSerializer.onError(downstream, e, this, error);
    }

    @Override
    public void onComplete() {
        DisposableHelper.dispose(other);
        HalfSerializer.onComplete(downstream, this, error);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(upstream);
        DisposableHelper.dispose(other);
    }

    @Override
    public boolean isDisposed() {
        // Checks only the main subscription, which both dispose and the other side's terminal
        // events dispose.
        return DisposableHelper.isDisposed(upstream.get());
    }

    /** Watches the other source: its first item or its end ends the main one. */
    public final class OtherObserver extends AtomicReference<Disposable> implements Observer<Object> {
        @Override
        public void onSubscribe(Disposable d) {
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public void onNext(Object value) {
            // Drops its own subscription first, so the other source stops after one item, then
            // ends the main side the same way as completion.
            DisposableHelper.dispose(this);
            onComplete();
        }

        @Override
        public void onError(Throwable e) {
            DisposableHelper.dispose(upstream);
            HalfSerializer.onError(downstream, e, TakeUntilObserver.this, error);
        }

        @Override
        public void onComplete() {
            DisposableHelper.dispose(upstream);
            HalfSerializer.onComplete(downstream, TakeUntilObserver.this, error);
        }
    }
}
