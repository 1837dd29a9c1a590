/*
 * Keeps at most one progress dialog per instance: show dismisses any earlier one first, and hide
 * clears the reference so repeated calls do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

import movie.free.hd.tvtvd.R;

/** The loading popup of one activity (BaseActivity, BaseCompatActivity). */
final class ActivityLoading {
    private ProgressDialog dialog;

    void show(Activity activity, String message, boolean cancelable) {
        hide();
        dialog = ProgressDialog.show(activity, null,
                message != null ? message : activity.getString(R.string.loading_message), true, cancelable);
    }

    void hide() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
