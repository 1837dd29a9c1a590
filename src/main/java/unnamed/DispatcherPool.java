package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DispatcherPool {
    private DispatcherPool() {
    }

    public static final CoroutineDispatcher io = Dispatchers.getIO();
}
