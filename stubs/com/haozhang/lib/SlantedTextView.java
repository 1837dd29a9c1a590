// Stand-in for SlantedTextView (com.haozhang.lib, not served): a corner label drawn as a slanted band with text.
package com.haozhang.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class SlantedTextView extends View {
    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Band colour, text size and corner are fixed here; the library reads them from layout
        // attributes.
        bandPaint.setColor(0xFFE53935);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // A band across the top-left corner, the text along its middle.
        Path band = new Path();
        band.moveTo(0, h / 2);
        band.lineTo(w / 2, 0);
        band.lineTo(w, 0);
        band.lineTo(0, h);
        band.close();
        canvas.drawPath(band, bandPaint);
        canvas.save();
        canvas.rotate(-45, w / 2, h / 2);
        canvas.drawText(text, w / 2, h / 2 - h / 8, textPaint);
        canvas.restore();
    }
}
