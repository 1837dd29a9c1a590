/*
 * Looks up this app's own PackageInfo at every call and reads either its version name or its
 * version code as a long.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

/** The installed app's version, as the package manager reports it. */
public final class DeviceInfo {

    public static String getVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    public static long getVersionCode(Context context) {
        return PackageInfoCompat.getLongVersionCode(packageInfo(context));
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is installed while it runs, so the checked exception is
            // rethrown unchecked instead of being declared.
            throw new IllegalStateException(e);
        }
    }
}
