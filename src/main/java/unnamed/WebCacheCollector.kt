package unnamed

class WebCacheCollector(private val list: CacheList<WebItem>) {
    /**
     * Appends each item to the list passed in; nothing is emitted here.
     */
    suspend fun collect(item: WebItem) {
        list.add(item)
    }
}
