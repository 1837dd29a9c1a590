/*
 * Stores a non-empty gathered list under key; otherwise it emits the items of the earlier list
 * held in ref, and does nothing if both are empty.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emitAll

class WebCacheEmitter(
    private val list: CacheList<WebVideoItem>,
    private val qCache: QCache,
    private val key: String,
    private val ref: Ref.ObjectRef<CacheList<WebVideoItem>?>,
){
    suspend fun emit(collector: FlowCollector<WebVideoItem>) {
        if (!list.isNullOrEmpty()) {
            qCache.storeCache(key, list)
        } else if (!ref.element?.items.isNullOrEmpty()) {
            // The check above has already shown ref.element is non-null, so the !! cannot throw
            // here.
            collector.emitAll(ref.element!!.items.asFlow())
        }
    }
}
