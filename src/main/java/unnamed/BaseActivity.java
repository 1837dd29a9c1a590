package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

import movie.free.hd.tvtvd.R;

/** Base of the app's plain activities: a loading popup over the screen. */
public class BaseActivity extends Activity {
    private ProgressDialog loading;

    public void showLoading(String message, boolean cancelable) {
        hideLoading();
        loading = ProgressDialog.show(this, null, message != null ? message : getString(R.string.loading_message),
                true, cancelable);
    }

    /** showLoading with defaults: bit 1 of defaults takes the default message, bit 2 makes it cancelable. */
    public static void showLoading(BaseActivity activity, String message, boolean cancelable, int defaults,
            Object unused) {
        activity.showLoading((defaults & 1) != 0 ? null : message, (defaults & 2) != 0 || cancelable);
    }

    public void hideLoading() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }
}
