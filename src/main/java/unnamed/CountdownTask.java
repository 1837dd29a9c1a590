/*
 * A coroutine body given the number of seconds left. While time remains, it rebuilds the week and
 * daily gift lists from their adapters and hands each to the fragment with that count. At zero or
 * below, it instead starts a LoadGiftsTask on the IO dispatcher in the fragment's lifecycle scope.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/** One countdown tick: the lists show the seconds left; at 0 the gifts are loaded again (on IO). */
public final class CountdownTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long seconds;
    public final WeekGiftFragment fragment;

    public CountdownTask(long seconds, WeekGiftFragment fragment, Continuation<? super CountdownTask> continuation) {
        super(2, (Continuation) continuation);
        this.seconds = seconds;
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new CountdownTask(seconds, fragment, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CountdownTask) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (seconds > 0) {
            fragment.updateWeekGiftUI(gifts(fragment.weekAdapter), seconds);
            fragment.updateDailyGiftUI(gifts(fragment.dailyAdapter), seconds);
        } else {
            // Launched in the lifecycle scope, so the reload is cancelled when the fragment is
            // destroyed; this body returns without waiting for it.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadGiftsTask(fragment, null));
        }
        return Unit.INSTANCE;
    }

    private static List<WeekGift> gifts(GiftAdapter adapter) {
        List<WeekGift> gifts = new ArrayList<>();
        // Keeps the adapter's row order, with one WeekGift per row.
        for (WeekGiftItem item : adapter.data) {
            gifts.add(item.getWeekGift());
        }
        return gifts;
    }
}
