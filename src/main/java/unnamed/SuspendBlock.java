package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * A suspend lambda (Kotlin's SuspendLambda) whose create works on ContinuationRef; a block is a
 * ContinuationRef itself, as the blocks' create methods cast it.
 */
public abstract class SuspendBlock extends SuspendLambda implements ContinuationRef<Object> {
    protected SuspendBlock(int arity, ContinuationRef<Object> completion) {
        super(arity, completion);
    }

    public abstract ContinuationRef<UnitValue> create(Object value, ContinuationRef<?> completion);

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) create(value, ContinuationRef.of(completion));
    }
}
