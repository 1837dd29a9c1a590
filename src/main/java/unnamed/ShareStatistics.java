/*
 * Increments per-source counters that are stored as decimal strings. Source 3, for example, uses
 * the keys share_show_3 and share_3.
 */
package unnamed;

/** Counts, per share source, how often a share sheet was shown and a share made (in KeyValueStore). */
public final class ShareStatistics {
    private ShareStatistics() {
    }

    public static void reportShow(int source) {
        count("share_show_" + source);
    }

    public static void reportShare(int source) {
        count("share_" + source);
    }

    /**
     * Synchronized so two increments can't read the same value and lose one. A missing key starts
     * from "0", so its first count is 1.
     */
    private static synchronized void count(String key) {
        int count = Integer.parseInt(KeyValueStore.INSTANCE.getStringValue(key, "0"));
        KeyValueStore.INSTANCE.setStringValue(key, String.valueOf(count + 1));
    }
}
