/*
 * Awaits the remote source list for AppConfig2.pid and saves it as JSON only when it is non-empty;
 * any exception ends the call without saving.
 */
package unnamed

import com.google.gson.Gson

suspend fun checkRemoteSourceConfig() {
    try {
        val request = SourceRequest()
        val remoteSourceFetch = RemoteSourceFetch(SourceQuery(AppConfig2.pid, request))
        val data = mutableListOf<Source>()
        remoteSourceFetch.await().forEach {
            data.add(it)
        }
        if (data.isNotEmpty()) {
            AppConfig2.saveListStr(Gson().toJson(data))
        }
    } catch (e: Exception) {
    }
}
