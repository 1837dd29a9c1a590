package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import timber.log.Timber;

@SuspendDebugInfo(c = "com.obvador.framework.fragment.gift.WeekGiftFragment$checkGiftType$1", f = "WeekGiftFragment.kt", l = {}, m = "invokeSuspend")
public final class WeekGiftCheckTypeContinuation extends SuspendBlock implements TwoArgFunction {
    public final boolean $isWeekGift;
    public final int $position;
    public final WeekGiftFragment this$0;

    public WeekGiftCheckTypeContinuation(boolean isWeekGift, WeekGiftFragment weekGiftFragment, int position, ContinuationRef<? super WeekGiftCheckTypeContinuation> continuation) {
        super(2, (ContinuationRef) continuation);
        this.$isWeekGift = isWeekGift;
        this.this$0 = weekGiftFragment;
        this.$position = position;
    }

    @Override
    public final ContinuationRef<UnitValue> create(Object value, ContinuationRef<?> completion) {
        return (ContinuationRef<UnitValue>) (ContinuationRef) new WeekGiftCheckTypeContinuation(this.$isWeekGift, this.this$0, this.$position, (ContinuationRef) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((WeekGiftCheckTypeContinuation) (Object) create((LaunchScope) scope, (ContinuationRef) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendSignal suspended = SuspendSignal.COROUTINE_SUSPENDED;
        ResultChecks.throwIfFailed(result);
        try {
            long userGiftId;
            // The flag chooses which adapter holds the item at this position.
            if (this.$isWeekGift) {
                BaseQuickAdapter adapter = this.this$0.weekAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("weekAdapter");
                    // If Intrinsics.throwUninitializedPropertyAccessException returns, this throws NullPointerException, which the catch below
                    // turns into the fallback coroutine.
                    throw null;
                }
                userGiftId = ((WeekGiftItem) adapter.data.get(this.$position)).getWeekGift().getUserGiftId();
            } else {
                BaseQuickAdapter dailyAdapter = this.this$0.dailyAdapter;
                if (dailyAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dailyAdapter");
                    throw null;
                }
                userGiftId = ((WeekGiftItem) dailyAdapter.data.get(this.$position)).getWeekGift().getUserGiftId();
            }
            Objects.requireNonNull(Timber.Forest);
            UserGiftDb userGift = GiftRepository.getUserGift(userGiftId);
            if (userGift != null) {
                userGift.getGiftId();
            }
            GiftEntity gift;
            if (userGift != null) {
                Number giftId = userGift.getGiftId();
                Intrinsics.checkNotNullExpressionValue(giftId, "userGiftDb.giftId");
                gift = GiftRepository.getGift(giftId.longValue());
            } else {
                gift = null;
            }
            // A missing user gift or gift record launches the fallback coroutine instead of
            // selecting the gift.
            if (gift == null) {
                CoroutineLaunchers.launch(LifecycleScopes.of(this.this$0), null, new WeekGiftFallbackCoroutine(null), 3);
                return UnitValue.INSTANCE;
            }
            gift.getEventId();
            gift.getGetType();
            WeekGiftFragment weekGiftFragment = this.this$0;
            int position = this.$position;
            String eventId = gift.getEventId();
            // userGift is non-null here, since gift is only looked up when userGift exists.
            Intrinsics.checkNotNull(userGift);
            Number id = userGift.getId();
            Intrinsics.checkNotNullExpressionValue(id, "userGiftDb!!.id");
            long userGiftDbId = id.longValue();
            boolean isWeekGift = this.$isWeekGift;
            CoroutineLaunchers.launch(LifecycleScopes.of(weekGiftFragment), null, new WeekGiftSelectCoroutine(weekGiftFragment, isWeekGift, position, gift, eventId, userGiftDbId, null), 3);
        } catch (Exception e) {
            Objects.requireNonNull(Timber.Forest);
            CoroutineLaunchers.launch(LifecycleScopes.of(this.this$0), null, new WeekGiftFallbackCoroutine(null), 3);
        }
        return UnitValue.INSTANCE;
    }
}
