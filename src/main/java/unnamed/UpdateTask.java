/*
 * Settles once, through either setResult or setFailure. Each of these sets complete under the lock
 * and then runs the listeners queued so far. A listener added before that point is queued. One
 * added afterwards runs at once on the caller's thread, but only if it matches the outcome, so a
 * success listener never hears a failure.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** An update check under way: its listeners hear the result, at once if it is already in. */
public final class UpdateTask {
    private final List<UpdateSuccessListener> successListeners = new ArrayList<>();
    private final List<UpdateFailureListener> failureListeners = new ArrayList<>();
    private boolean complete;
    private UpdateInfo result;
    private Exception failure;

    public UpdateTask addOnSuccessListener(UpdateSuccessListener listener) {
        synchronized (this) {
            // Decided under the lock, so a listener is either queued before completion or sees
            // complete already set, never both.
            if (!complete) {
                successListeners.add(listener);
                return this;
            }
        }
        if (failure == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public UpdateTask addOnFailureListener(UpdateFailureListener listener) {
        synchronized (this) {
            if (!complete) {
                failureListeners.add(listener);
                return this;
            }
        }
        if (failure != null) {
            listener.onFailure(failure);
        }
        return this;
    }

    public void setResult(UpdateInfo result) {
        synchronized (this) {
            this.result = result;
            complete = true;
        }
        for (UpdateSuccessListener listener : successListeners) {
            listener.onSuccess(result);
        }
    }

    public void setFailure(Exception failure) {
        synchronized (this) {
            this.failure = failure;
            complete = true;
        }
        for (UpdateFailureListener listener : failureListeners) {
            listener.onFailure(failure);
        }
    }
}
