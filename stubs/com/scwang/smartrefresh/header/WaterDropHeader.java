package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Stand-in for SmartRefreshHeader 1.x's WaterDropHeader: a drop in the primary color that
 * stretches downwards as the content is pulled, and a drop with a ring while refreshing.
 */
public class WaterDropHeader extends View implements RefreshHeader {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float dp;
    private float percent;
    private boolean refreshing;

    public WaterDropHeader(Context context) {
        super(context);
        dp = context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.GRAY);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) paint.setColor(colors[0]);
        invalidate();
    }

    @Override
    public void onPulling(float percent, boolean refreshing) {
        this.percent = percent;
        this.refreshing = refreshing;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), cx = getWidth() / 2f, r = 14 * dp, top = 6 * dp + r;
        if (h < top + r) return;
        paint.setStyle(Paint.Style.FILL);
        if (refreshing) {
            canvas.drawCircle(cx, h / 2, r, paint);
            int color = paint.getColor();
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * dp);
            // The ring is drawn as a fixed arc that never turns, unlike the library's header,
            // which spins a progress ring while refreshing.
            canvas.drawArc(new RectF(cx - r / 2, h / 2 - r / 2, cx + r / 2, h / 2 + r / 2), -90, 300, false, paint);
            paint.setColor(color);
            return;
        }
        // The head shrinks and the tail thins as the pull goes on, down to the bottom edge.
        float stretch = Math.min(percent, 1f), head = r * (1 - 0.3f * stretch), tail = head * (1 - 0.7f * stretch);
        float bottom = Math.max(top, h - tail - 4 * dp);
        path.reset();
        path.addCircle(cx, top, head, Path.Direction.CW);
        path.addCircle(cx, bottom, tail, Path.Direction.CW);
        path.moveTo(cx - head, top);
        path.lineTo(cx - tail, bottom);
        path.lineTo(cx + tail, bottom);
        path.lineTo(cx + head, top);
        path.close();
        canvas.drawPath(path, paint);
    }
}
