/*
 * Tracks which chips of a group are checked, in the order they were checked, and reports the
 * current set to one listener. check and uncheck only change the set; nothing is reported until
 * notifyChanged is called.
 */
package unnamed;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The checked chips of a chip group, kept up to date through each chip's relay. */
public final class CheckableGroup {
    public interface OnCheckedStateChangeListener {
        void onCheckedChanged(List<Chip> checked);
    }

    public final Set<Chip> checked = new LinkedHashSet<>();
    public final boolean selectionRequired;
    public OnCheckedStateChangeListener listener;

    public CheckableGroup(boolean selectionRequired) {
        this.selectionRequired = selectionRequired;
    }

    /** Marks the chip checked; false when it already was. */
    public boolean check(Chip chip) {
        return checked.add(chip);
    }

    /** Unmarks the chip; false when nothing changed, and a required selection keeps its last chip checked. */
    public boolean uncheck(Chip chip, boolean selectionRequired) {
        // With the argument true and only A checked, uncheck(A) sets the chip back to checked and
        // returns false; if B is also checked, A is removed.
        if (selectionRequired && checked.size() == 1 && checked.contains(chip)) {
            chip.setChecked(true);
            return false;
        }
        return checked.remove(chip);
    }

    public void notifyChanged() {
        if (listener != null) {
            // Passes a copy, so the listener may keep or change the list without touching the set.
            listener.onCheckedChanged(new ArrayList<>(checked));
        }
    }
}
