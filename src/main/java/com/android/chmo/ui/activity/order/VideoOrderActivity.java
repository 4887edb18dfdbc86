/*
 * Shows the user's video orders as a paged list with pull-to-refresh and load-more. A refresh
 * requests page 1 and replaces the list. Load-more waits 500 ms and then requests the page after
 * the last one loaded. A successful reply appends its rows and records the page number. Its size
 * decides whether further loading is allowed. The empty view is shown whenever no rows are held
 * after a successful reply.
 */
package com.android.chmo.ui.activity.order;

import android.view.View;

import butterknife.BindView;

import com.android.chmo.R;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.constant.Constants;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.VideoOrderRes;
import com.android.chmo.http.service.OrderService;
import com.android.chmo.ui.activity.model.VideoOrderInfo;
import com.android.chmo.ui.adpater.VideoOrderAdapter;
import com.android.chmo.ui.view.EmptyView;
import com.android.chmo.ui.view.RefreshListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class VideoOrderActivity extends BaseActivity implements RefreshListView.RefreshListener {

    @BindView(R.id.refreshList)
    RefreshListView refreshListView;
    @BindView(R.id.empty)
    EmptyView emptyView;

    /**
     * Last page loaded successfully; it only changes inside onSuccess when data is present.
     */
    private int pageNo = 1;
    private VideoOrderAdapter orderAdapter;
    /**
     * Rows from every loaded page; the same list is handed to the adapter after each load.
     */
    private List<VideoOrderInfo> mList = new ArrayList<>();

    @Override
    protected int getContentResId() {
        return R.layout.activity_video_order;
    }

    @Override
    public void initView() {
        refreshListView.setRefreshListener(this);
        refreshListView.getListView().setDividerHeight(15);
        orderAdapter = new VideoOrderAdapter(this);
        refreshListView.setAdapter(orderAdapter);
        refreshListView.autoRefresh();
    }

    @Override
    public void onRefresh() {
        loadOrder(1);
    }

    @Override
    public void onLoadMore() {
        refreshListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After page 2 has loaded, this asks for page 3; pageNo itself is not advanced
                // until that request succeeds.
                loadOrder(pageNo+1);
            }
        }, 500);
    }

    private void loadOrder(final int page){
        OrderService.getVideoOrder(page, new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                // The refresh or load indicator is stopped in both callbacks.
                refreshListView.finishRefresh();
                VideoOrderRes listRes = new Gson().fromJson(response, VideoOrderRes.class);
                // A reply with null data keeps the current rows and pageNo, but the empty view is
                // still updated.
                if (listRes.data != null) {
                    if (page == 1) {
                        mList.clear();
                    }
                    mList.addAll(listRes.data);
                    pageNo = page;
                    orderAdapter.setList(mList);
                    // A full page, meaning its size equals Constants.PAGE_SIZE, may have more
                    // after it. A shorter page marks the end of the data.
                    if(listRes.data.size() == Constants.PAGE_SIZE){
                        refreshListView.setEnableLoadMore(true);
                    } else {
                        refreshListView.setNoMoreData();
                    }
                }
                emptyView.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String error) {
                // A failure leaves the rows, pageNo and the empty view as they were.
                refreshListView.finishRefresh();
            }
        });
    }
}
