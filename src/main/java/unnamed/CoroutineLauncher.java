package unnamed;

/** The SDK's coroutine scope (ServiceLocator). */
public final class CoroutineLauncher {
}
