/*
 * Seeds FlagRegistry's shared map with default flag values, leaving any value already present
 * untouched.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

/** The ad SDK's flags. */
public final class AdsFlags {
    /** Whether the SDK may initialise off the calling thread. */
    public static final Flag backgroundInit = new Flag(Boolean.FALSE);

    private AdsFlags() {
    }

    /** Puts the flags that have no value yet into FlagRegistry with their defaults. */
    public static void initialize(Context context) {
        Map<Flag, Object> values = FlagRegistry.instance.values;
        // Because this uses containsKey, a value put before this call, even null, is never
        // replaced by the default FALSE; calling again is harmless.
        if (!values.containsKey(backgroundInit)) {
            values.put(backgroundInit, backgroundInit.defaultValue);
        }
    }
}
