/*
 * UI pieces of the movie grid, each holding a MovieCommonFragment and calling back into it. The
 * adapter labels videos and ad slots, and a click opens a video's url. Pull-to-refresh and
 * load-more call the fragment's loaders. A catalogue tab writes the picked option into
 * fragment.cache before restarting the load.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import movie.free.hd.tvtvd.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter

/** The movie grid's adapter: videos and native-ad slots. */
class MovieAdapter(click: MovieItemClick) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_movie) {
    init {
        // The listener is registered at construction, so every MovieAdapter reports clicks to the
        // single MovieItemClick passed in.
        setOnItemClickListener(click)
    }

    /**
     * A row of any other type keeps whatever title text its recycled view last showed. An ad slot
     * whose resultCode is 0 shows an empty title.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        val title = holder.getView<TextView>(R.id.movie_title)
        when (item) {
            is Video -> title.text = item.title
            // A slot shows its ad once one has loaded.
            is NativeAdWrapper -> if (item.resultCode > 0) title.setText(R.string.movie_ad) else title.text = ""
        }
    }
}

/** Opens a clicked video's page; ad slots are the ad's own. */
class MovieItemClick(private val fragment: MovieCommonFragment) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A row that is not a Video, or a Video with a null url, is ignored. Otherwise the url is
        // sent to the system as an ACTION_VIEW intent for whichever app handles it.
        val url = (adapter.getItem(position) as? Video)?.url ?: return
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}

class RefreshListener(private val fragment: MovieCommonFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.startRefresh()
    }
}

class LoadMoreListener(private val fragment: MovieCommonFragment) : BaseQuickAdapter.LoadMoreModule.OnLoadMoreListener {
    override fun onLoadMore() {
        fragment.loadMovies(isRefresh = false)
    }
}

/** Scrolls a target row to the top of the list. */
class SmoothScroller(context: Context) : LinearSmoothScroller(context) {
    /**
     * SNAP_TO_START lines the target's top edge up with the top of the list, rather than stopping
     * as soon as the target is visible.
     */
    override fun getVerticalSnapPreference() = SNAP_TO_START
}

/** One catalogue group as a row of options; picking one filters the grid by it and reloads. */
class CateLogNavigatorAdapter(
    private val list: MutableList<VideoType>,
    private val fragment: MovieCommonFragment,
    private val navigator: CommonNavigator,
) : CommonNavigatorAdapter() {
    override fun getCount() = list.size

    override fun getTitleView(context: Context, index: Int): View {
        val selected = ContextCompat.getColor(context, R.color.colorPrimary)
        return TextView(context).apply {
            text = list[index].title
            gravity = Gravity.CENTER
            setPadding(DisplayUtil.dp2px(context, 10f), 0, DisplayUtil.dp2px(context, 10f), 0)
            // Selected titles use the primary colour and all others use dark grey; the empty state
            // set in the last entry is the fallback.
            setTextColor(ColorStateList(arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()), intArrayOf(selected, Color.DKGRAY)))
            setOnClickListener {
                // Moves the indicator to this tab before the grid reloads.
                navigator.onPageSelected(index)
                // The picked option is stored under its group's type and replaces any earlier pick
                // in that group, so queryParams and loadPage see one option per group.
                fragment.cache[list[index].type] = list[index]
                fragment.startRefresh()
            }
        }
    }
}
