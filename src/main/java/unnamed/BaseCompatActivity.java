/*
 * Gives each androidx activity its own ActivityLoading popup and routes show and hide calls to it,
 * with the activity as the popup's host.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

/** Base of the app's androidx activities: a loading popup over the screen. */
public class BaseCompatActivity extends FragmentActivity {
    private final ActivityLoading loading = new ActivityLoading();

    public void showLoading(String message, boolean cancelable) {
        loading.show(this, message, cancelable);
    }

    /** showLoading with defaults: bit 1 of defaults takes the default message, bit 2 makes it cancelable. */
    public static void showLoading(BaseCompatActivity activity, String message, boolean cancelable, int defaults,
            Object unused) {
        // A set bit overrides the argument. For example, defaults 3 sends a null message and
        // cancelable true whatever was passed, while defaults 0 passes both as given.
        activity.showLoading((defaults & 1) != 0 ? null : message, (defaults & 2) != 0 || cancelable);
    }

    public void hideLoading() {
        loading.hide();
    }
}
