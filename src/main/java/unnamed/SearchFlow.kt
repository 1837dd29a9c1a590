package unnamed

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import okhttp3.Request

class SearchFlow(
    private val query: String,
    private val page: Int,
    private val qCache: QCache,
    private val filter: SearchFilter,
) {
    // Define a TypeToken subclass for CacheList<ItemClickEvent>.
    private class CacheListTypeToken : TypeToken<CacheList<ItemClickEvent>?>()

    fun search(): Flow<ItemClickEvent> = flow {
        // Construct the cache key.
        val key = "search-$query-$page"
        /**
         * A key that is already absolute is used as is; otherwise "search-cats-2" becomes baseUrl
         * + "/s/search-cats-2".
         */
        val url = if (CacheUtils.isAbsoluteUrl(key)) key else qCache.baseUrl() + "/s/" + key
        val builder = Request.Builder().url(url)
        
        // Prepare type using the custom subclass.
        val type: Type = CacheListTypeToken().type
        var list: CacheList<ItemClickEvent>? = null
        /**
         * This read sits outside the try, so its failure reaches the collector.
         */
        val isSkipCacheFetch = qCache.api.getCacheConfig(key).isSkipCacheFetch
        var allowStale = false

        // Attempt to fetch cache if it is not skipped.
        try {
            if (!isSkipCacheFetch) {
                val jsonString = qCache.execute(builder.build())
                if (jsonString != null) {
                    list = CacheUtils.gson.fromJson(jsonString, type)
                }
            }
            allowStale = qCache.allowStale
        } catch (e: Exception) {
            // A failed cache read leaves allowStale off.
        }

        /**
         * Cached items are served only if non-empty and not older than minTimestamp; ts of 0 or
         * less never counts as outdated. E.g. ts=100, minTimestamp=150 is refetched.
         */
        if (list != null && list.items.isNotEmpty() && !(list.ts > 0L && qCache.minTimestamp > list.ts)) {
            emitAll(list.items.asFlow())
            return@flow
        }

        // Without cached items and with allowStale off, emit the fresh data directly.
        if ((list == null || list.items.isEmpty()) && !allowStale) {
            // This path never stores the fresh results.
            emitAll(qCache.api.searchPage(page, query, filter))
            return@flow
        }

        // Build a new CacheList, fetch the fresh data, collect it, and store it in the cache.
        val freshList = CacheList<ItemClickEvent>()
        val freshFlow = qCache.api.searchPage(page, query, filter)
        val errorHandler = FetchAndCacheErrorHandler()
        val collector = FetchCacheCollector(freshList)
        /**
         * The old list is carried along as the fallback when the fresh fetch yields nothing.
         */
        val emitter = FetchCacheEmitter(freshList, qCache, key, ref = Ref.ObjectRef<CacheList<ItemClickEvent>?>().apply { element = list })

        /**
         * Fresh items are emitted as they arrive and also gathered; on completion the gathered
         * list is cached, or the old items are emitted if it is empty. A failed fetch stores
         * nothing and its error reaches the collector.
         */
        emitAll(
            freshFlow.catch { e -> errorHandler.handle(this, e) }
                     .onEach { collector.collect(it) }
                     .onCompletion { cause -> if (cause == null) emitter.emit(this) }
        )
    }
    
    // Collector class to gather fetched items into the fresh cache list.
    private class FetchCacheCollector(private val list: CacheList<ItemClickEvent>) {
        suspend fun collect(item: ItemClickEvent) {
            list.add(item)
        }
    }
    
    // Emitter class to store the fresh cache list in the cache, or fall back to the previously stored list.
    private class FetchCacheEmitter(
        private val list: CacheList<ItemClickEvent>,
        private val qCache: QCache,
        private val key: String,
        private val ref: Ref.ObjectRef<CacheList<ItemClickEvent>?>
    ) {
        suspend fun emit(collector: FlowCollector<ItemClickEvent>) {
            // An empty fresh list is not stored, so the existing entry stays.
            if (!list.isNullOrEmpty()) {
                qCache.storeCache(key, list)
            } else if (!ref.element?.items.isNullOrEmpty()) {
                // Old items go out only when no fresh item was emitted, so nothing appears twice.
                collector.emitAll(ref.element!!.items.asFlow())
            }
        }
    }
}
