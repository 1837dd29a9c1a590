/*
 * Appends each collected web video item to the given cache list.
 */
package unnamed

class WebCacheCollector(private val list: CacheList<WebVideoItem>) {
    suspend fun collect(item: WebVideoItem) {
        list.add(item)
    }
}
