package cn.bingoogolapple.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for BGABadgeView's BGABadgeTextView (not served by a registry): a TextView that draws
 * a red badge with a short text at its top right corner while shown.
 */
public class BGABadgeTextView extends TextView {
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String badgeText;

    public BGABadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The badge is always red with white text here; the library takes badge colours from
        // layout attributes.
        badgePaint.setColor(Color.RED);
        badgePaint.setTextSize(getTextSize() * 0.7f);
    }

    /** Shows the badge with the given text. */
    public void showTextBadge(String text) {
        badgeText = text;
        invalidate();
    }

    /** Hides the badge. */
    public void hiddenBadge() {
        badgeText = null;
        invalidate();
    }

    public boolean isShowBadge() {
        return badgeText != null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeText != null) {
            float radius = badgePaint.getTextSize() * 0.6f;
            badgePaint.setColor(Color.RED);
            canvas.drawCircle(getWidth() - radius, radius, radius, badgePaint);
            badgePaint.setColor(Color.WHITE);
            canvas.drawText(badgeText, getWidth() - radius - badgePaint.measureText(badgeText) / 2, radius * 1.5f, badgePaint);
        }
    }
}
