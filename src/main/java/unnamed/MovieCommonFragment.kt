/*
 * Shows a three-column movie grid in one of two modes picked by the featureOrAllType argument:
 * feature mode loads through FeatureTypeDataLoader, and paged mode loads through loadMoviesAsync,
 * loadAllMovies and loadPage. onAttach reads the arguments and onViewCreated builds the views. The
 * first data load comes from onResume when the adapter is empty, from a status-layout retry, or
 * from onViewStateRestored. initData runs at most once per 2000 ms, and startRefresh turns
 * load-more off before each refresh load. Theme lists move between arguments, saved state and
 * fields as Gson JSON strings.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.obvador.framework.databinding.FragmentCommonBinding
import com.obvador.framework.widget.NoDoubleClickListener
import com.obvador.framework.widget.layoutmanager.GridLayoutManagerWrapper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import movie.free.hd.tvtvd.R

class MovieCommonFragment : BaseFragment<FragmentCommonBinding>() {

    companion object {
        val FACTORY = Factory()

        class Factory {
            // Puts the theme list as JSON under featureThemeList, or leaves it out when null, with
            // the source id under enum, needInitData false and featureOrAllType true. No title is
            // set, so onAttach leaves title null and initData in feature mode goes straight to
            // startRefresh.
            fun newInstance(enum: Long, featureThemeList: List<MovieTheme>?): MovieCommonFragment {
                val arguments = Bundle()
                featureThemeList?.let {
                    val json = Gson().toJson(it)
                    arguments.putString("featureThemeList", json)
                }
                arguments.putSerializable("enum", enum)
                arguments.putSerializable("needInitData", false)
                arguments.putSerializable(
                    "featureOrAllType",
                    true
                )
                val fragment = MovieCommonFragment()
                fragment.arguments = arguments
                return fragment
            }
        }
    }

    /**
     * Source id from the enum argument; it stays 0 when that key is absent, and
     * AppConfig2.findSource turns it into mSource.
     */
    var sourceType = 0L
    /**
     * Assigned only inside onAttach's arguments block, so a fragment without arguments throws on
     * the first read.
     */
    lateinit var mSource: Source
    var title: String? = null
    lateinit var movieAdapter: MovieAdapter
    lateinit var statusLayoutManager: StatusLayoutManager
    private lateinit var gridLayoutManager: GridLayoutManagerWrapper
    private lateinit var smoothScroller: SmoothScroller
    /**
     * When true and there is no saved state, onViewStateRestored calls initData at once; Factory
     * always sets it false.
     */
    private var needInitData = false
    var featureOrAllType = false
    /**
     * Filled from the featureThemeList argument, appended to by initData in feature mode, and
     * written back as JSON in onSaveInstanceState.
     */
    val featureThemes = mutableListOf<MovieTheme>()
    private var allMovieTheme: MovieTheme? = null
    val movieList = mutableListOf<Any>()
    var page = 1
    var loadedCount = 0
    /**
     * Maps each item type to its items; filled by addToTypeGroup and cleared in onDestroyView
     * together with cache.
     */
    val typeGroups = mutableMapOf<String, MutableList<VideoType>>()
    private var selectedTheme: MovieTheme? = null
    var cache = LinkedHashMap<String, VideoType>()
    private val items = mutableListOf<Any>()


    // Groups items that have an id or a title by their type.
    fun addToTypeGroup(item: VideoType) {
        if (!item.id.isBlank() || !item.title.isBlank()) {
            // Creates the list the first time a type is seen, so the add below finds a list.
            if (!typeGroups.containsKey(item.type)) {
                typeGroups[item.type] = mutableListOf()
            }
            typeGroups[item.type]?.add(item)
        }
    }

    /**
     * Uses the fragment's lifecycleScope, so the update is cancelled when the fragment is
     * destroyed, not when only its view is.
     */
    fun launchContentUpdate() {
        lifecycleScope.launch {
            updateContent(this@MovieCommonFragment)
        }
    }

    /**
     * Load-more is switched off so it cannot start while the refresh reloads from the top; nothing
     * here switches it back on.
     */
    fun startRefresh() {
        binding.refreshLayout.isRefreshing = true
        movieAdapter.loadMoreModule.isEnableLoadMore = false
        loadMovies(isRefresh = true)
    }

    private var pageLoad: Job? = null
    /**
     * Feature mode starts a new FeatureTypeDataLoader on the IO dispatcher each time and keeps no
     * handle to it; paged mode keeps its job in pageLoad.
     */
    fun loadMovies(isRefresh: Boolean) {
        if (featureOrAllType) {
            lifecycleScope.launch(Dispatchers.IO) {
                FeatureTypeDataLoader(this@MovieCommonFragment, isRefresh).load()
            }
        } else {
            // A refresh cancels the running page load, so a late page of an earlier pick or page
            // leaves the new grid alone.
            if (isRefresh) pageLoad?.cancel()
            // A non-refresh call overwrites pageLoad without cancelling the old job, so the next
            // refresh can cancel only the latest job.
            pageLoad = lifecycleScope.launch {
                loadMoviesAsync(isRefresh, this@MovieCommonFragment)
            }
        }
    }

    /**
     * Creates a new adapter, listeners, layout managers and status layout on every call; it runs
     * from onViewCreated and again from onViewStateRestored when there is saved state.
     */
    private fun initViews() {
        binding.lyTop.visibility = if (featureOrAllType) View.GONE else View.VISIBLE
        movieAdapter = MovieAdapter(MovieItemClick(fragment = this))
        binding.refreshLayout.setColorSchemeResources(R.color.colorPrimary)
        binding.refreshLayout.setOnRefreshListener(RefreshListener(fragment = this))
        movieAdapter.loadMoreModule.setOnLoadMoreListener(LoadMoreListener(fragment = this))
        // Load-more fires near the list end, even when the first page does not fill the screen.
        movieAdapter.loadMoreModule.isAutoLoadMore = true
        movieAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        // Three columns per row.
        gridLayoutManager = GridLayoutManagerWrapper(context, 3)
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = movieAdapter
        val builder = StatusLayoutManager.Builder(binding.refreshLayout)
        // initData ignores this retry if it comes within 2000 ms of the last accepted load; the
        // loading view reload shows stays tappable, so a later tap loads.
        builder.setOnRetryListener {
            reload()
            initData()
        }
        builder.setColor(ContextCompat.getColor(requireContext(), R.color.pure_white))
        statusLayoutManager = StatusLayoutManager(builder)
        // smoothScroller is only assigned further down, which works because a click can only
        // arrive after initViews has returned.
        binding.btnTop.setOnClickListener(object : NoDoubleClickListener {
            override fun onNoDoubleClick(view: View) {
                smoothScroller.targetPosition = 0
                binding.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)

            }
        })
        smoothScroller = SmoothScroller(requireContext())
    }

    private var lastLoadTime = 0L
    private fun initData() {
        val currentTimeMillis = System.currentTimeMillis()
        // E.g. after an accepted call at 1000 ms, a call at 2500 ms sees a gap of 1500 and returns
        // without touching lastLoadTime, while a call at 3001 ms loads; the first call always
        // passes because lastLoadTime starts at 0.
        if (currentTimeMillis - lastLoadTime <= 2000) {
            return
        }
        lastLoadTime = currentTimeMillis

        if (featureOrAllType) {
            // A null or blank title skips parsing and refreshes at once on the main thread.
            title?.takeIf { it.isNotBlank() }?.let {
                lifecycleScope.launch(Dispatchers.IO) {
                    // Parsed themes are grouped by their source value.
                    val themeMap = HashMap<Long, MutableList<MovieTheme>>()
                    val jsonResult = TitleJsonParser.parse(it)
                    try {
                        val movieThemeList =
                            Gson().fromJson<List<MovieTheme>>(
                                jsonResult.json,
                                object : TypeToken<List<MovieTheme>>() {}.type
                            )

                        for (item in movieThemeList) {
                            val enum = item.source
                            if (themeMap.containsKey(enum)) {
                                themeMap[enum]?.add(item)
                            } else {
                                themeMap[enum] = mutableListOf(item)
                            }
                        }
                        val featureIds = AppConfig2.featureIds()

                        // Trimming happens only when there are more than twice as many themes as
                        // feature ids, e.g. 3 ids with 7 themes trims, while 6 themes are all
                        // added; when trimming, themes whose source is not a feature id are
                        // dropped.
                        if (movieThemeList.size > featureIds.size * 2) {
                            featureIds.forEach {
                                val enum = it.toLong()
                                if (themeMap.containsKey(enum)) {
                                    themeMap[enum]?.let { itemList ->
                                        if (itemList.isNotEmpty() && itemList.size > 4) {
                                            featureThemes.add(itemList[0])
                                            featureThemes.add(itemList[1])
                                        } else {
                                            featureThemes.addAll(itemList)
                                        }
                                    }
                                }
                            }
                        } else {
                            featureThemes.addAll(movieThemeList)
                        }

                    } catch (e: Exception) {
                    }
                    // Runs after success or a caught failure; it switches to main because it
                    // touches views and the adapter.
                    withContext(Dispatchers.Main) {
                        statusLayoutManager.showContent()
                        startRefresh()
                    }
                }
            } ?: run {
                statusLayoutManager.showContent()
                startRefresh()
            }
        } else {
            // Only this load uses the view's lifecycle scope, so it is cancelled when the view is
            // destroyed; the other loads here run until the fragment is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                loadAllMovies(this@MovieCommonFragment)
            }
        }
    }

    override fun onLazyInit() {

    }

    /**
     * Loads only when visible with an empty adapter, so coming back to a filled list does not
     * reload; resumeLoader runs on every resume.
     */
    override fun onResume() {
        super.onResume()
        if (isVisible) {
            if (movieAdapter.data.isEmpty()) {
                initData()
            }
        }
        lifecycleScope.launch(Dispatchers.IO) {
            resumeLoader(this@MovieCommonFragment)
        }
    }

    /**
     * Arguments are read before any view exists; missing keys leave the fields at their defaults.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            title = it.getString("title")
            if (it.containsKey("enum")) {
                sourceType = it.getSerializable("enum") as Long
            }
            if (it.containsKey("needInitData")) {
                needInitData =
                    it.getSerializable("needInitData") as Boolean
            }
            if (it.containsKey("featureOrAllType")) {
                featureOrAllType =
                    it.getSerializable("featureOrAllType") as Boolean
            }
            mSource = AppConfig2.findSource(sourceType)
            // Absent or blank JSON leaves featureThemes unchanged.
            if (it.containsKey("featureThemeList")) it.getString("featureThemeList")
                ?.takeIf { json -> json.isNotBlank() }?.let { json ->
                    val temp: List<MovieTheme> =
                        Gson().fromJson(json, object : TypeToken<List<MovieTheme>>() {}.type)
                    featureThemes.addAll(temp)
                }

            // allMovieTheme stays null when the key is absent, blank or fails to parse.
            if (it.containsKey("allMovieTheme")) it.getString("allMovieTheme")
                ?.takeIf { json -> json.isNotBlank() }?.let { json ->
                    try {
                        allMovieTheme = Gson().fromJson<MovieTheme>(
                            json,
                            object : TypeToken<MovieTheme>() {}.type
                        )
                    } catch (e: Exception) {
                    }
                }

        }
    }

    /**
     * Only the groupings are cleared; movieList, featureThemes and the paging counters are kept
     * for a later view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        typeGroups.clear()
        cache.clear()
    }


    /**
     * Of these keys, onViewStateRestored reads only enum from the saved bundle and takes title,
     * mode and themes from arguments.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("featureThemeList", Gson().toJson(featureThemes))
        outState.putString("title", title)
        outState.putSerializable("enum", sourceType)
        outState.putSerializable("featureOrAllType", featureOrAllType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * A non-null bundle means the fragment was recreated: fields are read again, views rebuilt and
     * data loaded; otherwise initData runs only when needInitData is set.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            title = requireArguments().getString("title")
            sourceType = it.getSerializable("enum") as Long
            featureOrAllType =
                requireArguments().getSerializable("featureOrAllType") as Boolean
            mSource = AppConfig2.findSource(sourceType)
            val json = requireArguments().getString("featureThemeList")
            json?.takeIf { it.isNotBlank() }?.let { json ->
                val temp: List<MovieTheme> =
                    Gson().fromJson(json, object : TypeToken<List<MovieTheme>>() {}.type)
                // Replaces the themes onAttach already added from the same arguments key.
                featureThemes.clear()
                featureThemes.addAll(temp)
            }
            // A second initViews after onViewCreated swaps in a new adapter and new listeners.
            initViews()
            // onResume follows and may call initData again, but within 2000 ms the throttle drops
            // that call.
            initData()
        } ?: run {
            if (needInitData) {
                initData()
            }
        }
    }

    /**
     * The job is not stored, so a refresh in loadMovies does not cancel this load.
     */
    fun launchPageLoad(isRefresh: Boolean) {
        lifecycleScope.launch {
            loadPage(isRefresh, this@MovieCommonFragment)
        }
    }


}
