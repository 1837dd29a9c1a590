/*
 * Keeps references to the two lists exactly as passed, without copying, so the lists stay as
 * mutable as the caller made them.
 */
package unnamed;

import java.util.List;

/** The languages the app supports and the ones it prefers. */
public final class LocaleConfig {
    public final List<String> supported;
    public final List<String> preferred;

    public LocaleConfig(List<String> supported, List<String> preferred) {
        this.supported = supported;
        this.preferred = preferred;
    }
}
