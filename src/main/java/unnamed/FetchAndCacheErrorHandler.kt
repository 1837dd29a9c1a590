package unnamed

import kotlinx.coroutines.flow.FlowCollector

class FetchAndCacheErrorHandler {
    /**
     * Rethrows, so a failed fetch reaches the collector and onCompletion sees its cause.
     */
    suspend fun handle(collector: FlowCollector<ItemClickEvent>, e: Throwable) {
        throw e
    }
}
