/*
 * The id lives in a volatile static so other threads see it, but only after createUniqueDeviceId
 * has run; before that, udid is null.
 */
package unnamed;

import com.blankj.utilcode.util.DeviceUtils;

/**
 * The device id, cached once read. The store behind it is utilcodex's DeviceUtils: KEY_UDID in
 * its preferences (PrefsHolder), made once.
 */
public final class UdidHolder {
    public static volatile String udid;

    private UdidHolder() {
    }

    /** Makes (or reads back) the device id and caches it. */
    public static String createUniqueDeviceId() {
        udid = DeviceUtils.getUniqueDeviceId();
        return udid;
    }
}
