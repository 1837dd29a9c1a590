/*
 * Requests one native ad per given list position when the YS ad type is enabled, and routes each
 * result to an AdLoadListener bound to that position. The body runs once to completion. Each
 * load's outcome arrives later through its listener, which launches AdItemLoadCoroutine to place
 * the ad.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.util.Iterator;
import java.util.List;

// 加载广告
@DebugMetadata(c = "com.obvador.framework.fragment.movie.MovieAllFeatureFragment$requestAd$1", f = "MovieAllFeatureFragment.kt", l = {}, m = "invokeSuspend")
public final class AdPositionLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // List positions that should receive ads; an empty list issues no requests.
    public final List<Integer> positions;
    public final MovieCommonFragment fragment;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AdPositionLoadCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // When the YS type is disabled, no loads start and the list keeps its existing items.
        if (AdConfig.isEnabled(AdConfig.AdType.YS)) {
            List<Integer> positions = this.positions;
            MovieCommonFragment fragment = this.fragment;
            Iterator<Integer> it = positions.iterator();
            while (it.hasNext()) {
                int next = ((Number) it.next()).intValue();
                // The provider is fetched per position, so a null provider skips only that request
                // and the loop goes on.
                AdProvider provider = AdManager.INSTANCE.getNativeAdProvider();
                if (provider != null) {
                    Context context = AppGlobal.context;
                    // An uninitialized global context throws here, aborting the rest of the loop.
                    if (context == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    provider.loadNativeAd(context, new AdLoadListener(fragment, next));
                }
            }
        }
        return Unit.INSTANCE;
    }

    public AdPositionLoadCoroutine(List<Integer> positions, MovieCommonFragment fragment, Continuation<? super AdPositionLoadCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.positions = positions;
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new AdPositionLoadCoroutine(positions, this.fragment, (Continuation) continuation);
    }
}
