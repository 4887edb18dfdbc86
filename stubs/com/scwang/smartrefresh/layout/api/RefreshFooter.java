package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshFooter: the view shown below the content while it
 * is pulled up or loading more.
 */
public interface RefreshFooter {
    View getView();

    /** percent: pull distance over the footer height (1 = release loads more). */
    void onPulling(float percent, boolean loading, boolean noMoreData);
}
