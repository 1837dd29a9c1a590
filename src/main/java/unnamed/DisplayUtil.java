/*
 * At density 2.75, 10dp is 27.5 pixels, which Math.round turns into 28.
 */
package unnamed;

import android.content.Context;

public final class DisplayUtil {
    private DisplayUtil() {
    }

    /** dp to whole pixels, rounded. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
