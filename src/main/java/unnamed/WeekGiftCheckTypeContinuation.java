/*
 * Looks up the gift behind a clicked list position and starts the matching follow-up coroutine. It
 * reads the user gift id from the week or daily adapter at that position, loads the user gift,
 * then loads its gift from GiftRepository. When both exist it launches WeekGiftSelectCoroutine on
 * the fragment's lifecycle scope; when either is missing, or any exception occurs, it launches
 * WeekGiftFallbackCoroutine. The body never suspends, so it runs from start to end in one step.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import timber.log.Timber;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Two-argument coroutine lambda: create copies the captured flag, fragment and position into a new
 * instance, and invoke builds one and runs its body once.
 */
@DebugMetadata(c = "com.obvador.framework.fragment.gift.WeekGiftFragment$checkGiftType$1", f = "WeekGiftFragment.kt", l = {}, m = "invokeSuspend")
public final class WeekGiftCheckTypeContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Selects the week adapter when true and the daily adapter otherwise.
    public final boolean isWeekGift;
    // Index into the chosen adapter's data; an index out of range throws and leads to the
    // fallback.
    public final int position;
    public final WeekGiftFragment fragment;

    public WeekGiftCheckTypeContinuation(boolean isWeekGift, WeekGiftFragment weekGiftFragment, int position, Continuation<? super WeekGiftCheckTypeContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.isWeekGift = isWeekGift;
        this.fragment = weekGiftFragment;
        this.position = position;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The value argument is ignored; only the completion continuation differs between
        // instances.
        return (Continuation) new WeekGiftCheckTypeContinuation(this.isWeekGift, this.fragment, this.position, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((WeekGiftCheckTypeContinuation) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before the try, so it does not trigger the fallback.
        ResultKt.throwOnFailure(result);
        try {
            long userGiftId;
            if (this.isWeekGift) {
                BaseQuickAdapter adapter = this.fragment.weekAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("weekAdapter");
                    // If Intrinsics.throwUninitializedPropertyAccessException returns, this throws NullPointerException, which the catch below
                    // turns into the fallback coroutine.
                    throw null;
                }
                userGiftId = ((WeekGiftItem) adapter.data.get(this.position)).getWeekGift().getUserGiftId();
            } else {
                BaseQuickAdapter dailyAdapter = this.fragment.dailyAdapter;
                if (dailyAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dailyAdapter");
                    throw null;
                }
                userGiftId = ((WeekGiftItem) dailyAdapter.data.get(this.position)).getWeekGift().getUserGiftId();
            }
            // Only requires Timber.Forest to be non-null; nothing is logged here.
            Objects.requireNonNull(Timber.Forest);
            UserGiftDb userGift = GiftRepository.getUserGift(userGiftId);
            if (userGift != null) {
                userGift.getGiftId();
            }
            GiftEntity gift;
            if (userGift != null) {
                Number giftId = userGift.getGiftId();
                // A null gift id throws here, and the catch turns that into the fallback.
                Intrinsics.checkNotNullExpressionValue(giftId, "userGiftDb.giftId");
                gift = GiftRepository.getGift(giftId.longValue());
            } else {
                gift = null;
            }
            // A missing user gift or gift launches the fallback and returns early.
            if (gift == null) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WeekGiftFallbackCoroutine(null));
                return Unit.INSTANCE;
            }
            gift.getEventId();
            gift.getGetType();
            WeekGiftFragment weekGiftFragment = this.fragment;
            int position = this.position;
            String eventId = gift.getEventId();
            // userGift cannot be null here, because a non-null gift is only looked up through it.
            Intrinsics.checkNotNull(userGift);
            Number id = userGift.getId();
            Intrinsics.checkNotNullExpressionValue(id, "userGiftDb!!.id");
            long userGiftDbId = id.longValue();
            boolean isWeekGift = this.isWeekGift;
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(weekGiftFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WeekGiftSelectCoroutine(weekGiftFragment, isWeekGift, position, gift, eventId, userGiftDbId, null));
        } catch (Exception e) {
            // Catches every Exception from the lookups, casts and index access, and launches the
            // same fallback coroutine.
            Objects.requireNonNull(Timber.Forest);
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WeekGiftFallbackCoroutine(null));
        }
        return Unit.INSTANCE;
    }
}
