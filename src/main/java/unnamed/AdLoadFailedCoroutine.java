package unnamed;

import movie.free.hd.tvtvd.R;

/** No rewarded ad could be loaded: the loading indicator goes and the user is told to try later. */
public final class AdLoadFailedCoroutine extends SuspendBlock implements TwoArgFunction {
    public final WeekGiftFragment fragment;

    public AdLoadFailedCoroutine(WeekGiftFragment fragment, ContinuationRef<? super AdLoadFailedCoroutine> continuation) {
        super(2, (ContinuationRef) continuation);
        this.fragment = fragment;
    }

    @Override
    public final ContinuationRef<UnitValue> create(Object value, ContinuationRef<?> completion) {
        return (ContinuationRef<UnitValue>) (ContinuationRef) new AdLoadFailedCoroutine(fragment, (ContinuationRef) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AdLoadFailedCoroutine) (Object) create(scope, (ContinuationRef) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.throwIfFailed(result);
        fragment.hideLoading();
        ToastUtils.show(R.string.gift_ad_load_failed);
        return UnitValue.INSTANCE;
    }
}
