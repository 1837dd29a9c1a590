package unnamed;

/** Runs the ad services' blocking work (AppServices). */
public final class AdExecutor {
}
