package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/** Kotlin's Continuation under the app's name. */
public interface ContinuationRef<T> extends Continuation<T> {
    static <T> ContinuationRef<T> of(Continuation<T> continuation) {
        if (continuation == null || continuation instanceof ContinuationRef) {
            return (ContinuationRef<T>) continuation;
        }
        return new ContinuationRef<T>() {
            @Override
            public CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                continuation.resumeWith(result);
            }
        };
    }
}
