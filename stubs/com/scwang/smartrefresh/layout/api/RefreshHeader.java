package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshHeader: the view shown above the content while it
 * is pulled down or refreshing.
 */
public interface RefreshHeader {
    View getView();

    void setPrimaryColors(int... colors);

    /** percent: pull distance over the refresh threshold (1 = release refreshes). */
    void onPulling(float percent, boolean refreshing);
}
