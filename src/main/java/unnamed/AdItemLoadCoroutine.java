/*
 * Places a loaded native ad into the movie list. It runs on the fragment's lifecycle scope once a
 * load result arrives and writes a NativeAdWrapper holding the result code into the adapter at the
 * captured position. Like the other coroutine classes here, invoke copies itself through create
 * and runs the body straight through without suspending.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import timber.log.Timber;

// 加载广告
@DebugMetadata(c = "com.obvador.framework.fragment.movie.MovieAllFeatureFragment$requestAd$1$1$load$1", f = "MovieAllFeatureFragment.kt", l = {}, m = "invokeSuspend")
public final class AdItemLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Index in the adapter's data list that the ad occupies, fixed when the load was requested.
    public final int position;
    public final MovieCommonFragment fragment;
    // Result code reported by the provider's callback, stored as-is in the wrapper.
    public final int resultCode;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AdItemLoadCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MovieCommonFragment fragment = this.fragment;
        int position = this.position;
        int resultCode = this.resultCode;
        Objects.requireNonNull(Timber.Forest);
        MovieAdapter adapter = fragment.movieAdapter;
        // movieAdapter is a late-initialized property, so reading it before setup throws rather than
        // yielding null.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("movieAdapter");
            throw null;
        }
        // The list may have shrunk since the request, so an out-of-range slot is skipped. With 10
        // items, position 10 or more leaves the list unchanged and the ad result is dropped.
        if (position >= adapter.data.size()) {
            return Unit.INSTANCE;
        }
        MovieAdapter currentAdapter = fragment.movieAdapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("movieAdapter");
            throw null;
        }
        NativeAdWrapper nativeAdWrapper = new NativeAdWrapper(resultCode);
        currentAdapter.setData(position, nativeAdWrapper);
        return Unit.INSTANCE;
    }

    public AdItemLoadCoroutine(int position, MovieCommonFragment fragment, int resultCode, Continuation<? super AdItemLoadCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.position = position;
        this.fragment = fragment;
        this.resultCode = resultCode;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new AdItemLoadCoroutine(position, this.fragment, resultCode, (Continuation) continuation);
    }
}
