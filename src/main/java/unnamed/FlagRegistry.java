/*
 * One process-wide map of flag values. ConcurrentHashMap allows reads while other threads set
 * values, and it holds no nulls, so a missing entry means the default applies.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The current values of the ads' flags. */
public final class FlagRegistry {
    public static final FlagRegistry instance = new FlagRegistry();

    public final Map<Flag, Object> values = new ConcurrentHashMap<>();

    private FlagRegistry() {
    }
}
