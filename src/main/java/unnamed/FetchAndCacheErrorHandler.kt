package unnamed

import kotlinx.coroutines.flow.FlowCollector

class FetchAndCacheErrorHandler {
    /**
     * Neither emits nor rethrows, so a caught error just ends collection.
     */
    suspend fun handle(collector: FlowCollector<ItemClickEvent>, e: Throwable) {
        // Upstream errors are swallowed.
    }
}
