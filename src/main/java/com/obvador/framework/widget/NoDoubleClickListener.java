/*
 * Throttles clicks per listener: onClick forwards to a shared helper that remembers each
 * listener's last accepted click time.
 */
package com.obvador.framework.widget;

import android.os.SystemClock;
import android.view.View;

/** A click listener that ignores a second click within MIN_CLICK_DELAY_TIME of the last one. */
public interface NoDoubleClickListener extends View.OnClickListener {
    long MIN_CLICK_DELAY_TIME = 1000L;

    void onNoDoubleClick(View v);

    @Override
    default void onClick(View v) {
        DefaultImpls.onClick(this, v);
    }

    final class DefaultImpls {
        /**
         * Weak keys let a listener nobody references any more drop out of the map.
         */
        private static final java.util.Map<NoDoubleClickListener, Long> lastClicks = new java.util.WeakHashMap<>();

        private DefaultImpls() {
        }

        public static void onClick(NoDoubleClickListener listener, View v) {
            long now = SystemClock.elapsedRealtime();
            Long last = lastClicks.get(listener);
            // Only accepted clicks update the time. Example: after a click accepted at 5000 ms, a
            // click at 5800 is dropped, 6000 is also dropped (not above 1000), and 6001 passes.
            if (last == null || now - last > MIN_CLICK_DELAY_TIME) {
                lastClicks.put(listener, now);
                listener.onNoDoubleClick(v);
            }
        }
    }
}
