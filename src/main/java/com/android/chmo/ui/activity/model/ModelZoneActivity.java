/*
 * Shows one model's zone posts in a paged pull-to-refresh list. initView reads the ModelInfo
 * passed under "model", starts an automatic refresh and subscribes to the event bus.
 * Pull-to-refresh loads page 1, while load-more asks for pageNo + 1. Each successful page is
 * merged into mList, which the adapter shares, and decides whether more pages may follow.
 */
package com.android.chmo.ui.activity.model;

import android.view.View;

import butterknife.BindView;

import com.android.chmo.R;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.constant.Constants;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.ZoneListRes;
import com.android.chmo.http.service.ModelService;
import com.android.chmo.model.ModelInfo;
import com.android.chmo.model.ModelZone;
import com.android.chmo.ui.adpater.ModelZoneAdapter;
import com.android.chmo.ui.view.EmptyView;
import com.android.chmo.ui.view.RefreshListView;
import com.android.chmo.ui.view.TopBar;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * A model's private zone: her posts, page by page. Reloads from page 1 on the "zoneRefresh" event.
 */
public class ModelZoneActivity extends BaseActivity implements RefreshListView.RefreshListener {

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.empty)
    EmptyView emptyView;
    @BindView(R.id.refreshList)
    RefreshListView refreshListView;
    private ModelInfo model;
    private ModelZoneAdapter zoneAdapter;
    /**
     * Last page loaded successfully; only loadZone's success branch moves it, so a failed
     * load-more asks for the same next page again.
     */
    private int pageNo = 1;
    /**
     * Handed to the adapter by reference through setList, so clearing and appending here changes
     * the rows the list draws.
     */
    private List<ModelZone> mList = new ArrayList<>();

    @Override
    public void initView() {
        // Expects a ModelInfo under "model": its name titles the bar and its modelpk keys every
        // page request.
        model = (ModelInfo) getIntent().getSerializableExtra("model");
        topBar.setTitle(model.name);
        refreshListView.setRefreshListener(this);
        zoneAdapter = new ModelZoneAdapter(this);
        refreshListView.setAdapter(zoneAdapter);
        refreshListView.autoRefresh();
        // Paired with the unregister in onDestroy; without it the bus would keep this finished
        // activity as a subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if (event.equals("zoneRefresh")) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        loadZone(1);
    }

    @Override
    public void onLoadMore() {
        // Waits 500 ms, then requests the page after the last loaded one: with pageNo at 2, page 3
        // is fetched.
        refreshListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadZone(pageNo + 1);
            }
        }, 500);
    }

    private void loadZone(final int page) {
        ModelService.modelZone(model.modelpk, page, new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                refreshListView.finishRefresh();
                ZoneListRes res = new Gson().fromJson(response, ZoneListRes.class);
                if (res.data != null) {
                    // Page 1 replaces the list and later pages append: a refresh returning 3 posts
                    // and then a load-more returning 2 leave mList with 5.
                    if (page == 1) {
                        mList.clear();
                    }
                    mList.addAll(res.data);
                    pageNo = page;
                    zoneAdapter.setList(mList);
                    // A full page of PAGE_SIZE items may have a successor, so load-more stays on;
                    // any shorter page marks the end.
                    if (res.data.size() == Constants.PAGE_SIZE) {
                        refreshListView.setEnableLoadMore(true);
                    } else {
                        refreshListView.setNoMoreData();
                    }
                }
                // Runs even when data is null, so a first response with no data shows the empty
                // view.
                emptyView.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String message) {
                refreshListView.finishRefresh();
            }
        });
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_model_zone;
    }
}
