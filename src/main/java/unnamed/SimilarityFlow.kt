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

class SimilarityFlow(
    private val item: ItemClickEvent,
    private val page: Int,
    private val qCache: QCache,
    private val filter: SearchFilter,
) {
    // Define a TypeToken subclass for CacheList<ItemClickEvent>.
    private class SimilarCacheListTypeToken : TypeToken<CacheList<ItemClickEvent>?>()

    fun similar(): Flow<ItemClickEvent> = flow {
        // Construct the cache key.
        val key = "similar-${item.initPermId()}-$page"
        /**
         * An absolute key is used as is; otherwise "similar-<id>-3" is placed under baseUrl +
         * "/s/".
         */
        val url = if (CacheUtils.isAbsoluteUrl(key)) key else qCache.baseUrl() + "/s/" + key
        val builder = Request.Builder().url(url)

        // Prepare type using the custom subclass.
        val type: Type = SimilarCacheListTypeToken().type
        var list: CacheList<ItemClickEvent>? = null
        /**
         * Called outside the try, so an error here propagates to the collector.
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
         * Use the cache only when it has items and its ts is not below minTimestamp; ts of 0 or
         * less is always accepted. E.g. ts=200, minTimestamp=100 is served.
         */
        if (list != null && list.items.isNotEmpty() && !(list.ts > 0L && qCache.minTimestamp > list.ts)) {
            emitAll(list.items.asFlow())
            return@flow
        }

        // Without cached items and with allowStale off, emit the fresh data directly.
        if ((list == null || list.items.isEmpty()) && !allowStale) {
            // Fresh items pass straight through and are not cached on this path.
            emitAll(qCache.api.similarPage(item, page, filter))
            return@flow
        }

        // Build a new CacheList, fetch the current page data, collect and store it in the cache.
        val freshList = CacheList<ItemClickEvent>()
        val freshFlow = qCache.api.similarPage(item, page, filter)
        val errorHandler = FetchAndCacheErrorHandler()
        val collector = SimilarCacheCollector(freshList)
        /**
         * The previous list is kept so an empty fresh page can fall back to stale items.
         */
        val emitter = SimilarCacheEmitter(freshList, qCache, key, ref = Ref.ObjectRef<CacheList<ItemClickEvent>?>().apply { element = list })
        /**
         * catch covers only the fetch and rethrows; every fresh item is emitted and also
         * collected, then onCompletion stores them or emits the stale ones, unless the fetch failed.
         */
        emitAll(
            freshFlow.catch { e -> errorHandler.handle(this, e) }
                     .onEach { collector.collect(it) }
                     .onCompletion { cause -> if (cause == null) emitter.emit(this) }
        )
    }

    // Collector class to gather fetched items into the fresh cache list.
    private class SimilarCacheCollector(private val list: CacheList<ItemClickEvent>) {
        suspend fun collect(item: ItemClickEvent) {
            list.add(item)
        }
    }

    // Emitter class to store the fresh cache list in the cache, or fall back to the previously stored list.
    private class SimilarCacheEmitter(
        private val list: CacheList<ItemClickEvent>,
        private val qCache: QCache,
        private val key: String,
        private val ref: Ref.ObjectRef<CacheList<ItemClickEvent>?>
    ) {
        suspend fun emit(collector: FlowCollector<ItemClickEvent>) {
            // Only a non-empty fresh list replaces the stored entry.
            if (!list.isNullOrEmpty()) {
                qCache.storeCache(key, list)
            } else if (!ref.element?.items.isNullOrEmpty()) {
                // Stale items are emitted only when the fresh page produced nothing.
                collector.emitAll(ref.element!!.items.asFlow())
            }
        }
    }
}
