package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.x: hosts one content view. Dragging down while the content is
 * at its top past the header height refreshes; dragging up, or scrolling to the end, while the
 * content can't scroll further loads more, unless load more is disabled or there is no more data.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing, loading, enableLoadMore = true, noMoreData;
    private final int touchSlop, headerHeight;
    private int offset; // > 0: content pulled down by this much, < 0: pulled up
    private float downY, dragY;
    private boolean dragging, dragDown, atEnd;

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View content = getContent();
            // Content that does scroll has just been scrolled to its end: load more without a pull.
            boolean end = content != null && !content.canScrollVertically(1) && content.canScrollVertically(-1);
            if (end && !atEnd && offset == 0) startLoadMore();
            atEnd = end;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (80 * context.getResources().getDisplayMetrics().density);
    }

    public void setRefreshHeader(RefreshHeader header) {
        if (this.header != null) removeView(this.header.getView());
        this.header = header;
        addView(header.getView());
    }

    public void setRefreshFooter(RefreshFooter footer) {
        if (this.footer != null) removeView(this.footer.getView());
        this.footer = footer;
        addView(footer.getView());
    }

    public void setPrimaryColorsId(int... colorIds) {
        int[] colors = new int[colorIds.length];
        for (int i = 0; i < colors.length; i++) colors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        if (header != null) header.setPrimaryColors(colors);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        moveTo(offset);
    }

    @Override
    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    /** Ends a refresh; a refresh that was running also clears "no more data", as the library's does. */
    @Override
    public void finishRefresh() {
        if (refreshing) noMoreData = false;
        refreshing = false;
        moveTo(Math.min(offset, 0));
    }

    @Override
    public void finishLoadMore() {
        loading = false;
        if (offset < 0) moveTo(0);
    }

    @Override
    public boolean autoRefresh() {
        if (refreshing || loading) return false;
        moveTo(headerHeight);
        return startRefresh();
    }

    private boolean startRefresh() {
        if (refreshing || loading || refreshListener == null) {
            moveTo(refreshing ? headerHeight : 0);
            return false;
        }
        refreshing = true;
        moveTo(headerHeight);
        refreshListener.onRefresh(this);
        return true;
    }

    private void startLoadMore() {
        if (refreshing || loading || !enableLoadMore || noMoreData || loadMoreListener == null) {
            moveTo(loading ? -footerHeight() : 0);
            return;
        }
        loading = true;
        moveTo(-footerHeight());
        loadMoreListener.onLoadMore(this);
    }

    private void moveTo(int newOffset) {
        // The offset changes at once and the views are laid out again, with no animation, so
        // refreshes, load-mores and releases jump straight into place; the library animates the
        // content toward the new offset, and its autoRefresh calls the listener only after that
        // animation.
        offset = newOffset;
        if (header != null) header.onPulling(Math.max(offset, 0) / (float) headerHeight, refreshing);
        if (footer != null) footer.onPulling(Math.max(-offset, 0) / (float) footerHeight(), loading, noMoreData);
        requestLayout();
        invalidate();
    }

    private int footerHeight() {
        int h = footer == null ? 0 : footer.getView().getMeasuredHeight();
        return h > 0 ? h : headerHeight * 3 / 4;
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && !loading && content != null) {
            float dy = ev.getY() - downY;
            if ((dy > touchSlop && !content.canScrollVertically(-1))
                    || (dy < -touchSlop && enableLoadMore && !content.canScrollVertically(1))) {
                dragging = true;
                dragDown = dy > 0;
                dragY = ev.getY();
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    onInterceptTouchEvent(ev);
                } else {
                    // Half the finger distance in the drag's direction, at most twice the header or footer height.
                    int o = (int) ((ev.getY() - dragY) / 2);
                    moveTo(dragDown ? Math.min(2 * headerHeight, Math.max(0, o)) : Math.max(-2 * footerHeight(), Math.min(0, o)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset >= headerHeight) startRefresh();
                    else if (offset <= -footerHeight()) startLoadMore();
                    else moveTo(0);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(w, h);
        View content = getContent();
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        if (header != null) {
            header.getView().measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(offset, 0), MeasureSpec.EXACTLY));
        }
        if (footer != null) {
            footer.getView().measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        View content = getContent();
        if (content != null) content.layout(0, offset, w, offset + h);
        if (header != null) header.getView().layout(0, 0, w, Math.max(offset, 0));
        if (footer != null) footer.getView().layout(0, h + offset, w, h + offset + footer.getView().getMeasuredHeight());
    }
}
