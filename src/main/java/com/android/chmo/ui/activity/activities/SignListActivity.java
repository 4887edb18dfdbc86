/*
 * Lists everyone signed up for the activity whose pk comes in the intent, one page of
 * Constants.PAGE_SIZE entries at a time, with pull-to-refresh and load-more. onRefresh resets page
 * to 1 and onLoadMore increments it, and both call getData, which merges the reply into the list
 * shared with FansAdapter. A reply for page 1 replaces the list and later pages append to it. A
 * page shorter than PAGE_SIZE marks that no more data exists.
 */
package com.android.chmo.ui.activity.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.android.chmo.R;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.constant.Constants;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.ModelFansRes;
import com.android.chmo.http.service.ActivitiesService;
import com.android.chmo.model.MemberInfo;
import com.android.chmo.ui.adpater.FansAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SignListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private FansAdapter adapter;
    /**
     * The same list object is handed to the adapter, so getData changes it in place and then
     * notifies the adapter.
     */
    private List<MemberInfo> data;
    /**
     * The page of the request in flight or the one last loaded. The two listeners change it before
     * each getData call.
     */
    private int page = 1;
    private String pk;

    @Override
    protected int getContentResId() {
        return R.layout.activity_sign_list;
    }

    @Override
    public void initView() {
        pk = getIntent().getStringExtra("pk");
        refreshLayout.setRefreshHeader(new WaterDropHeader(getContext()));
        refreshLayout.setPrimaryColorsId(R.color.pink);
        ClassicsFooter  footer = new ClassicsFooter(getContext());
        footer.setTextSizeTitle(12);
        refreshLayout.setRefreshFooter(footer);
        // Load-more starts enabled and is switched off only when a short page arrives.
        refreshLayout.setNoMoreData(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        data = new ArrayList<>();
        adapter = new FansAdapter(this, data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        getData();

    }

    void getData() {
        ActivitiesService.signList(pk, page, Constants.PAGE_SIZE, new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                // Both spinners are stopped whichever gesture started the request, since one
                // callback serves refresh and load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ModelFansRes res = new Gson().fromJson(data, ModelFansRes.class);
                if ("success".equals(res.msg)) {
                    // Clearing only on page 1 makes a refresh replace the list, while load-more
                    // appends to it.
                    if (page == 1) {
                        SignListActivity.this.data.clear();
                    }
                    SignListActivity.this.data.addAll(res.data);
                    adapter.notifyDataSetChanged();
                    // For example, if PAGE_SIZE were 20, a reply of 12 entries marks the last
                    // page, while a full 20 leaves load-more on.
                    if (res.data.size() < Constants.PAGE_SIZE)
                    {
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A failed load-more asks for the same page next time.
                if (page > 1) {
                    // Page 1 is left as it is, so a failed refresh keeps page at 1.
                    page--;
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request so that getData asks for the next one.
        page++;
        getData();
    }
}
