/*
 * Binds each WeekGiftItem to an item_week_gift row. The title comes from the gift, the amount text
 * from its type and size, and the button's text and enabled state from its status. Of the four
 * statuses, only AVAILABLE leaves the button tappable.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import movie.free.hd.tvtvd.R;

/** The rows of the week and daily gift lists; the button takes a gift that is available. */
public final class GiftAdapter extends BaseQuickAdapter<WeekGiftItem, BaseViewHolder> {
    public GiftAdapter(List<WeekGiftItem> data) {
        super(R.layout.item_week_gift, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WeekGiftItem item) {
        Context context = holder.itemView.getContext();
        WeekGift weekGift = item.getWeekGift();
        GiftEntity gift = weekGift.getGift();
        ((TextView) holder.getView(R.id.title)).setText(weekGift.getTitle());
        // Gift type 1 gives VIP days, any other gives coins.
        String amount = gift.getGiftType() != null && gift.getGiftType() == 1
                ? gift.getGift() + " " + context.getString(R.string.day) + " " + context.getString(R.string.vip)
                : gift.getGift() + " " + context.getString(R.string.coin);
        ((TextView) holder.getView(R.id.giftTv)).setText(amount);
        TextView btn = holder.getView(R.id.btn);
        // Claimed, next and locked gifts show their text, but the button stays disabled.
        btn.setEnabled(weekGift.getStatus() == WeekGift.AVAILABLE);
        if (weekGift.getStatus() == WeekGift.AVAILABLE) {
            btn.setText(R.string.get_gift);
        } else if (weekGift.getStatus() == WeekGift.CLAIMED) {
            btn.setText(R.string.gift_claimed);
        } else if (weekGift.getStatus() == WeekGift.NEXT && item.getCountdownText() != null) {
            btn.setText(item.getCountdownText());
        } else {
            btn.setText(R.string.gift_locked);
        }
    }
}
