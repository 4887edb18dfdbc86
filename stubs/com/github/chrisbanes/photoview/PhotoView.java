package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Stand-in for PhotoView 2.x: an ImageView where a double tap zooms in 2.5 times around the tap
 * through the image matrix (and back), a drag pans the zoomed image and a single tap clicks.
 */
public class PhotoView extends ImageView {
    private static final float ZOOM = 2.5f;
    private final GestureDetector detector;
    private ScaleType baseScaleType;
    private boolean zoomed;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                setZoomed(!zoomed, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!zoomed) return false;
                Matrix m = new Matrix(getImageMatrix());
                m.postTranslate(-dx, -dy);
                setImageMatrix(m);
                return true;
            }
        });
    }

    private void setZoomed(boolean zoom, float x, float y) {
        if (zoom == zoomed || getDrawable() == null) return;
        zoomed = zoom;
        if (zoom) {
            // Starts from the matrix the current scale type draws with.
            Matrix m = new Matrix(getImageMatrix());
            m.postScale(ZOOM, ZOOM, x, y);
            baseScaleType = getScaleType();
            super.setScaleType(ScaleType.MATRIX);
            setImageMatrix(m);
        } else {
            super.setScaleType(baseScaleType);
        }
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (zoomed) baseScaleType = scaleType;
        else super.setScaleType(scaleType);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (zoomed) setZoomed(false, 0, 0);
        super.setImageDrawable(drawable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While zoomed the pager must not take the drag.
        if (zoomed && getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        detector.onTouchEvent(event);
        return true;
    }
}
