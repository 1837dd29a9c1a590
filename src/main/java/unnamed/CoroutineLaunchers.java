package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class CoroutineLaunchers {
    private CoroutineLaunchers() {
    }

    /**
     * kotlinx's launch for a block written as a TwoArgFunction. A null context (defaults bit 1)
     * launches in the scope's own context.
     */
    public static Job launch(LaunchScope scope, CoroutineContext context, TwoArgFunction block, int defaults) {
        Function2<CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> body =
                (launched, continuation) -> block.invoke(LaunchScope.of(launched), ContinuationRef.of(continuation));
        return BuildersKt.launch(scope, context != null ? context : EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, body);
    }
}
