/*
 * Lists the user's exchanges with pull-to-refresh and load-more. initView wires the refresh layout
 * and the adapter, then loads page 1. onRefresh resets page to 1, onLoadMore increments it, and
 * getData fetches whatever page holds. Results go into the list shared with the adapter. Both
 * callbacks end the refresh gestures, and the success path also shows or hides the empty view.
 */
package com.android.chmo.ui.activity.integral;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.android.chmo.R;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.constant.Constants;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.Res;
import com.android.chmo.http.service.IntegralService;
import com.android.chmo.model.ExchangeInfo;
import com.android.chmo.ui.adpater.ExchangeHistoryAdapter;
import com.android.chmo.ui.view.EmptyView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's past exchanges, newest first, 10 a page.
 */
public class ExchangeHistoryActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty)
    EmptyView emptyView;

    private ExchangeHistoryAdapter adapter;
    /** Shared with the adapter and changed in place. */
    private List<ExchangeInfo> data = new ArrayList<>();
    /**
     * 1-based page for the next request; it is changed before each fetch, not after.
     */
    private int page = 1;

    /**
     * Reuses Res's msg and adds the list of records; Gson fills only these fields.
     */
    static class ExchangeListRes extends Res {
        public List<ExchangeInfo> data;
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_exchange_history;
    }

    @Override
    public void initView() {
        refreshLayout.setRefreshHeader(new WaterDropHeader(getContext()));
        refreshLayout.setPrimaryColorsId(R.color.pink);
        ClassicsFooter footer = new ClassicsFooter(getContext());
        footer.setTextSizeTitle(12);
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // The adapter holds this same list, so later clear and addAll need only a notify.
        adapter = new ExchangeHistoryAdapter(this, data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The first load asks for page 1 without a pull gesture.
        getData();
    }

    /**
     * Requests the page held in `page`. Page 1 replaces the list and other pages append to it.
     */
    void getData() {
        IntegralService.getExchangeHistory(page, new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                // Ends both gestures, since either one may have started this load.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ExchangeListRes res = new Gson().fromJson(response, ExchangeListRes.class);
                // A non-success reply or a missing list leaves the current rows untouched.
                if ("success".equals(res.msg) && res.data != null) {
                    if (page == 1) {
                        // Only page 1 clears, so a refresh replaces the rows while load-more
                        // appends, e.g. 10 rows plus a second page of 4 gives 14.
                        data.clear();
                    }
                    data.addAll(res.data);
                    adapter.notifyDataSetChanged();
                    // A page shorter than Constants.PAGE_SIZE turns load-more off. The request
                    // asks for 10 rows, so this check depends on PAGE_SIZE matching that size.
                    refreshLayout.setNoMoreData(res.data.size() < Constants.PAGE_SIZE);
                }
                // Runs even for a rejected reply, so after any successful call an empty list shows
                // the empty view.
                emptyView.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String message) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A failed load-more asks for the same page next time.
                if (page > 1) page--;
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset before fetching, so getData replaces rather than appends.
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request; onFailure steps it back if the request fails.
        page++;
        getData();
    }
}
