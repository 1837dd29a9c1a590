/*
 * Shows two gift lists, weekly and daily, each with its own adapter and layout manager, plus an
 * optional banner ad. onViewCreated wires the lists, the button-click callbacks and the banner.
 * onResume starts a background load while the weekly list is still empty. The update methods build
 * the display items on the calling thread and post the adapter change to the lifecycle scope.
 * countDownTimer is shared with WeekGiftCountDownTimer: startCountDown creates it, the timer
 * clears it when it finishes, and onDestroyView cancels and clears it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.obvador.framework.databinding.FragmentWeekGiftBinding;
import com.obvador.framework.widget.layoutmanager.LinearLayoutManagerWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import timber.log.Timber;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class WeekGiftFragment extends BaseBindingFragment<FragmentWeekGiftBinding> {

    public GiftAdapter weekAdapter;
    public GiftAdapter dailyAdapter;
    /**
     * Non-null only while a countdown is running. Only one countdown exists at a time.
     */
    public CountDownTimer countDownTimer;
    public LinearLayoutManagerWrapper weekLayoutManager;
    public LinearLayoutManagerWrapper dailyLayoutManager;
    public long weekMillis;
    public long dailyMillis;
    public int selectedIndex;

    public static final int DEFAULT_INDEX = 0;


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Activity activity = this.getActivity();
        // The title is set only while the fragment is attached to an activity, and the string is
        // read through the app-wide context.
        if (activity != null) {
            Context context = AppGlobal.context;
            activity.setTitle(context.getString(movie.free.hd.tvtvd.R.string.watch_times));
        }

        // Both lists start empty. onResume uses the emptiness of the weekly list to decide whether
        // to load.
        this.weekAdapter = new GiftAdapter(new ArrayList<>());
        this.dailyAdapter = new GiftAdapter(new ArrayList<>());
        this.weekLayoutManager = new LinearLayoutManagerWrapper(this.getContext());
        this.dailyLayoutManager = new LinearLayoutManagerWrapper(this.getContext());

        this.getBinding().recyclerView.setLayoutManager(weekLayoutManager);
        this.getBinding().recyclerView.setAdapter(weekAdapter);

        this.getBinding().recyclerViewDaily.setLayoutManager(dailyLayoutManager);
        this.getBinding().recyclerViewDaily.setAdapter(dailyAdapter);

        // Only clicks on the child view with the btn id reach these callbacks. Each list gets its
        // own AdapterClickCallback, built with a different second argument.
        weekAdapter.addChildClickViewIds(movie.free.hd.tvtvd.R.id.btn);
        weekAdapter.childClickListener = new AdapterClickCallback(WeekGiftFragment.this, 7);
        dailyAdapter.addChildClickViewIds(movie.free.hd.tvtvd.R.id.btn);
        dailyAdapter.childClickListener = new AdapterClickCallback(WeekGiftFragment.this, 6);

        // When banners are disabled the container is hidden. When they are enabled it stays
        // visible even if no provider exists, but then nothing is loaded into it. The banner
        // format uses loadBanner, and any other format uses loadAd with BANNER.
        if (AdConfig.isEnabled(AdConfig.AdType.BANNER)) {
            WeekGiftFragment.this.getBinding().adView.setVisibility(View.VISIBLE);

            if (AppConfig2.getAdFormat() == AdFormat.BANNER) {
                AdProvider bannerProvider = AdManager.INSTANCE.getBannerProvider();
                if (bannerProvider != null) {

                    FragmentActivity hostActivity = WeekGiftFragment.this.requireActivity();
                    FrameLayout adView = WeekGiftFragment.this.getBinding().adView;
                    bannerProvider.loadBanner(hostActivity, adView);
                }
            } else {
                AdProvider bannerProvider = AdManager.INSTANCE.getBannerProvider();
                if (bannerProvider != null) {

                    FragmentActivity hostActivity = WeekGiftFragment.this.requireActivity();
                    FrameLayout adView = WeekGiftFragment.this.getBinding().adView;
                    bannerProvider.loadAd(hostActivity, adView, AdFormat.BANNER);
                }

            }
        } else {
            WeekGiftFragment.this.getBinding().adView.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onResume() {
        super.onResume();

        // Loading runs only while the weekly list has no data, so resuming after a successful load
        // does not fetch again. The loading indicator is shown before LoadGiftsTask starts on the
        // IO dispatcher.
        if (weekAdapter.data.isEmpty()) {
            BaseBindingFragment.showLoadingDefault(WeekGiftFragment.this, null, false, 3, null);
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(WeekGiftFragment.this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadGiftsTask(WeekGiftFragment.this, null));
        }

        // The ad is resumed here and paused in onPause, keeping it in step with the fragment's
        // visible state.
        AdProvider lifecycleProvider = AdManager.INSTANCE.getLifecycleProvider();
        if (lifecycleProvider != null) {

            lifecycleProvider.resume(WeekGiftFragment.this.getBinding().adView);
        }

    }

    @Override
    public final void onDestroyView() {
        Objects.requireNonNull(Timber.Forest);
        // The timer is cancelled first so that no tick posts an update for a view that is going
        // away.
        CountDownTimer timer = countDownTimer;
        if (timer != null) {
            timer.cancel();
        }

        countDownTimer = null;

        // The banner is destroyed before super.onDestroyView runs, while the ad view is still read
        // from this fragment's binding.
        AdProvider adManager = AdManager.INSTANCE.getBannerProvider();
        if (adManager != null) {
            adManager.destroy(WeekGiftFragment.this.getBinding().adView);
        }

        super.onDestroyView();

    }

    /**
     * Empty: loading starts from onResume instead.
     */
    @Override
    public final void initData() {
    }

    @Override
    public final void onPause() {
        super.onPause();

        AdProvider adManager = AdManager.INSTANCE.getLifecycleProvider();
        if (adManager != null) {
            adManager.pause(this.getBinding().adView);
        }

    }

    /**
     * The claim runs on the IO dispatcher within the lifecycle scope, so it is cancelled when the
     * fragment is destroyed. The arguments pass unchanged to ClaimGiftTask.
     */
    public static final void claimGiftAsync(WeekGiftFragment fragment, int index, long sign, boolean consecutive) {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ClaimGiftTask(sign, consecutive, fragment, index, null));
    }

    /**
     * Called from the timer callbacks. CountdownTask is posted to the lifecycle scope's own
     * dispatcher, which is the main thread for lifecycleScope. Any exception thrown while
     * launching is caught and not rethrown.
     */
    public static final void updateCountdown(WeekGiftFragment fragment, long seconds) {
        try {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CountdownTask(seconds, fragment, null));
        } catch (Exception e) {
            Objects.requireNonNull(Timber.Forest);
        }
    }

    /**
     * Posts GiftResultTask to the lifecycle scope's main dispatcher, so it can touch views even
     * when called from the IO tasks.
     */
    public static final void showGiftResult(WeekGiftFragment fragment, int index, String giftName, long bonusTime, boolean isConsecutiveDays) {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GiftResultTask(fragment, giftName, isConsecutiveDays, index, bonusTime, null));
    }

    /**
     * Seconds become the timer's milliseconds, so 90 becomes 90,000 ms. The timer is created and
     * started on the main thread inside the posted block.
     */
    public final void startCountDown(long seconds) {
        Objects.requireNonNull(Timber.Forest);

        @DebugMetadata(c = "com.obvador.framework.fragment.gift.WeekGiftFragment$startCountDown$1", f = "WeekGiftFragment.kt", l = {}, m = "invokeSuspend")
        final class StartCountDownBlock extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                WeekGiftFragment fragment = WeekGiftFragment.this;
                // Only one timer runs at a time; it is cleared again when it finishes.
                if (fragment.countDownTimer == null) {
                    long millis = seconds * 1000;
                    fragment.countDownTimer = new WeekGiftCountDownTimer(WeekGiftFragment.this, millis);
                    // The field is read back and checked again before start is called.
                    CountDownTimer timer = WeekGiftFragment.this.countDownTimer;
                    if (timer != null) {
                        timer.start();
                    }
                }
                return Unit.INSTANCE;
            }

            public StartCountDownBlock(Continuation<? super StartCountDownBlock> continuation) {
                super(2, (Continuation) continuation);
            }

            // Each call builds a fresh block. invoke runs invokeSuspend once with Unit and returns
            // Unit, because the block never suspends.
            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
                return (Continuation) new StartCountDownBlock((Continuation) continuation);
            }

            @Override
            public final Object invoke(Object scope, Object continuation) {
                StartCountDownBlock block = (StartCountDownBlock) (Object) create(scope, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                block.invokeSuspend(unit);
                return unit;
            }
        }
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartCountDownBlock(null));
    }

    public final void updateDailyGiftUI(List<WeekGift> giftList, long countdownTime) {
        // The list is presized to the gift count, since giftList is a collection.
        List<WeekGiftItem> giftItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(giftList, 10));

        Iterator<WeekGift> iterator = giftList.iterator();
        while (iterator.hasNext()) {
            WeekGift gift = iterator.next();
            String countdownText = null;
            // Text is built only for a positive countdownTime. The value is split into whole
            // minutes and leftover seconds, so 125 gives 2 and 5. If formatting throws, the text
            // stays null.
            if (countdownTime > 0L && countdownTime > 0L) {
                long divisor = 60;
                try {
                    long minutes = countdownTime / divisor;
                    long remainder = countdownTime % divisor;
                    countdownText = String.format("",
                            Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(remainder)}, 2));
                } catch (Exception e) {
                    Objects.requireNonNull(Timber.Forest);
                }
            }
            // Every item in this call gets the same countdown text.
            giftItems.add(new WeekGiftItem(gift, countdownText));
        }

        @DebugMetadata(c = "com.obvador.framework.fragment.gift.WeekGiftFragment$updateDailyGiftUI$1", f = "WeekGiftFragment.kt", l = {}, m = "invokeSuspend")
        final class UpdateDailyGiftBlock extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                // The loading indicator is hidden before the daily data is set. The weekly update
                // does the same two steps in the opposite order.
                WeekGiftFragment.this.hideLoading();
                GiftAdapter adapter = WeekGiftFragment.this.dailyAdapter;
                adapter.setData(giftItems);
                return Unit.INSTANCE;
            }

            public UpdateDailyGiftBlock(Continuation<? super UpdateDailyGiftBlock> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
                return (Continuation) new UpdateDailyGiftBlock((Continuation) continuation);
            }

            @Override
            public final Object invoke(Object scope, Object continuation) {
                UpdateDailyGiftBlock block = (UpdateDailyGiftBlock) (Object) create(scope, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                block.invokeSuspend(unit);
                return unit;
            }
        }
        // The adapter is changed on the lifecycle scope's main thread. The block is dropped if the
        // lifecycle has already been destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateDailyGiftBlock(null));
    }

    /**
     * Same item building as updateDailyGiftUI, but the result goes to the weekly adapter.
     */
    public final void updateWeekGiftUI(List<WeekGift> giftList, long countdownTime) {
        List<WeekGiftItem> giftItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(giftList, 10));

        Iterator<WeekGift> iterator = giftList.iterator();
        while (iterator.hasNext()) {
            WeekGift gift = iterator.next();
            String countdownText = null;
            if (countdownTime > 0L && countdownTime > 0L) {
                long divisor = 60;
                try {
                    long minutes = countdownTime / divisor;
                    long remainder = countdownTime % divisor;
                    countdownText = String.format("",
                            Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(remainder)}, 2));
                } catch (Exception e) {
                    Objects.requireNonNull(Timber.Forest);
                }
            }
            giftItems.add(new WeekGiftItem(gift, countdownText));
        }

        @DebugMetadata(c = "com.obvador.framework.fragment.gift.WeekGiftFragment$updateWeekGiftUI$1", f = "WeekGiftFragment.kt", l = {}, m = "invokeSuspend")
        final class UpdateWeekGiftBlock extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                // The weekly data is set before the loading indicator is hidden.
                GiftAdapter adapter = WeekGiftFragment.this.weekAdapter;
                adapter.setData(giftItems);
                WeekGiftFragment.this.hideLoading();
                return Unit.INSTANCE;
            }

            public UpdateWeekGiftBlock(Continuation<? super UpdateWeekGiftBlock> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
                return (Continuation) new UpdateWeekGiftBlock((Continuation) continuation);
            }

            @Override
            public final Object invoke(Object scope, Object continuation) {
                UpdateWeekGiftBlock block = (UpdateWeekGiftBlock) (Object) create(scope, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                block.invokeSuspend(unit);
                return unit;
            }
        }
        // Posting to the lifecycle scope keeps adapter changes on the main thread, even when this
        // method is called from the IO load task.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateWeekGiftBlock(null));
    }

}
