/*
 * Lets code hand disposables to a holder without knowing how it stores them; each call reports its
 * outcome as a boolean.
 */
package unnamed;

import io.reactivex.rxjava3.disposables.Disposable;

/** Something that holds disposables: add, remove without disposing, and remove with disposing. */
public interface DisposableHolder {
    boolean add(Disposable disposable);

    boolean remove(Disposable disposable);

    boolean removeAndDispose(Disposable disposable);
}
