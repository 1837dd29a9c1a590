/*
 * A static check. Because the version test short-circuits, SdkExtensions, which was added in
 * Android 11, is never called on older devices. On Android 11 and 12 the check needs extension
 * level 2 or higher.
 */
package unnamed;

import android.os.Build;
import android.os.ext.SdkExtensions;

/** Whether the device has the system photo picker (Android 13, or Android 11 and 12 with its update). */
public final class PhotoPickerSupport {
    private PhotoPickerSupport() {
    }

    public static boolean isAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2);
    }
}
