/*
 * Shows a paged feed of find posts for the logged-in user, with the same refresh and load-more
 * flow as the broker list. The fragment also subscribes to EventBus from onCreate to onDestroy.
 * The string events "findRefresh" and "followChange" reload page 1, so other screens can refresh
 * the feed. Tapping a row opens FindDetailActivity with that row's FindInfo taken from mList.
 */
package com.android.chmo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.android.chmo.R;
import com.android.chmo.app.ChmoApplication;
import com.android.chmo.base.BaseFragment;
import com.android.chmo.constant.Constants;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.FindListRes;
import com.android.chmo.http.service.FindService;
import com.android.chmo.model.FindInfo;
import com.android.chmo.ui.activity.find.FindDetailActivity;
import com.android.chmo.ui.adpater.FindAdapter;
import com.android.chmo.ui.view.EmptyView;
import com.android.chmo.ui.view.RefreshListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发现
 */
public class FindFragment extends BaseFragment implements RefreshListView.RefreshListener {

    @BindView(R.id.refreshList)
    RefreshListView refreshListView;
    @BindView(R.id.empty)
    EmptyView emptyView;

    private FindAdapter findAdapter;

    private List<FindInfo> mList = new ArrayList<>();

    /**
     * Last page that loaded with data; load-more asks for pageNo + 1.
     */
    private int pageNo = 1;

    /**
     * Guards the automatic first load in onVisible so it runs once.
     */
    private boolean isInit = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events keep arriving while the
        // fragment is off screen and can reload the list in the background.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        // Any other string event is ignored; a match reloads from page 1 and replaces mList.
        if (event.equals("findRefresh") ||
                event.equals("followChange")) {
            // Runs on the main thread because of ThreadMode.MAIN, which the list and view updates
            // below require.
            onRefresh();
        }
    }

    @Override
    public void initView() {
        refreshListView.setRefreshListener(this);
        findAdapter = new FindAdapter(getBaseActivity());
        refreshListView.setAdapter(findAdapter);
        refreshListView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(getBaseActivity(), FindDetailActivity.class);
                // position indexes mList directly, so adapter rows must follow mList order.
                // FindInfo is Serializable, so it can travel as the "data" extra.
                it.putExtra("data", mList.get(position));
                startActivity(it);
            }
        });
    }

    @Override
    public void onVisible() {
        if (!isInit) {
            // If the view is not bound yet, isInit is still set and no automatic load happens.
            if (refreshListView != null) {
                refreshListView.autoRefresh();
            }
            isInit = true;
        }
    }

    @Override
    public void onRefresh() {
       loadData(1);
    }

    @Override
    public void onLoadMore() {
        // Delays the next-page request by 500 ms on the UI thread.
        refreshListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(pageNo + 1);
            }
        }, 500);
    }

    private void loadData(final int page) {
        // The feed is requested for the logged-in user's pk, so a logged-in user must exist here.
        FindService.getFindList(ChmoApplication.getApp().getLoginUser().pk, page, new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                refreshListView.finishRefresh();
                FindListRes findListRes = new Gson().fromJson(response, FindListRes.class);
                if (findListRes.data != null) {
                    // A page-1 result clears mList first; for later pages the rows are appended,
                    // which keeps list positions in line with mList for the item click handler.
                    pageNo = page;
                    if (page == 1) {
                        mList.clear();
                    }
                    mList.addAll(findListRes.data);
                    findAdapter.setList(mList);

                    // a full page means more data may follow
                    if (findListRes.data.size() == Constants.PAGE_SIZE) {
                        refreshListView.setEnableLoadMore(true);
                    } else {
                        refreshListView.setNoMoreData();
                    }
                }
                // The empty view is driven by the total list size, not by this page, so an empty
                // later page keeps the earlier rows visible.
                emptyView.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String response) {
                // Failure only stops the spinner; the existing rows and pageNo are kept.
                refreshListView.finishRefresh();
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.page_find;
    }
}
