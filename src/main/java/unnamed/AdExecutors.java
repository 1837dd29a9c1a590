/*
 * Holds one shared AdExecutor, created when the class first loads.
 */
package unnamed;

/** The ad services' shared executors. */
public final class AdExecutors {
    private AdExecutors() {
    }

    public static final AdExecutor INSTANCE = new AdExecutor();
}
