package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout: the layout handed to the refresh and
 * load-more listeners, with the state calls the app makes.
 */
public interface RefreshLayout {
    void finishRefresh();

    void finishLoadMore();

    void setNoMoreData(boolean noMoreData);

    void setEnableLoadMore(boolean enable);

    /** Starts a refresh as if pulled; false when one is already running. */
    boolean autoRefresh();
}
