/*
 * Recycler adapter over source ids that labels each row with the id's name from the server's
 * source map.
 */
package unnamed;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import movie.free.hd.tvtvd.R;

/** The app's sources by id, one row each. */
public final class SourceListAdapter extends BaseQuickAdapter<Long, BaseViewHolder> {
    public SourceListAdapter(List<Long> sourceIds) {
        super(R.layout.item_source_list, sourceIds);
    }

    @Override
    protected void convert(BaseViewHolder holder, Long sourceId) {
        String name = AppConfig2.sourceFromMap.get(sourceId);
        TextView view = holder.getView(R.id.sourceName);
        // An id missing from the map shows the source_from text with the id appended, so id 17
        // shows that text followed by 17.
        view.setText(name != null ? name : getContext().getString(R.string.source_from) + sourceId);
    }
}
