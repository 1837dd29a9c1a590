package unnamed;

import android.app.ProgressDialog;

import androidx.fragment.app.FragmentActivity;

import movie.free.hd.tvtvd.R;

/** Base of the app's androidx activities: a loading popup over the screen. */
public class BaseCompatActivity extends FragmentActivity {
    private ProgressDialog loading;

    public void showLoading(String message, boolean cancelable) {
        hideLoading();
        loading = ProgressDialog.show(this, null, message != null ? message : getString(R.string.loading_message),
                true, cancelable);
    }

    /** showLoading with defaults: bit 1 of defaults takes the default message, bit 2 makes it cancelable. */
    public static void showLoading(BaseCompatActivity activity, String message, boolean cancelable, int defaults,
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
