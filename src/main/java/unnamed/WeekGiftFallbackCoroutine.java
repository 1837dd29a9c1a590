package unnamed;

import movie.free.hd.tvtvd.R;

/** The clicked gift or its record is missing: tells the user. */
public final class WeekGiftFallbackCoroutine extends SuspendBlock implements TwoArgFunction {
    public WeekGiftFallbackCoroutine(ContinuationRef<? super WeekGiftFallbackCoroutine> continuation) {
        super(2, (ContinuationRef) continuation);
    }

    @Override
    public final ContinuationRef<UnitValue> create(Object value, ContinuationRef<?> completion) {
        return (ContinuationRef<UnitValue>) (ContinuationRef) new WeekGiftFallbackCoroutine((ContinuationRef) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((WeekGiftFallbackCoroutine) (Object) create(scope, (ContinuationRef) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.throwIfFailed(result);
        ToastUtils.show(R.string.gift_not_found);
        return UnitValue.INSTANCE;
    }
}
