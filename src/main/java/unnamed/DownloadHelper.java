/*
 * Static, app-wide download state shared across threads: a running flag and a map of status texts,
 * plus a host list and a source-name lookup.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import movie.free.hd.tvtvd.R;

/** The download queue's shared state: whether it runs, the running tasks' texts, source names. */
public final class DownloadHelper {
    /** The queue runs: waiting tasks will start. */
    public static volatile boolean playing;
    /** A running task's key to the progress text shown as its status. */
    public static final Map<String, String> currentDowningQueueLinkedHashSet = Collections.synchronizedMap(new LinkedHashMap<>());
    private static final List<String> allowedHostsSslIgnoreList = new ArrayList<>();

    private DownloadHelper() {
    }

    /** Addresses whose covers are not loaded. */
    public static List<String> List_allowedHostsSslIgnoreList() {
        // Returns the list itself, not a copy, so any caller's additions change it for everyone.
        return allowedHostsSslIgnoreList;
    }

    /** The label of a source id: its name from the server's source list, else "Source" and the id. */
    public static String getSourceName(long source) {
        String name = AppConfig2.sourceFromMap.get(source);
        // An id missing from sourceFromMap, say 7, gets the source_label string formatted with 7.
        return name != null ? name : AppGlobal.context.getString(R.string.source_label, source);
    }
}
