/*
 * Shares two Flag instances through static fields, and each one is constructed holding
 * Boolean.FALSE.
 */
package unnamed;

/** Where the ads' initialisation runs: on a background thread, or on the fallback executor. */
public final class InitFlags {
    public static final Flag background = new Flag(Boolean.FALSE);
    public static final Flag fallback = new Flag(Boolean.FALSE);

    private InitFlags() {
    }
}
