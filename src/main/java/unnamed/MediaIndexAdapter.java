/*
 * Binds each episode to a numbered button, taking the number from the adapter position rather than
 * from the item. Every row is refreshed whenever the selection or the VIP list changes.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import movie.free.hd.tvtvd.R;

/** Grid of episodes, numbered from 1: the current one selected, VIP marks on the 1-based positions in vipIndices. */
public final class MediaIndexAdapter extends BaseQuickAdapter<MediaItem, BaseViewHolder> {
    public List<Integer> vipIndices = new ArrayList<>();
    private int selectedIndex = -1;

    public MediaIndexAdapter(List<MediaItem> data) {
        super(R.layout.media_grid_item, data);
    }

    public void setVipIndices(List<Integer> indices) {
        vipIndices = indices;
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaItem item) {
        // Header rows are subtracted so the first data row is 0. For example, with one header,
        // adapter position 3 becomes index 2 and is labelled "3".
        int position = holder.getBindingAdapterPosition() - getHeaderLayoutCount();
        TextView button = holder.getView(R.id.item_btn);
        button.setText(String.valueOf(position + 1));
        button.setSelected(position == selectedIndex);
        // vipIndices holds 1-based numbers while selectedIndex is 0-based, which is why position +
        // 1 is used here but not above.
        holder.getView(R.id.vip_tv).setVisibility(vipIndices.contains(position + 1) ? View.VISIBLE : View.GONE);
    }
}
