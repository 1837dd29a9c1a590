package unnamed;

import java.util.Objects;

import timber.log.Timber;

@ch0(c = "com.obvador.framework.fragment.gift.WeekGiftFragment$checkGiftType$1", f = "WeekGiftFragment.kt", l = {}, m = "invokeSuspend")
public final class WeekGiftCheckTypeContinuation extends n05 implements je1 {
    public final boolean $isWeekGift;
    public final int $position;
    public final WeekGiftFragment this$0;

    public WeekGiftCheckTypeContinuation(boolean isWeekGift, WeekGiftFragment weekGiftFragment, int position, i90<? super WeekGiftCheckTypeContinuation> continuation) {
        super(2, (i90) continuation);
        this.$isWeekGift = isWeekGift;
        this.this$0 = weekGiftFragment;
        this.$position = position;
    }

    @Override
    public final i90<lf5> create(Object value, i90<?> completion) {
        return (i90<lf5>) (i90) new WeekGiftCheckTypeContinuation(this.$isWeekGift, this.this$0, this.$position, (i90) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((WeekGiftCheckTypeContinuation) (Object) create((ta0) scope, (i90) continuation)).invokeSuspend(lf5.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        va0 suspended = va0.COROUTINE_SUSPENDED;
        lk.G(result);
        try {
            long userGiftId;
            // The flag chooses which adapter holds the item at this position.
            if (this.$isWeekGift) {
                ln adapter = this.this$0.mAdapter;
                if (adapter == null) {
                    ry5.U("mAdapter");
                    // If ry5.U returns, this throws NullPointerException, which the catch below
                    // turns into the fallback coroutine.
                    throw null;
                }
                userGiftId = ((WeekGiftItem) adapter.b.get(this.$position)).getWeekGift().getUserGiftId();
            } else {
                ln dailyAdapter = this.this$0.mDailyAdapter;
                if (dailyAdapter == null) {
                    ry5.U("mDailyAdapter");
                    throw null;
                }
                userGiftId = ((WeekGiftItem) dailyAdapter.b.get(this.$position)).getWeekGift().getUserGiftId();
            }
            Objects.requireNonNull(Timber.Forest);
            UserGiftDb userGift = GiftRepository.getUserGift(userGiftId);
            if (userGift != null) {
                userGift.getGiftId();
            }
            GiftEntity gift;
            if (userGift != null) {
                Number giftId = userGift.getGiftId();
                ry5.p(giftId, "userGiftDb.giftId");
                gift = GiftRepository.getGift(giftId.longValue());
            } else {
                gift = null;
            }
            // A missing user gift or gift record launches the fallback coroutine instead of
            // selecting the gift.
            if (gift == null) {
                sw0.J(vk5.r(this.this$0), null, new WeekGiftFallbackCoroutine(null), 3);
                return lf5.a;
            }
            gift.getEventId();
            gift.getGetType();
            WeekGiftFragment weekGiftFragment = this.this$0;
            int position = this.$position;
            String eventId = gift.getEventId();
            // userGift is non-null here, since gift is only looked up when userGift exists.
            ry5.n(userGift);
            Number id = userGift.getId();
            ry5.p(id, "userGiftDb!!.id");
            long userGiftDbId = id.longValue();
            boolean isWeekGift = this.$isWeekGift;
            sw0.J(vk5.r(weekGiftFragment), null, new WeekGiftSelectCoroutine(weekGiftFragment, isWeekGift, position, gift, eventId, userGiftDbId, null), 3);
        } catch (Exception e) {
            Objects.requireNonNull(Timber.Forest);
            sw0.J(vk5.r(this.this$0), null, new WeekGiftFallbackCoroutine(null), 3);
        }
        return lf5.a;
    }
}
