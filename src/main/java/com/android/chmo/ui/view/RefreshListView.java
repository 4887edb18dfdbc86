/*
 * Wraps a ListView in a pull-to-refresh layout with a water-drop header and a classic footer, and
 * passes pull-down and load-more gestures to one RefreshListener. Load-more starts in the
 * no-more-data state until setEnableLoadMore(true) is called. Callers end either gesture with
 * finishRefresh.
 */
package com.android.chmo.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.chmo.R;
import com.android.chmo.utils.CommonUtils;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class RefreshListView extends LinearLayout {
    private SmartRefreshLayout refreshLayout;
    private ListView listView;

    public RefreshListView(Context context) {
        super(context);
        init();
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        // The layout is inflated into this view itself, so both ids must exist in refresh_list or
        // the fields below stay null.
        LayoutInflater.from(getContext()).inflate(R.layout.refresh_list, this);
        refreshLayout = findViewById(R.id.refreshLayout);
        listView = findViewById(R.id.listView);
        refreshLayout.setRefreshHeader(new WaterDropHeader(getContext()));
        refreshLayout.setPrimaryColorsId(R.color.pink);
        ClassicsFooter footer = new ClassicsFooter(getContext());
        footer.setTextSizeTitle(12);
        refreshLayout.setRefreshFooter(footer);
        // Starts in the no-more-data state, so the footer offers no loading until
        // setEnableLoadMore(true).
        refreshLayout.setNoMoreData(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Hides the soft keyboard at the start of each touch, then lets normal interception
        // decide, so list scrolling still works.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            CommonUtils.closeKeybord(this, getContext());
        }
        return super.onInterceptTouchEvent(ev);
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * The listener must be non-null, because both callbacks call it directly when a gesture fires.
     */
    public void setRefreshListener(final RefreshListener listener) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                listener.onRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                listener.onLoadMore();
            }
        });
    }

    /**
     * Keeps the two flags opposite: disabling load-more also marks that no more data remains.
     */
    public void setEnableLoadMore(boolean enable) {
        refreshLayout.setEnableLoadMore(enable);
        refreshLayout.setNoMoreData(!enable);
    }

    /**
     * Ends both gestures, so one call works whether the refresh or the load-more was the one in
     * progress.
     */
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
    public void autoRefresh() {
        refreshLayout.autoRefresh();
    }

    public void setNoMoreData() {
        refreshLayout.setNoMoreData(true);
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public interface RefreshListener {
        void onRefresh();

        void onLoadMore();
    }
}
