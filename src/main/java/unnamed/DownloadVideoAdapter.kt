/*
 * Binds one DownloadTask to a download list row. The row shows the title and indexName, a source
 * badge and cover image for type 0 videos, progress text and bar, a status line and speed, and the
 * stop, play, delete and merge-and-copy buttons. The status text, the stop button icon and the
 * speed visibility are chosen together from video.status and the shared DownloadHelper.playing
 * flag. Which buttons show depends on whether the task counts as finished. Clicks go to
 * StopClickListener and DeleteClickListener with this adapter and the item, and any exception
 * during binding is logged and leaves the row partly filled.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import unnamed.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.haozhang.lib.SlantedTextView
import movie.free.hd.tvtvd.R
import timber.log.Timber

class DownloadVideoAdapter(data: MutableList<DownloadTask>, val callback: DownloadCallback<DownloadTask>) :
    BaseQuickAdapter<DownloadTask, BaseViewHolder>(
        R.layout.download_video_item,
        data
    ) {

    override fun convert(holder: BaseViewHolder, item: DownloadTask) {
        try {

            holder.getView<TextView>(com.youth.banner.R.id.title).text = item.video.title
            holder.getView<TextView>(R.id.indexName).text = item.video.indexName

            if (item.video.type == 0) {

                val radio_tv = holder.getView<SlantedTextView>(com.just.agentweb.R.id.radio)

                radio_tv.visibility = View.VISIBLE

                radio_tv.setText(DownloadHelper.getSourceName(item.video.source.toLong()))

                // The cover is loaded only for a non-empty coverUrl that is not in
                // DownloadHelper's List_allowedHostsSslIgnoreList; otherwise the ImageView is left
                // as it was.
                if (item.video.coverUrl != null && item.video.coverUrl.isNotEmpty() &&
                    !DownloadHelper.List_allowedHostsSslIgnoreList().contains(item.video.coverUrl)
                ) {
                    val requestManager = Glide.with(context)
                    // Glide caches both the original and the transformed image on disk, and the
                    // placeholder shows until the load finishes.
                    requestManager.applyDefaultRequestOptions(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    requestManager.load(item.video.coverUrl).centerCrop().placeholder(R.drawable.bc_background_panel)
                        .into(holder.getView<View>(R.id.movie_bg) as ImageView)
                }
            } else {
                holder.getView<SlantedTextView>(com.just.agentweb.R.id.radio).visibility = View.GONE
            }

            val speedTextView = holder.getView<TextView>(R.id.speed_tv)

            holder.getView<TextView>(R.id.percent_tv).text = item.percentString
            holder.getView<TextView>(R.id.store_tv).text = item.downloadSizeString

            holder.getView<TextView>(R.id.percent_tv).text = item.percentString
            holder.getView<TextView>(R.id.store_tv).text = item.downloadSizeString

            holder.getView<ProgressBar>(R.id.progress).progress = item.percent

            val stopButton = holder.getView<ImageView>(R.id.stop_btn)
            val playBtn = holder.getView<ImageView>(R.id.play_btn)
            val deleteBtn = holder.getView<ImageView>(R.id.delete_btn)
            val statusTxtView = holder.getView<TextView>(R.id.status_tv)
            val mergeAndCopyBtn = holder.getView<ImageView>(R.id.merge_and_copy_btn)
            val progressView = holder.getView<View>(R.id.progress)

            // Each branch sets the status text, the speed visibility and usually the stop icon.
            // For example, status -1 while DownloadHelper.playing is true gives the wait_download
            // text and the pause icon, and the same status when not playing gives element 7 of
            // download_status_msg with the play icon.
            val status_str = when (item.video.status) {
                -1 -> {
                    if (DownloadHelper.playing) {
                        stopButton.setImageResource(R.drawable.tpause)
                        speedTextView.visibility = View.GONE

                        context.getString(R.string.wait_download)
                    } else {
                        speedTextView.visibility = View.GONE
                        stopButton.setImageResource(R.drawable.dkplayer_ic_action_play_arrow)

                        context.resources.getStringArray(R.array.download_status_msg)[7]
                    }
                }
                3 -> {
                    speedTextView.visibility = View.GONE
                    stopButton.setImageResource(R.drawable.dkplayer_ic_action_play_arrow)

                    context.resources.getStringArray(R.array.download_status_msg)[6]
                }
                // No stop icon is set for status 2 because such a task always takes the finished
                // branch below, which hides the stop button.
                2 -> {
                    speedTextView.visibility = View.GONE

                    context.resources.getStringArray(R.array.download_status_msg)[5]
                }
                4 -> {
                    speedTextView.visibility = View.GONE
                    stopButton.setImageResource(R.drawable.dkplayer_ic_action_play_arrow)

                    context.resources.getStringArray(R.array.download_status_msg)[7]
                }
                else -> {
                    if (DownloadHelper.playing) {
                        stopButton.setImageResource(R.drawable.tpause)
                        speedTextView.visibility = View.VISIBLE

                        // Only this branch shows the speed; the status text is whatever
                        // currentDowningQueueLinkedHashSet holds for this task's video.key.
                        DownloadHelper.currentDowningQueueLinkedHashSet[item.video.key]
                    } else {
                        speedTextView.visibility = View.GONE
                        stopButton.setImageResource(R.drawable.dkplayer_ic_action_play_arrow)

                        context.resources.getStringArray(R.array.download_status_msg)[7]
                    }
                }
            }
            statusTxtView.text = status_str

            speedTextView.text = item.speedString

            // Re-enabled on every bind, so a recycled row never keeps a disabled stop button.
            stopButton.isEnabled = true

            stopButton.setOnClickListener(StopClickListener(this, item))

            deleteBtn.setOnClickListener(DeleteClickListener(this, item))

            // For example, status 1 at 40 percent shows the progress bar and stop button, while
            // status 2, or any status at 100 percent, shows play and merge-and-copy instead.
            if (item.video.status != 2 && item.percent < 100) {
                with(progressView) { visibility = View.VISIBLE }
                with(playBtn) { visibility = View.GONE }
                with(mergeAndCopyBtn) { visibility = View.GONE }

                with(stopButton) { visibility = View.VISIBLE }
            } else {
                with(stopButton) { visibility = View.GONE }
                with(progressView) { visibility = View.GONE }

                with(playBtn) { visibility = View.VISIBLE }
                with(mergeAndCopyBtn) { visibility = View.VISIBLE }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
