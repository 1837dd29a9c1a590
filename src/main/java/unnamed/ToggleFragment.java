/*
 * toggleChecked is volatile so that the background save task sees the latest value the UI wrote.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/** A fragment with one on/off setting; a change is saved in the background (ToggleSaveTask). */
public class ToggleFragment extends Fragment {
    public static final String KEY_TOGGLE_CHECKED = "toggle_checked";

    public volatile boolean toggleChecked;
}
