/*
 * Shows the fans of the model whose key arrives as the "modelPK" extra, in a RecyclerView inside a
 * pull-to-refresh layout with load-more. The page field is shared state: onRefresh resets it to 1
 * and onLoadMore increments it, each before calling getData. On success getData appends the reply
 * to data, replacing it on page 1. On failure it rolls the page back. The adapter holds the same
 * list object, so changes to data show after notifyDataSetChanged.
 */
package com.android.chmo.ui.activity.model;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.android.chmo.R;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.constant.Constants;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.ModelFansRes;
import com.android.chmo.http.service.ModelService;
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

/**
 * 模特的粉丝
 */
public class FansActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private FansAdapter adapter;
    private List<MemberInfo> data;
    /**
     * Page of the current or last request; it is changed before getData runs, not after the reply.
     */
    private int page=1;
    private String modelPK;

    @Override
    public void initView() {
        modelPK=getIntent().getStringExtra("modelPK");
        refreshLayout.setRefreshHeader(new WaterDropHeader(getContext()));
        refreshLayout.setPrimaryColorsId(R.color.pink);
        ClassicsFooter footer=new ClassicsFooter(getContext());
        footer.setTextSizeTitle(12);
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.setNoMoreData(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        data=new ArrayList<>();
        adapter=new FansAdapter(this,data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The first page loads directly, without a pull gesture.
        getData();
    }

    void getData(){
        ModelService.modelFans(modelPK, page, new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                // One callback serves both gestures, so both indicators are finished whichever one
                // started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ModelFansRes res=new Gson().fromJson(response,ModelFansRes.class);
                // Only a reply whose msg equals "success" changes the list; any other reply leaves
                // data and page as they are.
                if("success".equals(res.msg)){
                    if(page==1){
                        data.clear();
                    }
                    data.addAll(res.data);
                    adapter.notifyDataSetChanged();
                    // A short page marks the end; after a full page, more can still be loaded.
                    if(res.data.size()<Constants.PAGE_SIZE){
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A failed load-more asks for the same page next time.
                if(page>1){
                    page--;
                }
            }
        });
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_fans;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page=1;
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        getData();
    }
}
