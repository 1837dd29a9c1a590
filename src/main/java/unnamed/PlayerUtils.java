/*
 * Static helpers for the player: one turns a millisecond position into a clock string, and the
 * other walks a context's wrapper chain to find its activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.Locale;

public final class PlayerUtils {
    private PlayerUtils() {
    }

    /** Milliseconds as mm:ss, or h:mm:ss from one hour on. */
    public static String formatTime(int milliseconds) {
        // Negative input counts as zero. For example, 3,725,000 ms is 3725 s, which is 1 h, 2 min
        // and 5 s, shown as 1:02:05.
        int totalSeconds = Math.max(milliseconds, 0) / 1000;
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds / 60 % 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /** The activity a view's context belongs to, or null. */
    public static Activity getActivity(Context context) {
        // Each pass unwraps one wrapper layer. A context that is neither an activity nor a wrapper
        // ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
