package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * Stand-in for SmartRefreshLayout 1.x's ClassicsFooter: a line of text saying what releasing the
 * pull will do, that more is loading, or that there is no more data.
 */
public class ClassicsFooter extends TextView implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setMinHeight((int) (60 * context.getResources().getDisplayMetrics().density));
        setTextSizeTitle(16);
        onPulling(0, false, false);
    }

    /** Title size in dp. */
    public void setTextSizeTitle(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPulling(float percent, boolean loading, boolean noMoreData) {
        // Only the text changes here; the library's footer also shows an arrow and a spinning
        // progress icon beside it.
        setText(noMoreData ? "没有更多数据了" : loading ? "正在加载..." : percent >= 1 ? "释放立即加载" : "上拉加载更多");
    }
}
