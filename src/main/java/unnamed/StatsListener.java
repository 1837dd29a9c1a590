/*
 * Single-method listener that receives an event name and its string parameters.
 */
package unnamed;

import java.util.Map;

/** Receives the app's statistics events (name and parameters). */
public interface StatsListener {
    void onEvent(String event, Map<String, String> params);
}
