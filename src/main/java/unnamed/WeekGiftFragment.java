package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.obvador.framework.databinding.FragmentWeekGiftBinding;
import com.obvador.framework.widget.layoutmanager.LinearLayoutManagerWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import timber.log.Timber;

public final class WeekGiftFragment extends BaseBindingFragment<FragmentWeekGiftBinding> {

    public GiftAdapter weekAdapter;
    public GiftAdapter dailyAdapter;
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
        if (activity != null) {
            Context context = AppGlobal.context;
            activity.setTitle(context.getString(movie.free.hd.tvtvd.R.string.watch_times));
        }

        this.weekAdapter = new GiftAdapter(new ArrayList<>());
        this.dailyAdapter = new GiftAdapter(new ArrayList<>());
        this.weekLayoutManager = new LinearLayoutManagerWrapper(this.getContext());
        this.dailyLayoutManager = new LinearLayoutManagerWrapper(this.getContext());

        ((FragmentWeekGiftBinding) this.getBinding()).recyclerView.setLayoutManager(weekLayoutManager);
        ((FragmentWeekGiftBinding) this.getBinding()).recyclerView.setAdapter(weekAdapter);

        ((FragmentWeekGiftBinding) this.getBinding()).recyclerViewDaily.setLayoutManager(dailyLayoutManager);
        ((FragmentWeekGiftBinding) this.getBinding()).recyclerViewDaily.setAdapter(dailyAdapter);

        weekAdapter.addChildClickViewIds(movie.free.hd.tvtvd.R.id.btn);
        weekAdapter.childClickListener = new AdapterClickCallback(WeekGiftFragment.this, 7);
        dailyAdapter.addChildClickViewIds(movie.free.hd.tvtvd.R.id.btn);
        dailyAdapter.childClickListener = new AdapterClickCallback(WeekGiftFragment.this, 6);

