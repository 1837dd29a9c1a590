/*
 * A static holder; ids stays null until something assigns it.
 */
package unnamed;

/** The ad unit ids App.initAds read. */
public final class AdUnitConfig {
    public static AdUnitIds ids;

    private AdUnitConfig() {
    }
}
