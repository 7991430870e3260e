// Stand-in for the ChartProgressBar library, which these machines cannot get: draws one vertical bar per
// BarData, its height in proportion to value / maxValue, with the pin text above and the bar title below.
package com.hadiidbouk.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;

public class ChartProgressBar extends View {
    private ArrayList<BarData> dataList = new ArrayList<>();
    private float maxValue = 1f;
    private Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ChartProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0x55888888);
        barPaint.setColor(0xFFFFB300);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        textPaint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
    }

    public void setDataList(ArrayList<BarData> dataList) {
        this.dataList = dataList;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    // Draws the bars set so far.
    public void build() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dataList == null || dataList.isEmpty() || maxValue <= 0) {
            return;
        }
        float line = textPaint.getFontSpacing();
        float top = line * 1.5f;
        float bottom = getHeight() - line * 2.5f;
        float column = getWidth() / (float) dataList.size();
        float half = Math.min(column / 6f, line / 2f);
        for (int i = 0; i < dataList.size(); i++) {
            BarData bar = dataList.get(i);
            float cx = column * i + column / 2f;
            float share = Math.max(0f, Math.min(1f, bar.getBarValue() / maxValue));
            float barTop = bottom - (bottom - top) * share;
            canvas.drawRect(cx - half, top, cx + half, bottom, trackPaint);
            canvas.drawRect(cx - half, barTop, cx + half, bottom, barPaint);
            if (bar.getPinText() != null) {
                canvas.drawText(bar.getPinText(), cx, barTop - line / 3f, textPaint);
            }
            if (bar.getBarTitle() != null) {
                String[] lines = bar.getBarTitle().split("\n");
                for (int j = 0; j < lines.length; j++) {
                    canvas.drawText(lines[j], cx, bottom + line * (j + 1), textPaint);
                }
            }
        }
    }
}
