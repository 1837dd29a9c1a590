package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.util.Iterator;
import java.util.List;

// 加载广告
@SuspendDebugInfo(c = "com.obvador.framework.fragment.movie.MovieAllFeatureFragment$requestAd$1", f = "MovieAllFeatureFragment.kt", l = {}, m = "invokeSuspend")
public final class AdPositionLoadCoroutine extends SuspendBlock implements TwoArgFunction {
    // Adapter positions to fill with native ads. One load request is issued per entry, duplicates
    // included, and an empty list requests nothing.
    public final List<Integer> $positions;
    public final MovieCommonFragment this$0;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AdPositionLoadCoroutine) (Object) create((LaunchScope) scope, (ContinuationRef) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendSignal signal = SuspendSignal.COROUTINE_SUSPENDED;
        ResultChecks.throwIfFailed(result);
        // Nothing is requested unless the YS ad type is enabled.
        if (AdConfig.isEnabled(AdConfig.AdType.YS)) {
            List<Integer> $positions = this.$positions;
            MovieCommonFragment this$0 = this.this$0;
            Iterator<Integer> it = $positions.iterator();
            while (it.hasNext()) {
                int next = ((Number) it.next()).intValue();
                AdProvider provider = AdManager.INSTANCE.getNativeAdProvider();
                // With no native provider registered, every position is skipped silently.
                if (provider != null) {
                    Context context = AppGlobal.context;
                    // The application context must be set before any ad is requested, or this
                    // throws an uninitialized-property error.
                    if (context == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    // Each listener carries its own position, so results map back to the right
                    // slot whatever order they arrive in.
                    provider.loadNativeAd(context, new AdLoadListener(this$0, next));
                }
            }
        }
        return UnitValue.INSTANCE;
    }

    public AdPositionLoadCoroutine(List<Integer> $positions, MovieCommonFragment this$0, ContinuationRef<? super AdPositionLoadCoroutine> continuation) {
        super(2, (ContinuationRef) continuation);
        this.$positions = $positions;
        this.this$0 = this$0;
    }

    @Override
    public final ContinuationRef<UnitValue> create(Object obj, ContinuationRef<?> continuation) {
        return (ContinuationRef<UnitValue>) (ContinuationRef) new AdPositionLoadCoroutine($positions, this.this$0, (ContinuationRef) continuation);
    }
}
