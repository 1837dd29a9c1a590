package unnamed;

/** Checks the app's permissions (ServiceLocator). */
public final class PermissionChecker {
}
