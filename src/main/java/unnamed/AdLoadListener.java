package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;


// 加载广告
public final class AdLoadListener implements AdResultListener {
    public final int $position;
    public final MovieCommonFragment this$0;

    public AdLoadListener(MovieCommonFragment this$0, int $position) {
        this.this$0 = this$0;
        this.$position = $position;
    }

    @Override
    public void onResult(int resultCode) {
        // Moves the adapter update into a coroutine on the fragment's lifecycle scope, carrying
        // the slot position and result code.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdItemLoadCoroutine(this.$position, this.this$0, resultCode, null));
    }
}
