/*
 * Hides the fragment's loading indicator once a rewarded ad has opened, running as a coroutine on
 * the fragment's lifecycle scope. invoke makes a fresh instance through create bound to the new
 * continuation and runs invokeSuspend with Unit. The body has no suspension points, so it
 * completes in a single call.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;


@DebugMetadata(c = "com.obvador.framework.fragment.gift.WeekGiftFragment$seeAdVideoAndGetGift$1$rewardedAdCallback$1$onRewardedAdOpened$1", f = "WeekGiftFragment.kt", l = {}, m = "invokeSuspend")
public final class AdOpenedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WeekGiftFragment fragment;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AdOpenedCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume value is rethrown here before the loading indicator is touched.
        ResultKt.throwOnFailure(result);
        this.fragment.hideLoading();
        return Unit.INSTANCE;
    }

    public AdOpenedCoroutine(WeekGiftFragment fragment, Continuation<? super AdOpenedCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new AdOpenedCoroutine(this.fragment, (Continuation) continuation);
    }
}