        if (AdConfig.isEnabled(AdConfig.AdType.BANNER)) {
            ((FragmentWeekGiftBinding) WeekGiftFragment.this.getBinding()).adView.setVisibility(0);

            if (AppConfig2.getAdFormat() == AdFormat.BANNER) {
                AdProvider bannerProvider = AdManager.INSTANCE.getBannerProvider();
                if (bannerProvider != null) {

                    FragmentActivity hostActivity = WeekGiftFragment.this.requireActivity();
                    FrameLayout adView = ((FragmentWeekGiftBinding) WeekGiftFragment.this.getBinding()).adView;
                    bannerProvider.loadBanner(hostActivity, adView);
                }
            } else {
                AdProvider bannerProvider = AdManager.INSTANCE.getBannerProvider();
                if (bannerProvider != null) {

                    FragmentActivity hostActivity = WeekGiftFragment.this.requireActivity();
                    FrameLayout adView = ((FragmentWeekGiftBinding) WeekGiftFragment.this.getBinding()).adView;
                    bannerProvider.loadAd(hostActivity, adView, AdFormat.BANNER);
                }

            }
        } else {
            ((FragmentWeekGiftBinding) WeekGiftFragment.this.getBinding()).adView.setVisibility(8);
        }

    }

    @Override
    public final void onResume() {
        super.onResume();

        if (weekAdapter.data.isEmpty()) {
            BaseBindingFragment.showLoadingDefault(WeekGiftFragment.this, null, false, 3, null);
            CoroutineLaunchers.launch(LifecycleScopes.of(WeekGiftFragment.this), DispatcherPool.io, new LoadGiftsTask(WeekGiftFragment.this, null), 2);
        }

        AdProvider lifecycleProvider = AdManager.INSTANCE.getLifecycleProvider();
        if (lifecycleProvider != null) {

            lifecycleProvider.resume(((FragmentWeekGiftBinding) WeekGiftFragment.this.getBinding()).adView);
        }

    }

    @Override
    public final void onDestroyView() {
        Objects.requireNonNull(Timber.Forest);
        CountDownTimer timer = countDownTimer;
        if (timer != null) {
            timer.cancel();
        }

        countDownTimer = null;

        AdProvider adManager = AdManager.INSTANCE.getBannerProvider();
        if (adManager != null) {
            adManager.destroy(((FragmentWeekGiftBinding) WeekGiftFragment.this.getBinding()).adView);
        }

        super.onDestroyView();

    }

    @Override
    public final void initData() {
    }

    @Override
    public final void onPause() {
        super.onPause();

        AdProvider adManager = AdManager.INSTANCE.getLifecycleProvider();
        if (adManager != null) {
            adManager.pause(((FragmentWeekGiftBinding) this.getBinding()).adView);
        }

    }

    public static final void claimGiftAsync(WeekGiftFragment fragment, int index, long sign, boolean consecutive) {
        CoroutineLaunchers.launch(LifecycleScopes.of(fragment), DispatcherPool.io, new ClaimGiftTask(sign, consecutive, fragment, index, null), 2);
    }

    public static final void updateCountdown(WeekGiftFragment fragment, long seconds) {
        try {
            CoroutineLaunchers.launch(LifecycleScopes.of(fragment), null, new CountdownTask(seconds, fragment, null), 3);
        } catch (Exception e) {
            Objects.requireNonNull(Timber.Forest);
        }
    }

    public static final void showGiftResult(WeekGiftFragment fragment, int index, String giftName, long bonusTime, boolean isConsecutiveDays) {
        CoroutineLaunchers.launch(LifecycleScopes.of(fragment), null, new GiftResultTask(fragment, giftName, isConsecutiveDays, index, bonusTime, null), 3);
    }

    public final void startCountDown(long seconds) {
        Objects.requireNonNull(Timber.Forest);

        @SuspendDebugInfo(c = "com.obvador.framework.fragment.gift.WeekGiftFragment$startCountDown$1", f = "WeekGiftFragment.kt", l = {}, m = "invokeSuspend")
        final class StartCountDownBlock extends SuspendBlock implements TwoArgFunction {
            @Override
            public final Object invokeSuspend(Object result) {
                ResultChecks.throwIfFailed(result);
                WeekGiftFragment fragment = WeekGiftFragment.this;
                // Only one timer runs at a time; it is cleared again when it finishes.
                if (fragment.countDownTimer == null) {
                    long millis = seconds * 1000;
                    fragment.countDownTimer = new WeekGiftCountDownTimer(WeekGiftFragment.this, millis);
                    CountDownTimer timer = WeekGiftFragment.this.countDownTimer;
                    if (timer != null) {
                        timer.start();
                    }
                }
                return UnitValue.INSTANCE;
            }

            public StartCountDownBlock(ContinuationRef<? super StartCountDownBlock> continuation) {
                super(2, (ContinuationRef) continuation);
            }

            @Override
            public final ContinuationRef<UnitValue> create(Object value, ContinuationRef<?> continuation) {
                return (ContinuationRef<UnitValue>) (ContinuationRef) new StartCountDownBlock((ContinuationRef) continuation);
            }

            @Override
            public final Object invoke(Object scope, Object continuation) {
                StartCountDownBlock block = (StartCountDownBlock) (Object) create((LaunchScope) scope, (ContinuationRef) continuation);
                UnitValue unit = UnitValue.INSTANCE;
                block.invokeSuspend(unit);
                return unit;
            }
        }
        CoroutineLaunchers.launch(LifecycleScopes.of(this), null, new StartCountDownBlock(null), 3);
    }

    public final void updateDailyGiftUI(List<WeekGift> giftList, long countdownTime) {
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

        @SuspendDebugInfo(c = "com.obvador.framework.fragment.gift.WeekGiftFragment$updateDailyGiftUI$1", f = "WeekGiftFragment.kt", l = {}, m = "invokeSuspend")
        final class UpdateDailyGiftBlock extends SuspendBlock implements TwoArgFunction {
            @Override
            public final Object invokeSuspend(Object result) {
                ResultChecks.throwIfFailed(result);
                WeekGiftFragment.this.hideLoading();
                GiftAdapter adapter = WeekGiftFragment.this.dailyAdapter;
                adapter.setData(giftItems);
                return UnitValue.INSTANCE;
            }

            public UpdateDailyGiftBlock(ContinuationRef<? super UpdateDailyGiftBlock> continuation) {
                super(2, (ContinuationRef) continuation);
            }

            @Override
            public final ContinuationRef<UnitValue> create(Object value, ContinuationRef<?> continuation) {
                return (ContinuationRef<UnitValue>) (ContinuationRef) new UpdateDailyGiftBlock((ContinuationRef) continuation);
            }

            @Override
            public final Object invoke(Object scope, Object continuation) {
                UpdateDailyGiftBlock block = (UpdateDailyGiftBlock) (Object) create((LaunchScope) scope, (ContinuationRef) continuation);
                UnitValue unit = UnitValue.INSTANCE;
                block.invokeSuspend(unit);
                return unit;
            }
        }
        CoroutineLaunchers.launch(LifecycleScopes.of(this), null, new UpdateDailyGiftBlock(null), 3);
    }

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

        @SuspendDebugInfo(c = "com.obvador.framework.fragment.gift.WeekGiftFragment$updateWeekGiftUI$1", f = "WeekGiftFragment.kt", l = {}, m = "invokeSuspend")
        final class UpdateWeekGiftBlock extends SuspendBlock implements TwoArgFunction {
            @Override
            public final Object invokeSuspend(Object result) {
                ResultChecks.throwIfFailed(result);
                GiftAdapter adapter = WeekGiftFragment.this.weekAdapter;
                adapter.setData(giftItems);
                WeekGiftFragment.this.hideLoading();
                return UnitValue.INSTANCE;
            }

            public UpdateWeekGiftBlock(ContinuationRef<? super UpdateWeekGiftBlock> continuation) {
                super(2, (ContinuationRef) continuation);
            }

            @Override
            public final ContinuationRef<UnitValue> create(Object value, ContinuationRef<?> continuation) {
                return (ContinuationRef<UnitValue>) (ContinuationRef) new UpdateWeekGiftBlock((ContinuationRef) continuation);
            }

            @Override
            public final Object invoke(Object scope, Object continuation) {
                UpdateWeekGiftBlock block = (UpdateWeekGiftBlock) (Object) create((LaunchScope) scope, (ContinuationRef) continuation);
                UnitValue unit = UnitValue.INSTANCE;
                block.invokeSuspend(unit);
                return unit;
            }
        }
        CoroutineLaunchers.launch(LifecycleScopes.of(this), null, new UpdateWeekGiftBlock(null), 3);
    }

}
