/*
 * Shows a paged list of brokers that loads its first page the first time the fragment becomes
 * visible and then grows through pull-to-refresh and load-more. RefreshListView drives the flow by
 * calling onRefresh or onLoadMore, and both end in loadBroker. loadBroker parses the reply into
 * mList and hands mList to the adapter. pageNo records the last page that loaded, and isInit keeps
 * the automatic first load to a single run.
 */
package com.android.chmo.ui.fragment;

import android.view.View;

import butterknife.BindView;

import com.android.chmo.R;
import com.android.chmo.base.BaseFragment;
import com.android.chmo.constant.Constants;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.BrokerListRes;
import com.android.chmo.http.service.ModelService;
import com.android.chmo.model.BrokerInfo;
import com.android.chmo.ui.adpater.BrokerAdapter;
import com.android.chmo.ui.view.EmptyView;
import com.android.chmo.ui.view.RefreshListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 经纪人
 */
public class BrokerFragment extends BaseFragment implements RefreshListView.RefreshListener {

    @BindView(R.id.refreshList)
    RefreshListView refreshListView;
    @BindView(R.id.empty)
    EmptyView emptyView;

    private BrokerAdapter brokerAdapter;

    private List<BrokerInfo> mList = new ArrayList<>();

    /**
     * Last page number that came back with data; onLoadMore asks for pageNo + 1, and the value
     * only moves forward after a successful response.
     */
    private int pageNo = 1;

    /**
     * Set after the first onVisible, so later visibility changes keep the loaded list instead of
     * refreshing again.
     */
    private boolean isInit = false;

    @Override
    public void initView() {
        refreshListView.setRefreshListener(this);
        refreshListView.getListView().setDividerHeight(10);
        brokerAdapter = new BrokerAdapter(getBaseActivity());
        refreshListView.setAdapter(brokerAdapter);
    }

    @Override
    public void onVisible() {
        // refreshListView may still be null if onVisible runs before the views are bound; isInit
        // is set anyway, so in that case no automatic load follows.
        if (!isInit) {
            if (refreshListView != null) {
                refreshListView.autoRefresh();
            }
            isInit = true;
        }
    }

    @Override
    public void onRefresh() {
        loadBroker(1);
    }

    @Override
    public void onLoadMore() {
        // The next page is requested 500 ms later on the list's own handler, so it runs on the UI
        // thread.
        refreshListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadBroker(pageNo + 1);
            }
        }, 500);
    }

    private void loadBroker(final int page) {
        ModelService.getBrokerList(page, new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                refreshListView.finishRefresh();
                BrokerListRes brokerListRes = new Gson().fromJson(response, BrokerListRes.class);
                if (brokerListRes.data != null) {
                    // pageNo is updated only when data is non-null; a page-1 refresh resets it to
                    // 1, so the next load-more asks for page 2.
                    pageNo = page;
                    if (page == 1) {
                        mList.clear();
                    }
                    mList.addAll(brokerListRes.data);
                    brokerAdapter.setList(mList);

                    // a full page means more data may follow
                    if (brokerListRes.data.size() == Constants.PAGE_SIZE) {
                        refreshListView.setEnableLoadMore(true);
                    } else {
                        refreshListView.setNoMoreData();
                    }
                }
                // Runs even when data is null, so a refresh that returns nothing over an empty
                // list still shows the empty view.
                emptyView.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String response) {
                // On failure the spinner stops and mList and pageNo stay as they were.
                refreshListView.finishRefresh();
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.page_broker;
    }
}
