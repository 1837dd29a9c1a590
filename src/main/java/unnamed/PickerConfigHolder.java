/*
 * Each holder gets its own new PickerConfig with default values, which callers edit in place.
 */
package unnamed;

import androidx.activity.ComponentActivity;

/** The picker settings of one activity's image picker launcher. */
public final class PickerConfigHolder {
    public final PickerConfig config = new PickerConfig();

    public PickerConfigHolder(ComponentActivity activity) {
    }
}
