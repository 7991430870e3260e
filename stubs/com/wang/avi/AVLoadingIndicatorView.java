// Stand-in for the AVLoadingIndicatorView library, which these machines cannot get: a square that turns
// while the view is shown, whatever indicator is named.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF2196F3);
    }

    // Every indicator is drawn as the same turning square.
    public void setIndicator(String indicatorName) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float half = Math.min(getWidth(), getHeight()) / 4f;
        // One turn every 1.2 seconds.
        canvas.save();
        canvas.rotate((SystemClock.uptimeMillis() % 1200) * 360f / 1200, cx, cy);
        canvas.drawRect(cx - half, cy - half, cx + half, cy + half, paint);
        canvas.restore();
        if (isShown()) {
            postInvalidateDelayed(50);
        }
    }
}
