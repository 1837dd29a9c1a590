/*
 * Fills rows of the item_sys_notice layout for a BaseQuickAdapter list with Notice data: the title
 * with an unread badge, a reformatted creation time and the body rendered from HTML. convert casts
 * each item to Notice, so the adapter's data must hold only Notice objects. addModule hands out
 * the animation module through its default implementation.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.text.Html;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import movie.free.hd.tvtvd.R;

import timber.log.Timber;

public final class NoticeAdapter extends BaseQuickAdapter implements AnimationModule {

    public NoticeAdapter(List<Notice> data) {
        super(R.layout.item_sys_notice, data);
    }

    @Override
    public final void convert(final BaseViewHolder holder, final Object obj) {
        Notice notice = (Notice) obj;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(notice, "item");
        BGABadgeTextView tvTitle = (BGABadgeTextView) holder.getView(R.id.tv_title);
        tvTitle.setText(notice.getTitle());

        // Unread notices carry a badge
        Integer isRead = notice.getIsRead();
        // A null read flag counts as unread; only the value 1 hides the badge.
        if (isRead == null || isRead.intValue() != 1) {
            // The badge is shown with a single space as its text.
            tvTitle.showTextBadge(" ");
        } else {
            tvTitle.hiddenBadge();
        }

        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        String format = notice.getCreateTime();
        // A null createTime throws here, before the try block, so the catch below does not cover
        // it.
        Intrinsics.checkNotNullExpressionValue(format, "item.createTime");

        try {
            // Date.parse throws IllegalArgumentException on text it cannot read; the catch then
            // leaves format holding the raw createTime string.
            long time = Date.parse(format);
            // A readable time is shown as year-month-day with 24-hour time; the pattern uses
            // numbers only.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            String formatted = simpleDateFormat.format(Long.valueOf(time));
            Intrinsics.checkNotNullExpressionValue(formatted, "formatter.format(time)");
            format = formatted;
        } catch (Exception e) {
            Timber.Forest forest = Timber.Forest;
            e.getMessage();
        }

        tvTime.setText(format);
        TextView tvContent = (TextView) holder.getView(R.id.tv_body);
        // fromHtml renders the body's tags as styled text instead of showing them literally.
        tvContent.setText(Html.fromHtml(notice.getText()));

    }

    @Override
    public final BaseModule addModule(BaseQuickAdapter<?, ?> adapter) {
        return AnimationModule.DefaultImpls.addModule(adapter);
    }
}
