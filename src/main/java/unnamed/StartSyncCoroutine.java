package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StartSyncCoroutine extends Lambda implements Function0 {
    public StartSyncCoroutine(SyncController syncController) {
        super(0);
        owner = syncController;
    }

    public final SyncController owner;

    @Override
    public final Object invoke() {
        SyncController syncController = owner;
        // Each call builds a new SyncCoroutine bound to the same controller.
        CoroutineLaunchers.launch(LifecycleScopes.of(syncController), DispatcherPool.io, new SyncCoroutine(syncController, null), 2);
        return UnitValue.INSTANCE;
    }
}
