/*
 * A hand-written Kotlin suspend lambda with arity two. create makes a fresh copy that is tied to
 * the given completion. invoke creates that copy and runs its body. The body rethrows a failed
 * resume, hides the fragment's loading indicator and shows the gift_ad_load_failed toast.
 */
package unnamed;

import movie.free.hd.tvtvd.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** No rewarded ad could be loaded: the loading indicator goes and the user is told to try later. */
public final class AdLoadFailedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WeekGiftFragment fragment;

    public AdLoadFailedCoroutine(WeekGiftFragment fragment, Continuation<? super AdLoadFailedCoroutine> continuation) {
        // The arity 2 matches Function2, the two arguments being the scope and the continuation.
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each run needs its own instance with its own completion, and the copy keeps the same
        // fragment so it acts on the same screen.
        return (Continuation) new AdLoadFailedCoroutine(fragment, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope argument is only passed along to create, and the body always receives Unit.
        return ((AdLoadFailedCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // throwOnFailure rethrows when the resumed result holds a failure, so the loading
        // indicator is hidden and the toast shown only on a normal resume.
        ResultKt.throwOnFailure(result);
        fragment.hideLoading();
        ToastUtils.show(R.string.gift_ad_load_failed);
        return Unit.INSTANCE;
    }
}
