/*
 * Posts the body to the URL given by key through qCache.execute.
 */
package unnamed

import okhttp3.Request
import okhttp3.RequestBody

class SaveCacheRequest(
    private val key: String,
    private val body: RequestBody,
    private val qCache: QCache,
) {
    suspend fun save() {
        // OkHttp's url() throws unless key is an http or https URL.
        val request = Request.Builder()
            .url(key)
            .post(body)
            .build()
        qCache.execute(request)
    }
}
