/*
 * Loads the category filter groups for a MovieCommonFragment and turns them into tab strips above
 * its movie list. The loader empties fragment.typeGroups. Then, on the IO dispatcher, it fetches
 * page 1 of the catalog from fragment.mSource with the fragment's queryParams and feeds every
 * emitted VideoType to a collector that fills typeGroups. Once the flow ends, normally or through
 * the error handler, a coroutine on the fragment's lifecycleScope rebuilds the header tabs and the
 * cache of default selections, shows content and calls startRefresh.
 */
package unnamed

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import timber.log.Timber

class CateLogListLoader(private val fragment: MovieCommonFragment) {

    suspend fun invokeSuspend() {
        // Cleared before fetching so groups from an earlier load do not mix with the new ones,
        // since the collector only adds to them.
        fragment.typeGroups.clear()

        withContext(Dispatchers.IO) { CateLogListFetcher(fragment).invokeSuspend() }
    }

    class CateLogListFetcher(private val fragment: MovieCommonFragment) {

        suspend fun invokeSuspend() {

            Timber.d("${fragment.sourceType} ${fragment.queryParams}")

            val flow: Flow<VideoType> = this.fragment.mSource.fetchCateLog(1, this.fragment.queryParams)

            // catch only sees upstream errors and does not rethrow, so after an error collect
            // returns normally and the tab builder below still runs with whatever groups were
            // gathered.
            flow.catch { error ->
                CateLogListErrorHandler(fragment).handle(error)
            }.collect(CateLogListCollector(this.fragment))

            // Launched on lifecycleScope so the view work runs on that scope's main dispatcher
            // instead of the IO context, and is cancelled with the fragment's lifecycle.
            fragment.lifecycleScope.launch { CateLogListTabsBuilder(fragment).invokeSuspend() }
        }

        class CateLogListTabsBuilder(private val fragment: MovieCommonFragment) {

            suspend fun invokeSuspend() {
                Timber.d("Number of published groups: ${fragment.typeGroups.size}")

                // When featureOrAllType is true, existing headers are kept and the new tab strips
                // are appended after them.
                if (!fragment.featureOrAllType) {
                    fragment.movieAdapter.removeAllHeaderView()
                }

                // Rebuilt from scratch so a key whose group no longer has several values loses its
                // old default.
                fragment.cache.clear()

                if (fragment.sourceType == 10L) {
                    fragment.typeGroups.remove("type")
                }

                for (entry in fragment.typeGroups.entries) {
                    Timber.d("${entry.key} ${entry.value}")

                    // A group of 3 values gets a strip and a cache entry set to its element 0,
                    // while a group of 1 value gets neither.
                    if (entry.value.size > 1) {
                        val list = entry.value
                        val commonNavigator: CommonNavigator = CommonNavigator(fragment.activity)
                        with(commonNavigator) {
                            adapter = CateLogNavigatorAdapter(list, fragment, this)
                        }

                        val magicIndicator: MagicIndicator = MagicIndicator(fragment.context)
                        // The strip is full width and 30 dp tall, with 5 dp padding on each side.
                        val layoutParams: LinearLayout.LayoutParams = DisplayUtil.dp2px(fragment.requireContext(), 30.0f).let {
                            LinearLayout.LayoutParams(MATCH_PARENT, it)
                        }
                        with(magicIndicator) {
                            this.layoutParams = layoutParams
                            navigator = commonNavigator
                            setPadding(
                                DisplayUtil.dp2px(this@CateLogListTabsBuilder.fragment.requireContext(), 5.0f),
                                DisplayUtil.dp2px(this@CateLogListTabsBuilder.fragment.requireContext(), 5.0f),
                                DisplayUtil.dp2px(this@CateLogListTabsBuilder.fragment.requireContext(), 5.0f),
                                DisplayUtil.dp2px(this@CateLogListTabsBuilder.fragment.requireContext(), 5.0f)
                            )
                        }
                        fragment.movieAdapter.addHeaderView(magicIndicator)
                        fragment.cache[entry.key] = fragment.typeGroups[entry.key]!![0]
                    }
                }

                fragment.statusLayoutManager.showContent()

                with(fragment) { startRefresh() }
            }
        }

        class CateLogListErrorHandler(private val fragment: MovieCommonFragment) {
            private var error: Throwable? = null

            fun handle(error: Throwable) {
                this.error = error

                Timber.e(error)

                // Showing content is posted to lifecycleScope because this handler runs inside the
                // IO-dispatched fetch.
                fragment.lifecycleScope.launch { CateLogListRefresher(fragment).invokeSuspend() }
            }

            class CateLogListRefresher(private val fragment: MovieCommonFragment) {

                suspend fun invokeSuspend() {
                    fragment.statusLayoutManager.showContent()
                }
            }
        }

        class CateLogListCollector(private val fragment: MovieCommonFragment) : FlowCollector<VideoType> {

            override suspend fun emit(value: VideoType) {
                Timber.d(value.toString())

                // A value with children is not added itself; only its children are passed to
                // addToTypeGroup.
                if (value.childs.isNullOrEmpty()) {
                    fragment.addToTypeGroup(value)
                } else {
                    value.childs?.forEach { videoType ->
                        // Children without their own type inherit the parent's type
                        if (videoType.type.isBlank()) {
                            videoType.type = value.type
                        }

                        fragment.addToTypeGroup(videoType)
                    }
                }
            }
        }
    }
}
