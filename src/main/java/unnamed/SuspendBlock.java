package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/** A suspend lambda (Kotlin's SuspendLambda) whose create works on ContinuationRef. */
public abstract class SuspendBlock extends SuspendLambda {
    protected SuspendBlock(int arity, ContinuationRef<Object> completion) {
        super(arity, completion);
    }

    public abstract ContinuationRef<UnitValue> create(Object value, ContinuationRef<?> completion);

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) create(value, ContinuationRef.of(completion));
    }
}
