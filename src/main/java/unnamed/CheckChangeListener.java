/*
 * One checked-change listener shared by two kinds of target, selected by type. For a toggle
 * fragment it records the new state and saves it off the main thread. For a chip it first updates
 * the chip's group and then forwards the event to the chip's own listener.
 */
package unnamed;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final Object target;

    public CheckChangeListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton b, boolean isChecked) {
        switch (this.type) {
            case 0: {
                ToggleFragment frag = (ToggleFragment) this.target;
                // The state is stored before ToggleSaveTask is launched on the IO dispatcher
                // within the fragment's lifecycle scope.
                frag.toggleChecked = isChecked;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(frag), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ToggleSaveTask(frag, null));
                break;
            }
            default: {
                Chip ch = (Chip) this.target;
                // The group is updated before the user listener sees the event. notifyChanged
                // fires only when check or uncheck returns true. Unchecking passes
                // selectionRequired, so the group decides whether the last selected chip may be
                // cleared.
                MaterialCheckable.OnCheckedChangeListener<Chip> group = ch.onCheckedChangeListenerInternal;
                if (group != null) {
                    ChipCheckRelay relay = (ChipCheckRelay) group;
                    if (isChecked) {
                        if (relay.group.check(ch)) {
                            relay.group.notifyChanged();
                        }
                    } else if (relay.group.uncheck(ch, relay.group.selectionRequired)) {
                        relay.group.notifyChanged();
                    }
                }
                CompoundButton.OnCheckedChangeListener listener = ch.onCheckedChangeListener;
                if (listener != null) {
                    listener.onCheckedChanged(b, isChecked);
                }
                break;
            }
        }
    }
}
