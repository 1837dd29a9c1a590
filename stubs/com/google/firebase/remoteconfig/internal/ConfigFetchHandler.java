// Stand-in for Firebase Remote Config's fetch handler (com.google.firebase.remoteconfig.internal),
// which the app calls through its internal fetchIfCacheExpiredAndNotThrottled: the config service
// is not rebuilt, so a fetch completes at once with nothing fetched.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class ConfigFetchHandler {
    /** Fetches the config once task is done; here, a task already done with no result. */
    public Task<Object> fetchIfCacheExpiredAndNotThrottled(Task<?> task, long minimumFetchIntervalInSeconds, Map<String, String> customHeaders) {
        return Tasks.forResult(null);
    }
}
