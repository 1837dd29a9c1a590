package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.SupervisorKt;

/** The SDK's coroutine scope (ServiceLocator): IO threads, one failing child not cancelling the rest. */
public final class CoroutineLauncher implements LaunchScope {
    private final CoroutineContext context = SupervisorKt.SupervisorJob(null).plus(DispatcherPool.io);

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }
}
