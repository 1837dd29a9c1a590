/*
 * A coroutine body that records a gift claim with the current time, then refreshes one row of the
 * fragment's week or daily list. The claim runs on whatever thread the coroutine is launched on.
 * Only the list update is posted to the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Claims the user's gift (run on IO) and shows the claimed row at its index in its list. */
public final class ClaimGiftTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long userGiftId;
    public final boolean isWeekGift;
    public final WeekGiftFragment fragment;
    public final int index;

    public ClaimGiftTask(long userGiftId, boolean isWeekGift, WeekGiftFragment fragment, int index, Continuation<? super ClaimGiftTask> continuation) {
        super(2, (Continuation) continuation);
        this.userGiftId = userGiftId;
        this.isWeekGift = isWeekGift;
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new ClaimGiftTask(userGiftId, isWeekGift, fragment, index, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call runs on a fresh copy made by create, which carries the same gift id, list
        // choice and row index.
        return ((ClaimGiftTask) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        WeekGift weekGift = GiftRepository.claim(userGiftId, System.currentTimeMillis());
        GiftAdapter adapter = isWeekGift ? fragment.weekAdapter : fragment.dailyAdapter;
        // Posted to the main looper because the adapter changes views; the row at index gets the
        // claimed gift, with null as the item's second argument.
        new Handler(Looper.getMainLooper()).post(() -> adapter.setData(index, new WeekGiftItem(weekGift, null)));
        return Unit.INSTANCE;
    }
}
