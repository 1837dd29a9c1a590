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
    public final boolean singleSelection;
    public final boolean selectionRequired;
    public OnCheckedStateChangeListener listener;
    private final ChipCheckRelay relay = new ChipCheckRelay(this);

    public CheckableGroup(boolean singleSelection, boolean selectionRequired) {
        this.singleSelection = singleSelection;
        this.selectionRequired = selectionRequired;
    }

    /** Puts the chip in the group: its check changes reach the group from now on. */
    public void add(Chip chip) {
        chip.N = relay;
        if (chip.isChecked()) {
            check(chip);
        }
    }

    /** Marks the chip checked (unchecking the others under single selection); false when it already was. */
    public boolean check(Chip chip) {
        if (!checked.add(chip)) {
            return false;
        }
        if (singleSelection) {
            for (Chip other : new ArrayList<>(checked)) {
                if (other != chip) {
                    checked.remove(other);
                    other.setChecked(false);
                }
            }
        }
        return true;
    }

    /** Unmarks the chip; false when nothing changed, and a required selection keeps its last chip checked. */
    public boolean uncheck(Chip chip, boolean selectionRequired) {
        if (selectionRequired && checked.size() == 1 && checked.contains(chip)) {
            chip.setChecked(true);
            return false;
        }
        return checked.remove(chip);
    }

    public void notifyChanged() {
        if (listener != null) {
            listener.onCheckedChanged(new ArrayList<>(checked));
        }
    }
}
