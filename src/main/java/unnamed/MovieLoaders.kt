/*
 * Drives the movie grid's loading. A fragment is created with its source and mode in its
 * arguments. Each page arrives as a flow of videos, which are filtered by VIP status, by
 * duplicates and by the server's source list, with ad slots inserted as videos arrive. The page
 * number, loaded count, seen tags and picked filters all live on the fragment, so a refresh must
 * reset them before page 1 loads again.
 */
package unnamed

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import timber.log.Timber

/** Native-ad slots follow every this many videos of a load. */
const val AD_INTERVAL = 9

/** A grid of one source: its catalogue (or, with featureOrAllType, its feature themes) and videos. */
fun movieFragment(sourceId: Long, needInitData: Boolean = false, featureOrAllType: Boolean = false): MovieCommonFragment {
    val arguments = Bundle()
    // The source id is stored under "enum" as a serializable Long, and the code that reads it must
    // use the same keys.
    arguments.putSerializable("enum", sourceId)
    arguments.putSerializable("needInitData", needInitData)
    arguments.putSerializable("featureOrAllType", featureOrAllType)
    return MovieCommonFragment().also { it.arguments = arguments }
}

/** The catalogue request's parameters: the option picked in each group. */
val MovieCommonFragment.queryParams: Map<String, String>
    get() = cache.mapValues { it.value.id }

/** Catalogue mode's first load: the loading view, then the catalogue, its tab rows and the first page. */
suspend fun loadAllMovies(fragment: MovieCommonFragment) {
    fragment.statusLayoutManager.reload()
    CateLogListLoader(fragment).invokeSuspend()
}

/** A refresh starts again at page 1 with an empty grid; otherwise the next page is loaded. */
suspend fun loadMoviesAsync(isRefresh: Boolean, fragment: MovieCommonFragment) {
    if (isRefresh) {
        // A refresh resets the page, the count, the seen tags and the grid together, because the
        // duplicate check in loadPage and the ad spacing in loadVideoItem both read them.
        fragment.page = 1
        fragment.loadedCount = 0
        fragment.movieList.clear()
        fragment.movieAdapter.setData(ArrayList())
    } else {
        // Load-more advances the page before fetching; for example, after page 2 the next call
        // requests page 3.
        fragment.page++
    }
    loadPage(isRefresh, fragment)
}

/**
 * Loads the current page of the videos the picked options filter (the "type" group picks the
 * type_id) into the grid. An empty page ends load-more; a failure shows the error view when the
 * grid is empty.
 */
suspend fun loadPage(isRefresh: Boolean, fragment: MovieCommonFragment) {
    val filters = fragment.cache.values.map { Filter(it.type, it.title, it.id) }
    val theme = MovieTheme(fragment.sourceType, fragment.title ?: "", filters)
    val result = AppConfig2.getIdList()
    val loadedIndex = Ref.IntRef()
    var failed = false
    // catch handles only errors from upstream of it and records the failure for the checks after
    // collect. Videos already collected stay in the grid.
    fragment.mSource.loadFeatureVideos(fragment.page, theme).catch { e ->
        Timber.e(e)
        failed = true
    }.collect { video ->
        val videoTag = video.source + video.id
        // A video passes if it is free or the user is VIP, and only the first time its tag
        // appears. For example, source "3" and id "12" give the tag "312".
        if ((video.vip == 0 || AppConfig2.isVip()) && !fragment.movieList.contains(videoTag)) {
            fragment.movieList.add(videoTag)
            loadVideoItem(loadedIndex, fragment, isRefresh, result, video)
        }
    }
    val loadMore = fragment.movieAdapter.loadMoreModule
    // On failure, load-more shows its error state and the refresh spinner stops. The error view
    // replaces the grid only when nothing was shown before.
    if (failed) {
        loadMore.loadMoreFail()
        fragment.binding.refreshLayout.isRefreshing = false
        if (fragment.movieAdapter.data.isEmpty()) fragment.statusLayoutManager.showError()
        return
    }
    updateContent(fragment)
    // Only videos that passed every filter count here, so a page made up entirely of duplicates or
    // dropped sources also ends load-more.
    if (loadedIndex.element == 0) loadMore.end(false)
}

/** Settles the grid after a load: refresh done, load-more on again, the empty view when nothing loaded. */
fun updateContent(fragment: MovieCommonFragment) {
    fragment.binding.refreshLayout.isRefreshing = false
    fragment.movieAdapter.loadMoreModule.isEnableLoadMore = true
    fragment.movieAdapter.loadMoreModule.loadMoreComplete()
    if (fragment.movieAdapter.data.isEmpty()) fragment.statusLayoutManager.showEmpty() else fragment.statusLayoutManager.showContent()
}

/** A feature load has ended (called on IO): its themes are cached and the grid is settled on the main thread. */
fun MovieCommonFragment.reloadData(isRefresh: Boolean) {
    if (isRefresh && featureThemes.isNotEmpty()) {
        AppConfig2.themeCache[featureThemes[0].title] = featureThemes
    }
    launchContentUpdate()
}

/** Runs at every resume: refreshes the saved list of the server's sources. */
suspend fun resumeLoader(fragment: MovieCommonFragment) {
    checkRemoteSourceConfig()
}

/**
 * Adds one loaded video to the grid. Videos of sources the server no longer lists (result, once
 * saved) are left out. Every AD_INTERVAL-th video is followed by a native-ad slot, which requestAd
 * fills; the first video of a refresh brings back the content view.
 */
fun loadVideoItem(loadedIndex: Ref.IntRef, fragment: MovieCommonFragment, isRefresh: Boolean, result: List<Long>, video: Video) {
    // An empty list allows every source. A source that does not parse gives null, which is never
    // in a non-empty list, so that video is dropped.
    if (result.isNotEmpty() && video.source.toLongOrNull() !in result) return
    loadedIndex.element++
    fragment.loadedCount++
    val adapter = fragment.movieAdapter
    adapter.addData(listOf(video))
    // loadedCount carries across pages, so slot spacing holds between loads. For example, when the
    // YS ad type is enabled, the 9th, 18th and 27th kept videos are each followed by a slot.
    if (fragment.loadedCount % AD_INTERVAL == 0 && AdConfig.isEnabled(AdConfig.AdType.YS)) {
        adapter.addData(listOf(NativeAdWrapper(0)))
        fragment.requestAd(listOf(adapter.data.size - 1))
    }
    if (isRefresh && loadedIndex.element == 1) fragment.statusLayoutManager.showContent()
}

/** Asks the native-ad provider for an ad for each slot position (AdPositionLoadCoroutine). */
fun MovieCommonFragment.requestAd(positions: List<Int>) {
    // Launching in lifecycleScope cancels the ad request once the fragment's lifecycle is
    // destroyed.
    @Suppress("UNCHECKED_CAST")
    lifecycleScope.launch(block = AdPositionLoadCoroutine(positions, this, null) as suspend CoroutineScope.() -> Unit)
}
