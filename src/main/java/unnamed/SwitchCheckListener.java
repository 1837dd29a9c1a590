/*
 * Stateless listener used as one shared instance; every check change, including one made by
 * setChecked from code, goes straight to AppConfig2.
 */
package unnamed;

import android.widget.CompoundButton;

/** The source-switch switch: stores its state as AppConfig2's source-switch setting. */
public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public static final SwitchCheckListener INSTANCE = new SwitchCheckListener();

    private SwitchCheckListener() {
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        AppConfig2.setSourceSwitchEnabled(checked);
    }
}
