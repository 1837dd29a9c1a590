/*
 * Links chip check changes back to the CheckableGroup it holds, whose checked set they update.
 */
package unnamed;

import com.google.android.material.chip.Chip;

/** A chip group's listener on each of its chips: their check changes update the group. */
public final class ChipCheckRelay implements MaterialCheckable.OnCheckedChangeListener<Chip> {
    public final CheckableGroup group;

    public ChipCheckRelay(CheckableGroup group) {
        this.group = group;
    }
}
