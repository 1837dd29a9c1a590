/*
 * Fetches video data from the app's server as GET requests and turns the JSON into flows. get()
 * adds each parameter to the query. request() also adds this repository's source id. A failed
 * status yields null, which each flow treats as no items. The typeList response feeds both the
 * grouped catalogue and the flat filter list, and videos() hands paging and filtering to
 * VideosByFilterFlow. Source lists come from the sources endpoint and are mapped onto the app's
 * configured sources.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/** The video API on the app's server (AppConfig2.serverUrl), read for one source. */
class VideoRepository(private val sourceId: Long) {
    companion object {
        private val client = OkHttpClient()
        /**
         * Read on every call, so a changed AppConfig2.serverUrl applies to the next request.
         */
        val baseUrl: String get() = AppConfig2.serverUrl

        /** Runs a request: the body, or null when the server answers with an error status. */
        fun execute(request: Request): String? = client.newCall(request).execute().use { response ->
            if (response.isSuccessful) response.body?.string() else null
        }

        /** GETs url with params. */
        fun get(url: String, params: Map<String, String>): String? {
            // toHttpUrl throws for an address that is not a valid http or https URL.
            val builder = url.toHttpUrl().newBuilder()
            params.forEach { (key, value) -> builder.addQueryParameter(key, value) }
            return execute(Request.Builder().url(builder.build()).build())
        }
    }

    /**
     * Adding a pair to a map replaces an existing key, so any "source" the caller passed is
     * overridden by this repository's id.
     */
    fun request(url: String, params: Map<String, String>): String? = get(url, params + ("source" to sourceId.toString()))

    /** The catalogue: one VideoType per group, its options as childs. */
    fun cateLog(page: Int, queryParams: Map<String, String>): Flow<VideoType> = flow {
        // A null body ends the flow with no items. The page number likewise overrides any "page"
        // already in queryParams.
        val body = request("$baseUrl/api/typeList", queryParams + ("page" to page.toString())) ?: return@flow
        // When fromJson yields null, nothing is emitted.
        JsonHelper.fromJson(body, Array<VideoType>::class.java)?.forEach { emit(it) }
    }.flowOn(Dispatchers.IO)

    /** The catalogue's options as filters. */
    fun catalog(page: Int): Flow<Filter> = flow {
        // A group without childs becomes one filter made from itself. For example, type "area"
        // with childs A and B gives Filter(area, A.title, A.id) and Filter(area, B.title, B.id).
        cateLog(page, emptyMap()).collect { group ->
            (group.childs ?: listOf(group)).forEach { emit(Filter(group.type, it.title, it.id)) }
        }
    }

    /** A page of the theme's videos: its "type" filter picks the type_id, the others filter by their group. */
    fun videos(page: Int, filters: List<Filter>): Flow<Video> = flow {
        // Only the first "type" filter counts; without one, the fixed default id is used.
        val typeId = filters.firstOrNull { it.type == "type" }?.id ?: "全部"
        // collect(this) re-emits each video into this flow, and flowOn runs that work on the IO
        // dispatcher.
        VideosByFilterFlow(typeId, page, filters.filter { it.type != "type" }, this@VideoRepository).collect(this)
    }.flowOn(Dispatchers.IO)

    /**
     * The query travels as a filter of type "wd" with the query as both title and id, so it
     * reaches VideosByFilterFlow alongside the other filters.
     */
    fun search(page: Int, query: String, filter: SearchFilter): Flow<ItemClickEvent> =
        videos(page, filter.filters + Filter("wd", query, query)).map { it.toItem() }

    /** Videos like the item: the server gives those of its class, the item left out. */
    fun similar(item: ItemClickEvent, page: Int, filter: SearchFilter): Flow<ItemClickEvent> =
        videos(page, filter.filters + Filter("similar", item.id, item.id)).map { it.toItem() }
}

/** The request for the server's source list. */
class SourceRequest {
    fun get(pid: String?): String? = VideoRepository.get("${VideoRepository.baseUrl}/api/sources", mapOf("pid" to (pid ?: "")))
}

/** The source list query for one product id. */
class SourceQuery(private val pid: String?, private val request: SourceRequest) {
    fun run(): String? = request.get(pid)
}

/** Fetches the sources the server lists ([{id, name}]), each as the app's source for that id. */
class RemoteSourceFetch(private val query: SourceQuery) {
    private class Entry(val id: Long = 0L, val name: String? = null)

    suspend fun await(): List<Source> = withContext(Dispatchers.IO) {
        /**
         * A null response or a null parse gives an empty list rather than an error.
         */
        val entries = query.run()?.let { JsonHelper.fromJson(it, Array<Entry>::class.java) } ?: emptyArray()
        /**
         * Each entry's name overwrites the name on the source that AppConfig2.findSource returns
         * for that id.
         */
        entries.map { entry -> AppConfig2.findSource(entry.id).also { it.name = entry.name } }
    }
}
