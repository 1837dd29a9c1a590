/*
 * No-argument callback that launches a SyncCoroutine for its controller on the controller's
 * lifecycle scope, using the IO dispatcher, and returns Unit at once without waiting. Because it
 * runs in the lifecycle scope, the work is cancelled when that lifecycle is destroyed.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class StartSyncCoroutine extends Lambda implements Function0 {
    public StartSyncCoroutine(SyncController syncController) {
        super(0);
        owner = syncController;
    }

    public final SyncController owner;

    @Override
    public final Object invoke() {
        SyncController syncController = owner;
        // The controller serves as the lifecycle owner, so it must implement LifecycleOwner.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(syncController), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SyncCoroutine(syncController, null));
        return Unit.INSTANCE;
    }
}
