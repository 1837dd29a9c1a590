/*
 * A suspend block written as a SuspendLambda that carries everything the click needs: the
 * fragment, which list, the row, the gift and its ids. When run, it reads the row's WeekGift from
 * the matching adapter and opens a GiftGetPopup, and the popup's callback decides the next step.
 * create copies every field, so each launch works on its own instance, and the block finishes
 * without suspending.
 */
package unnamed;

import android.content.Intent;

import com.obvador.framework.widget.gift.GiftGetPopup;

import movie.free.hd.tvtvd.R;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Shows the gift's popup for the row at position. The choice: 0 gets the gift at once, 1 shares the
 * app and then gets it, 2 watches a rewarded ad first (SeeAdVideoCoroutine).
 */
public final class WeekGiftSelectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WeekGiftFragment fragment;
    public final boolean isWeekGift;
    public final int position;
    public final GiftEntity gift;
    public final String eventId;
    public final long userGiftId;

    public WeekGiftSelectCoroutine(WeekGiftFragment fragment, boolean isWeekGift, int position, GiftEntity gift, String eventId, long userGiftId, Continuation<? super WeekGiftSelectCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
        this.isWeekGift = isWeekGift;
        this.position = position;
        this.gift = gift;
        this.eventId = eventId;
        this.userGiftId = userGiftId;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new WeekGiftSelectCoroutine(fragment, isWeekGift, position, gift, eventId, userGiftId, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((WeekGiftSelectCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // position must index the adapter that isWeekGift selects; a position from the other list
        // reads a different row.
        GiftAdapter adapter = isWeekGift ? fragment.weekAdapter : fragment.dailyAdapter;
        WeekGift weekGift = adapter.getItem(position).getWeekGift();
        new GiftGetPopup(fragment.requireActivity(), weekGift, gift, type -> {
            // The return stops choice 2 from reaching showGiftResult here. SeeAdVideoCoroutine
            // gets the same row and ids and launches in the fragment's lifecycle scope.
            if (type == 2) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SeeAdVideoCoroutine(fragment, position, eventId, userGiftId, isWeekGift, null));
                return;
            }
            // Only choice 1 opens the chooser. Any other value except 2, including unknown ones,
            // goes straight to showGiftResult.
            if (type == 1) {
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, fragment.getString(R.string.gift_share_text));
                // startActivity does not wait for the share, so showGiftResult runs right after
                // the chooser is started.
                fragment.startActivity(Intent.createChooser(send, null));
            }
            WeekGiftFragment.showGiftResult(fragment, position, eventId, userGiftId, isWeekGift);
        }).show();
        return Unit.INSTANCE;
    }
}
