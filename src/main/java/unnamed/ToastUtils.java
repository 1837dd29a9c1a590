/*
 * Every variant ends in one short toast on the application context; showToast, showInfo,
 * showSuccess and showError behave alike and differ only in name.
 */
package unnamed;

import android.widget.Toast;

/** Short messages to the user, shown on the application context. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(int resId) {
        // getString throws if resId is not a string resource.
        show(AppGlobal.context.getString(resId));
    }

    public static void show(String message) {
        Toast.makeText(AppGlobal.context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String message) {
        show(message);
    }

    public static void showInfo(String message) {
        show(message);
    }

    public static void showSuccess(String message) {
        show(message);
    }

    public static void showError(String message) {
        show(message);
    }
}
