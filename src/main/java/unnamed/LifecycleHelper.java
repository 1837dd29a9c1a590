package unnamed;

/** Follows the app's lifecycle (ServiceLocator). */
public final class LifecycleHelper {
}
