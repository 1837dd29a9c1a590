/*
 * Binds settings rows in a recycler list. Each row shows its title, and switch rows also show a
 * switch that reflects and updates the item's checked flag.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;

import movie.free.hd.tvtvd.R;

/** Settings rows: the title, and a switch on TYPE_SWITCH rows that keeps the item's state and tells its callback. */
public final class SettingAdapter extends BaseQuickAdapter<SettingItem, BaseViewHolder> {
    public SettingAdapter(ItemListener listener) {
        super(R.layout.setting_item);
        // A settings row carries no video item: the listener hears the click with none.
        setOnItemClickListener((adapter, view, position) -> listener.onItemClick(null));
    }

    @Override
    protected void convert(BaseViewHolder holder, SettingItem item) {
        holder.<TextView>getView(R.id.title).setText(item.title);
        SwitchButton switchButton = holder.getView(R.id.switch_btn);
        switchButton.setVisibility(item.type == SettingItem.TYPE_SWITCH ? View.VISIBLE : View.GONE);
        // The old listener is removed before the state is set. Otherwise a recycled row's listener
        // from its previous item would fire and write this row's state into that item.
        switchButton.setOnCheckedChangeListener(null);
        switchButton.setCheckedImmediately(item.checked);
        // A user toggle writes the item first, so a later rebind shows the new state, and only
        // then calls onCheckedChange if one is set.
        switchButton.setOnCheckedChangeListener((button, checked) -> {
            item.checked = checked;
            if (item.onCheckedChange != null) {
                item.onCheckedChange.invoke(checked);
            }
        });
    }
}
