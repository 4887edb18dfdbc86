/*
 * Lists orders for one state, given by the "state" argument, in a pull-to-refresh list with
 * paging. Refresh, the adapter's refresh callback and load-more all go through loadOrder, which
 * fetches one page, replaces or extends mList and decides whether more pages may follow. Only the
 * "all" tab loads right away in initView; any other tab loads the first time onVisible runs, and
 * isInit keeps each tab from loading again by itself.
 */
package com.android.chmo.ui.fragment.order;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.android.chmo.R;
import com.android.chmo.base.BaseFragment;
import com.android.chmo.constant.Constants;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.OrderListRes;
import com.android.chmo.http.service.OrderService;
import com.android.chmo.model.OrderInfo;
import com.android.chmo.ui.adpater.OrderAdapter;
import com.android.chmo.ui.view.EmptyView;
import com.android.chmo.ui.view.RefreshListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment implements RefreshListView.RefreshListener {
    @BindView(R.id.refreshList)
    RefreshListView refreshListView;
    @BindView(R.id.empty)
    EmptyView emptyView;
    private OrderAdapter orderAdapter;
    private String orderState;
    private int pageNo = 1;
    private List<OrderInfo> mList = new ArrayList<>();
    private boolean isInit = false;

    @Override
    public int getLayoutRes() {
        return R.layout.page_order_list;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderState = bundle.getString("state");
        }
        refreshListView.setRefreshListener(this);
        refreshListView.getListView().setDividerHeight(15);

        orderAdapter = new OrderAdapter(getBaseActivity());
        refreshListView.setAdapter(orderAdapter);
        orderAdapter.setRefreshCallback(new OrderAdapter.RefreshCallback() {
            @Override
            public void onRefresh() {
                loadOrder(1);
            }
        });
        if (orderState.equals("all")) {//只有全部init时为true
            isInit = true;
            refreshListView.autoRefresh();
        }
    }

    @Override
    public void onVisible() {
        if (!isInit) { //除此之外，init false都需要手动去拉去页面
            // If the list is not bound yet, no load starts here, but isInit is still set.
            if (refreshListView != null) {
                refreshListView.autoRefresh();
            }
            isInit = true;
        }
    }

    @Override
    public void onRefresh() {
        loadOrder(1);
    }

    @Override
    public void onLoadMore() {
        // The request starts 500 ms after the load-more gesture, and pageNo is read when it runs,
        // not when it was scheduled.
        refreshListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadOrder(pageNo + 1);
            }
        }, 500);
    }

    private void loadOrder(final int page) {
        OrderService.getOrderList(orderState, page, new RequestCallback() {
            @Override
            public void onSuccess(String json) {
                refreshListView.finishRefresh();
                OrderListRes res = new Gson().fromJson(json, OrderListRes.class);
                // A null data list leaves mList and paging as they were, but the empty view is
                // still updated below.
                if (res.data != null) {
                    // Page 1 replaces the list and any later page appends; e.g. after pages 1 and
                    // 2, a pull-to-refresh clears and refills from page 1 and pageNo drops back to
                    // 1.
                    if (page == 1) {
                        mList.clear();
                    }
                    mList.addAll(res.data);
                    pageNo = page;
                    orderAdapter.setList(mList);
                    // A full page means another may exist. If PAGE_SIZE were 10, then 10 items
                    // keep load-more on and 7 items mark the end.
                    if (res.data.size() == Constants.PAGE_SIZE) {
                        refreshListView.setEnableLoadMore(true);
                    } else {
                        refreshListView.setNoMoreData();
                    }
                }
                emptyView.setVisibility(mList.size() == 0 ? View.VISIBLE: View.GONE);
            }

            @Override
            public void onFailure(String error) {
                // A failed request only stops the refresh indicator; the list, page and empty view
                // stay unchanged.
                refreshListView.finishRefresh();
            }
        });
    }
}
