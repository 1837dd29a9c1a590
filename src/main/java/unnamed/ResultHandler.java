package unnamed;

/** Handles activity results for the SDK (ServiceLocator). */
public final class ResultHandler {
}
