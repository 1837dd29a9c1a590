/*
 * Receives the result of one native-ad load for a single list position and hands it to
 * AdItemLoadCoroutine. That coroutine is launched on the fragment's lifecycle scope, so the
 * adapter is touched on the main thread and not after the fragment is destroyed.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;


// 加载广告
public final class AdLoadListener implements AdResultListener {
    public final int position;
    public final MovieCommonFragment fragment;

    public AdLoadListener(MovieCommonFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onResult(int resultCode) {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdItemLoadCoroutine(this.position, this.fragment, resultCode, null));
    }
}
