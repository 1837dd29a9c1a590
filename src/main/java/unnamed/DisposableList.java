/*
 * Keeps a group of RxJava Disposables so they can be disposed together. add, remove and dispose
 * read the volatile disposed flag first and check it again inside synchronized(this), so the list
 * is only touched under the lock. After dispose, the flag stays true and the detached list is
 * disposed outside the lock. Any later add disposes its argument at once and returns false.
 */
package unnamed;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public final class DisposableList implements Disposable, DisposableHolder {
    /**
     * Created on the first add and set to null by dispose; it is only read or changed while
     * holding this object's lock.
     */
    public LinkedList disposables;
    /**
     * Set to true once and never cleared; being volatile lets the checks made outside the lock see
     * it without locking.
     */
    public volatile boolean disposed;

    @Override
    public final boolean isDisposed() {
        return disposed;
    }

    @Override
    public final boolean remove(Disposable disposable) {
        Objects.requireNonNull(disposable, "Disposable item is null");
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }
            LinkedList vector = disposables;
            // LinkedList.remove drops only the first equal element, so an item added twice needs
            // two removes.
            if (vector != null && vector.remove(disposable)) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean add(Disposable disposable2) {
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    LinkedList disposables2 = disposables;
                    if (disposables2 == null) {
                        disposables2 = new LinkedList();
                        disposables = disposables2;
                    }
                    disposables2.add(disposable2);
                    return true;
                }
            }
        }
        // Reached only when the container is already disposed, so the item is disposed here rather
        // than kept.
        disposable2.dispose();
        return false;
    }

    @Override
    public final boolean removeAndDispose(Disposable disposable) {
        // Only an item found in the list is disposed; an item that was never added is left as it
        // is.
        if (this.remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public final void dispose() {
        LinkedList vector;
        if (this.disposed) {
            return;
        }

        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            vector = disposables;
            // The list is detached under the lock so each item's dispose runs without holding it;
            // a call back into this container sees disposed and returns at once.
            disposables = null;
        }

        if (vector != null) {
            DisposableList.dispose(vector);
        }
    }

    // Disposes every item, then rethrows what failed: a single error as is, several as one
    private static void dispose(List<Disposable> list) {

        List list2 = null;

        // Every item is disposed even if earlier ones throw; a fatal error (such as a
        // VirtualMachineError) is rethrown at once.
        for (Disposable disposable : list) {
            try {
                disposable.dispose();
            }
            catch (Throwable throwable) {
                Exceptions.throwIfFatal(throwable);
                if (list2 == null) {
                    list2 = new ArrayList();
                }
                list2.add(throwable);
            }
        }
        if (list2 == null) {
            return;
        }

        // Two failures give one CompositeException holding both; a single failure is rethrown
        // itself, and Exceptions.propagate wraps it in a RuntimeException only if it is checked.
        if (list2.size() != 1) {
            throw new CompositeException(list2);
        }
        else {
            throw Exceptions.propagate((Throwable) list2.get(0));
        }
    }
}
