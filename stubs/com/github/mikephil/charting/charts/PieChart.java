// Stand-in for MPAndroidChart's PieChart, which these machines cannot get: draws its data's slices as arcs
// from the rotation angle over the maximum angle, in the data set's colours, growing in over animateY.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends View {

    // Description and legend: only switched on or off; the stand-in draws neither.
    public static class Component {
        public void setEnabled(boolean enabled) {
        }
    }

    private Component description = new Component();
    private Component legend = new Component();
    private PieData data;
    private float maxAngle = 360f;
    private float rotationAngle = 270f;
    private long animStart;
    private int animDuration;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Component getDescription() {
        return description;
    }

    public Component getLegend() {
        return legend;
    }

    // Hole, centre text, labels, percent values and taps: the stand-in draws none of them, so these
    // settings change nothing.
    public void setUsePercentValues(boolean usePercentValues) {
    }

    public void setDrawHoleEnabled(boolean drawHoleEnabled) {
    }

    public void setHoleColor(int holeColor) {
    }

    public void setTransparentCircleColor(int transparentCircleColor) {
    }

    public void setHoleRadius(float holeRadius) {
    }

    public void setDrawCenterText(boolean drawCenterText) {
    }

    public void setRotationEnabled(boolean rotationEnabled) {
    }

    public void setHighlightPerTapEnabled(boolean highlightPerTapEnabled) {
    }

    public void setEntryLabelTextSize(float entryLabelTextSize) {
    }

    public void setMaxAngle(float maxAngle) {
        this.maxAngle = maxAngle;
    }

    public void setRotationAngle(float rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    public void setData(PieData data) {
        this.data = data;
    }

    // The slices grow from nothing to full size over durationMillis.
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        this.animStart = SystemClock.uptimeMillis();
        this.animDuration = durationMillis;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSet() == null) {
            return;
        }
        float phase = 1f;
        if (animDuration > 0) {
            float t = Math.min(1f, (SystemClock.uptimeMillis() - animStart) / (float) animDuration);
            // EaseInOutQuad, the only easing the code asks for.
            phase = t < 0.5f ? 2 * t * t : 1 - 2 * (1 - t) * (1 - t);
            if (t < 1f) {
                postInvalidateOnAnimation();
            }
        }
        List<PieEntry> entries = data.getDataSet().getEntries();
        int[] colors = data.getDataSet().getColors();
        float sum = 0;
        for (PieEntry entry : entries) {
            sum += entry.getValue();
        }
        if (sum <= 0) {
            return;
        }
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        rect.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        float start = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getValue() / sum * maxAngle * phase;
            paint.setColor(colors.length > 0 ? colors[i % colors.length] : 0xFF888888);
            canvas.drawArc(rect, start, sweep, true, paint);
            start += sweep;
        }
    }
}
