package unnamed;

import kotlin.ResultKt;

public final class ResultChecks {
    private ResultChecks() {
    }

    /** Rethrows the failure a resumed coroutine result holds. */
    public static void throwIfFailed(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
