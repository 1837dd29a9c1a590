/*
 * The scheduler calls run once after the delay. Because run checks the held reference first, a
 * dispose that lands before then suppresses both onNext and onComplete.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

import java.util.concurrent.atomic.AtomicReference;

/** RxJava's timer as a task for a Scheduler: when run, emits 0 and completes, unless disposed first. */
public final class TimerEmitter extends AtomicReference<Disposable> implements Disposable, Runnable {
    final Observer<? super Long> downstream;

    public TimerEmitter(Observer<? super Long> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void run() {
        if (!isDisposed()) {
            downstream.onNext(0L);
            // Swaps whatever disposable is held for the no-op empty one before completing, so the
            // finished task is no longer referenced and a later dispose cancels nothing.
            lazySet(EmptyDisposable.INSTANCE);
            downstream.onComplete();
        }
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }
}
