/*
 * Mutable static slots for the providers. All start null, and AdManager reads them on every call,
 * so assigning a slot later takes effect right away.
 */
package unnamed;

/** The ad providers the app set up at start (App.initAds). */
public final class AdProviders {
    /**
     * The instance holds no state; the providers live in the static fields.
     */
    public static final AdProviders instance = new AdProviders();

    public static AdProvider primary;
    public static AdProvider nativeProvider;
    public static AdProvider rewardProvider;
    public static AdProvider fallback;

    private AdProviders() {
    }
}
