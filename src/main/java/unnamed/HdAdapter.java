/*
 * Binds each DownloadTask to an hd_item row, showing its video's title and indexName. A null value
 * shows as empty text.
 */
package unnamed;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import movie.free.hd.tvtvd.R;

/** HdPlayPopup's list of download tasks: title and episode of each. */
public final class HdAdapter extends BaseQuickAdapter<DownloadTask, BaseViewHolder> {
    public HdAdapter(List<DownloadTask> data) {
        super(R.layout.hd_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DownloadTask item) {
        holder.<TextView>getView(R.id.title).setText(item.video.title);
        holder.<TextView>getView(R.id.indexName).setText(item.video.indexName);
    }
}
