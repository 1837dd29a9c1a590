package unnamed;

import android.content.Intent;

import com.obvador.framework.widget.gift.GiftGetPopup;

import movie.free.hd.tvtvd.R;

/**
 * Shows the gift's popup for the row at position. The choice: 0 gets the gift at once, 1 shares the
 * app and then gets it, 2 watches a rewarded ad first (SeeAdVideoCoroutine).
 */
public final class WeekGiftSelectCoroutine extends SuspendBlock implements TwoArgFunction {
    public final WeekGiftFragment fragment;
    public final boolean isWeekGift;
    public final int position;
    public final GiftEntity gift;
    public final String eventId;
    public final long userGiftId;

    public WeekGiftSelectCoroutine(WeekGiftFragment fragment, boolean isWeekGift, int position, GiftEntity gift, String eventId, long userGiftId, ContinuationRef<? super WeekGiftSelectCoroutine> continuation) {
        super(2, (ContinuationRef) continuation);
        this.fragment = fragment;
        this.isWeekGift = isWeekGift;
        this.position = position;
        this.gift = gift;
        this.eventId = eventId;
        this.userGiftId = userGiftId;
    }

    @Override
    public final ContinuationRef<UnitValue> create(Object value, ContinuationRef<?> completion) {
        return (ContinuationRef<UnitValue>) (ContinuationRef) new WeekGiftSelectCoroutine(fragment, isWeekGift, position, gift, eventId, userGiftId, (ContinuationRef) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((WeekGiftSelectCoroutine) (Object) create(scope, (ContinuationRef) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.throwIfFailed(result);
        GiftAdapter adapter = isWeekGift ? fragment.weekAdapter : fragment.dailyAdapter;
        WeekGift weekGift = adapter.getItem(position).getWeekGift();
        new GiftGetPopup(fragment.requireActivity(), weekGift, gift, type -> {
            if (type == 2) {
                CoroutineLaunchers.launch(LifecycleScopes.of(fragment), null, new SeeAdVideoCoroutine(fragment, position, eventId, userGiftId, isWeekGift, null), 3);
                return;
            }
            if (type == 1) {
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, fragment.getString(R.string.gift_share_text));
                fragment.startActivity(Intent.createChooser(send, null));
            }
            WeekGiftFragment.showGiftResult(fragment, position, eventId, userGiftId, isWeekGift);
        }).show();
        return UnitValue.INSTANCE;
    }
}
