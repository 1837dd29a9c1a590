/*
 * Requests one page of videos for a type id from the vodList endpoint. Each parsed item is emitted
 * to the caller's collector as a Video.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class VideosByFilterFlow(
        private val typeId: String,
        private val page: Int,
        private val filters: List<Filter>?,
        private val repository: VideoRepository
) {
    suspend fun collect(collector: FlowCollector<Video>) {
        val url = "${VideoRepository.baseUrl}/api/vodList"
        // Every filter dimension defaults to "全部", and the page size is fixed at 30.
        val params = mutableMapOf(
                "type_id" to typeId,
                "class" to "全部",
                "area" to "全部",
                "lang" to "全部",
                "year" to "全部",
                "page" to page.toString(),
                "pageSize" to "30"
        )
        // A filter replaces the default stored under its type. For example, a filter of type
        // "year" overrides the "全部" year value.
        filters?.forEach { filter ->
            params[filter.type] = filter.id
        }
        // If there is no response or the JSON cannot be parsed, the method returns without
        // emitting anything.
        val response = repository.request(url, params) ?: return
        val result = JsonHelper.fromJson(response, VideoList::class.java) ?: return
        result.forEach { item ->
            collector.emit(item.toVideo())
        }
    }
}
