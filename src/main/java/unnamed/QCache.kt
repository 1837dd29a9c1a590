/*
 * Client side of the cache server. QCache pairs a source with the server's base URL, runs requests
 * through VideoRepository, and stores a list by turning it into JSON and posting it with
 * SaveCacheRequest. CacheList is the stored shape: items plus a creation time. CacheUtils holds
 * the shared Gson and the check that tells a full URL from a bare key.
 */
package unnamed

import com.google.gson.Gson
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The app's cache server, which keeps lists under baseUrl + "/s/" + key, and the source API (api)
 * whose pages it caches.
 */
class QCache(val api: Source, private val baseUrl: String = AppConfig2.serverUrl) {
    /** Whether a stale or empty cached list is refreshed (fetched, emitted and stored) rather than passed by. */
    var allowStale = true

    /** Cached lists stored before this time (ms) are stale. */
    var minTimestamp = 0L

    fun baseUrl() = baseUrl

    /** Runs a request: the body of a successful answer, else null. */
    fun execute(request: Request): String? = VideoRepository.execute(request)

    /** Stores a list under its key (a key that is a URL is used as is). */
    suspend fun storeCache(key: String, list: CacheList<*>) {
        // A key such as "movies" becomes baseUrl/s/movies. A key that already parses as an http or
        // https URL is used unchanged.
        val url = if (CacheUtils.isAbsoluteUrl(key)) key else "$baseUrl/s/$key"
        SaveCacheRequest(url, CacheUtils.gson.toJson(list).toRequestBody("application/json".toMediaType()), this).save()
    }
}

/** A cached list: its items and when it was made (ms). */
class CacheList<T>(var items: MutableList<T> = ArrayList(), var ts: Long = System.currentTimeMillis()) {
    fun add(item: T) {
        items.add(item)
    }
}

/**
 * A missing list and a list with no items are treated alike.
 */
fun CacheList<*>?.isNullOrEmpty(): Boolean = this == null || items.isEmpty()

object CacheUtils {
    val gson = Gson()

    fun isAbsoluteUrl(url: String) = url.toHttpUrlOrNull() != null
}

/** How a source's list is read from the cache. */
class CacheConfig(val isSkipCacheFetch: Boolean)

/** Filters a search or similar list is narrowed by. */
class SearchFilter(val filters: List<Filter> = emptyList())
