package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Stand-in for the wheelview library's WheelView: draws the adapter's items in a column with the
 * selected one in the middle between two lines. Dragging or flinging moves the selection, a tap
 * above or below the middle selects that item.
 */
public class WheelView extends View {
    private static final int VISIBLE = 7;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true, moved;
    private int current;
    private float scroll, downY, lastY; // scroll: px dragged past the current item
    private VelocityTracker tracker;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        current = fix(current);
        scroll = 0;
        invalidate();
    }

    public void setCurrentItem(int index) {
        current = fix(index);
        scroll = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        current = fix(current);
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int fix(int i) {
        int n = count();
        if (n == 0) return 0;
        return cyclic ? (i % n + n) % n : Math.max(0, Math.min(n - 1, i));
    }

    private float itemHeight() {
        return paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) paint.measureText("0000000000"), widthMeasureSpec),
                resolveSize((int) (itemHeight() * VISIBLE), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float ih = itemHeight(), cy = getHeight() / 2f;
        int n = count(), shift = Math.round(scroll / ih);
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(0, cy - ih / 2, getWidth(), cy - ih / 2, paint);
        canvas.drawLine(0, cy + ih / 2, getWidth(), cy + ih / 2, paint);
        for (int k = -VISIBLE / 2 - 1; k <= VISIBLE / 2 + 1; k++) {
            int i = current + shift + k;
            if (n == 0 || (!cyclic && (i < 0 || i >= n))) continue;
            float y = cy + k * ih - (scroll - shift * ih);
            paint.setColor(k == 0 ? 0xFF2A2A2A : 0xFFAAAAAA);
            canvas.drawText(String.valueOf(adapter.getItem(fix(i))), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (count() == 0) return super.onTouchEvent(ev);
        if (tracker == null) tracker = VelocityTracker.obtain();
        tracker.addMovement(ev);
        float ih = itemHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                moved = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                moved |= Math.abs(ev.getY() - downY) > touchSlop;
                scroll += lastY - ev.getY();
                if (!cyclic) scroll = Math.max(-current * ih, Math.min((count() - 1 - current) * ih, scroll));
                lastY = ev.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                tracker.computeCurrentVelocity(1000);
                float items = moved ? (scroll - tracker.getYVelocity() * 0.2f) / ih : (ev.getY() - getHeight() / 2f) / ih;
                select(current + Math.round(items));
                break;
            case MotionEvent.ACTION_CANCEL:
                select(current + Math.round(scroll / ih));
                break;
        }
        return true;
    }

    private void select(int index) {
        int old = current;
        current = fix(index);
        scroll = 0;
        tracker.recycle();
        tracker = null;
        invalidate();
        // The listener fires at once, and only when the index changed. The library's WheelView
        // reports a selection each time a scroll settles, after a short delay, even when it lands
        // on the same item.
        if (current != old && listener != null) listener.onItemSelected(current);
    }
}
