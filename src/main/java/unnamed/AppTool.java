/*
 * Exposes app facts for reports; the channel is read from AppConfig2, not from the context
 * argument.
 */
package unnamed;

import android.content.Context;

/** App facts for reports. */
public final class AppTool {
    private AppTool() {
    }

    /** The channel the app was distributed through (AppConfig2.channel), or null when not set. */
    public static String getChannel(Context context) {
        return AppConfig2.channel;
    }
}
