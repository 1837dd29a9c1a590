/*
 * A Kotlin coroutine body written as a SuspendLambda: when run, it shows the coins-received popup
 * and asks the fragment to claim the user's gift. create copies the captured fields into a new
 * instance bound to the given completion. invoke runs that copy, and invokeSuspend does all the
 * work in one step with no suspension point.
 */
package unnamed;

import com.obvador.framework.widget.gift.CoinsGotPopup;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** The gift is earned: shows that it was received and claims it. */
public final class GiftResultTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WeekGiftFragment fragment;
    public final String eventId;
    public final boolean isWeekGift;
    public final int position;
    public final long userGiftId;

    public GiftResultTask(WeekGiftFragment fragment, String eventId, boolean isWeekGift, int position, long userGiftId, Continuation<? super GiftResultTask> continuation) {
        // Arity 2 matches Function2, whose arguments are the scope and the continuation.
        super(2, (Continuation) continuation);
        this.fragment = fragment;
        this.eventId = eventId;
        this.isWeekGift = isWeekGift;
        this.position = position;
        this.userGiftId = userGiftId;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new GiftResultTask(fragment, eventId, isWeekGift, position, userGiftId, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((GiftResultTask) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure passed in as the result before any UI work is done.
        ResultKt.throwOnFailure(result);
        // requireActivity throws if the fragment is not attached, so this must run while it is
        // attached.
        new CoinsGotPopup(fragment.requireActivity()).show();
        WeekGiftFragment.claimGiftAsync(fragment, position, userGiftId, isWeekGift);
        // Returning Unit completes the coroutine without suspending.
        return Unit.INSTANCE;
    }
}
