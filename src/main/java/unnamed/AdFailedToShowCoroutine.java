/*
 * Runs on the fragment's lifecycle scope after a rewarded ad fails to show: it hides the loading
 * indicator, then toasts the failure message. invoke builds a fresh copy bound to the given
 * continuation through create and runs its body at once. The body has no suspension points, so it
 * finishes in one step.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

// 失败
@DebugMetadata(c = "com.obvador.framework.fragment.gift.WeekGiftFragment$seeAdVideoAndGetGift$1$rewardedAdCallback$1$onRewardedAdFailedToShow$1", f = "WeekGiftFragment.kt", l = {}, m = "invokeSuspend")
public final class AdFailedToShowCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WeekGiftFragment fragment;
    public final String message;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AdFailedToShowCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed value carries a failure, so the UI steps below run only on a
        // normal start.
        ResultKt.throwOnFailure(result);
        this.fragment.hideLoading();
        // A null message throws here after the loading indicator is already hidden, so no toast is
        // shown.
        Intrinsics.checkNotNull(this.message);
        ToastUtils.show(this.message);
        return Unit.INSTANCE;
    }

    public AdFailedToShowCoroutine(WeekGiftFragment fragment, String message, Continuation<? super AdFailedToShowCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new AdFailedToShowCoroutine(this.fragment, this.message, (Continuation) continuation);
    }
}
