package unnamed

import kotlinx.coroutines.flow.FlowCollector

class WebCacheErrorHandler {
    /**
     * Used in catch, the flow then completes normally with no further items.
     */
    suspend fun handle(collector: FlowCollector<WebVideoItem>, e: Throwable) {
        // Upstream errors are swallowed.
    }
}
