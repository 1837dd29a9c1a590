/*
 * Loads one page of feature videos for a movie fragment's themes and hands each new video to the
 * fragment. It first picks the theme list, preferring the copy cached under the first theme's
 * title. It then resets or advances the fragment's paging, fetches catalogs for themes that lack
 * one, and requests each theme's videos in turn from its source API. Videos that pass the VIP and
 * duplicate checks are recorded in movieList and passed to loadVideoItem on the fragment's
 * lifecycle scope. When the stream ends, the fragment reloads, and load-more is ended if nothing
 * new arrived.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class FeatureTypeDataLoader(
    private val fragment: MovieCommonFragment,
    private val isRefresh: Boolean
) {
    suspend fun load() {
        val result = AppConfig2.getIdList()
        var items = fragment.featureThemes
        // Prefer the cached themes stored under the first theme's title
        fragment.featureThemes.takeUnless { it.isEmpty() }?.let {
            items = AppConfig2.themeCache[it[0].title] ?: items
        }
        // If the cached list is empty, fall back to the fragment's own themes.
        if (items.isEmpty()) items = fragment.featureThemes

        // A refresh starts over: the counters go back to page 1 and the adapter is cleared on the
        // fragment's lifecycle scope. Any other call moves on to the next page.
        if (isRefresh) {
            fragment.loadedCount = 0
            fragment.page = 1
            fragment.lifecycleScope.launch {
                fragment.movieAdapter.setData(ArrayList())
            }
        } else {
            fragment.page++
        }

        // This counter is shared by every loadVideoItem job launched below.
        val loadedIndex = Ref.IntRef()
        var isUpdate = false
        // Themes without a catalog load it first and are moved to the end of the list
        val needLoadList = items.filter { it.catalog == null }
        if (needLoadList.isNotEmpty()) {
            // Themes taken out here are added back one by one after their catalog load. This puts
            // them after the themes that already had a catalog.
            items.removeAll(needLoadList)
            needLoadList.forEach { item ->
                try {
                    AppConfig2.getSourceName(item.source)
                    item.title
                    val catalog = ArrayList<Filter>()
                    // Catalog errors are caught here, leaving a partial or empty catalog; after an
                    // exception thrown elsewhere the theme goes back without a catalog.
                    AppConfig2.getSourceApi(item.source).loadCatalog(1, item).catch { e ->
                        AppConfig2.getSourceName(item.source)
                        e.toString()
                    }.collect(object : FlowCollector<Filter> {
                        override suspend fun emit(value: Filter) {
                            AppConfig2.getSourceName(item.source)
                            value.toString()
                            catalog.add(value)
                        }
                    })
                    item.catalog = catalog
                    items.add(item)
                } catch (e: Exception) {
                    items.add(item)
                }
            }
        }
        // flatMapConcat requests the themes one after another, in list order. A failure in one
        // theme triggers a reload and does not stop the themes after it.
        items.asFlow().flatMapConcat { item ->
            AppConfig2.getSourceName(item.source)
            item.title
            item.filter?.forEach { filter ->
                filter.type
                filter.title
                filter.id
            }
            item.toString()
            AppConfig2.getSourceApi(item.source).loadFeatureVideos(
                fragment.page, item
            ).catch { e ->
                AppConfig2.getSourceName(item.source)
                e.toString()
                fragment.reloadData(isRefresh)
            }
        }.onCompletion {
            fragment.reloadData(isRefresh)
            // isUpdate stays false when no new video was added on this page. Load-more is then
            // ended.
            if (!isUpdate) {
                fragment.lifecycleScope.launch {
                    fragment.movieAdapter.loadMoreModule.end(false)
                }
            }
        }.collect(object : FlowCollector<Video> {
            override suspend fun emit(value: Video) {
                // The source and id joined together form the duplicate key kept in movieList.
                val videoTag = value.source + value.id
                AppConfig2.getSourceName(value.source)
                value.title
                // VIP videos are skipped for non-VIP users, duplicates are skipped too
                if (value.vip > 0 && !AppConfig2.isVip()) {
                    fragment.sourceType
                    value.toString()
                } else if (!fragment.movieList.contains(videoTag)) {
                    isUpdate = true
                    fragment.movieList.add(videoTag)
                    fragment.lifecycleScope.launch {
                        loadVideoItem(loadedIndex, fragment, isRefresh, result, value)
                    }
                } else {
                    fragment.sourceType
                    value.title
                }
            }
        })
    }
}
