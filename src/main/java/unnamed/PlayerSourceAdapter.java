/*
 * Labels each source button from its adapter position through the source_label string. A button is
 * marked selected when it is the current source or its position appears in selectedList.
 */
package unnamed;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import movie.free.hd.tvtvd.R;

/** Grid of a video's sources, "Source 1" on: the selected one and those in selectedList are shown selected. */
public final class PlayerSourceAdapter extends BaseQuickAdapter<MediaItem, BaseViewHolder> {
    public final List<Integer> selectedList = new ArrayList<>();
    private int selectedIndex = -1;

    public PlayerSourceAdapter(List<MediaItem> data) {
        super(R.layout.media_grid_item, data);
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaItem item) {
        // Header rows are subtracted, so the first source is position 0 and is labelled number 1.
        int position = holder.getBindingAdapterPosition() - getHeaderLayoutCount();
        TextView button = holder.getView(R.id.item_btn);
        button.setText(button.getContext().getString(R.string.source_label, position + 1));
        // selectedList holds 0-based positions. Changes to it appear only once the rows are bound
        // again, for example through setSelectedIndex.
        button.setSelected(position == selectedIndex || selectedList.contains(position));
    }
}
