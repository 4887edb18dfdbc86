/*
 * Shows a paged list of activities under an image banner header. Loading starts on the first
 * visible pass, on pull-to-refresh, or when a "signChange" string arrives on the EventBus.
 * initView builds the header, banner and adapter. onRefresh and onLoadMore both go through
 * loadActivities, which also reloads the banner when asked for page 1. Each reply is parsed with
 * Gson and merged into mList, which the adapter and the item click listener share. pageNo moves
 * only after a reply with data, so a failed load-more asks for the same page again next time.
 */
package com.android.chmo.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.android.chmo.R;
import com.android.chmo.base.BaseFragment;
import com.android.chmo.constant.Constants;
import com.android.chmo.http.HttpApi;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.ActivitiesListRes;
import com.android.chmo.http.response.TopActivityRes;
import com.android.chmo.http.service.ActivitiesService;
import com.android.chmo.model.ActivitiesInfo;
import com.android.chmo.ui.activity.WebViewActivity;
import com.android.chmo.ui.activity.activities.ActivitiesDetailActivity;
import com.android.chmo.ui.adpater.ActivitiesAdapter;
import com.android.chmo.ui.view.EmptyView;
import com.android.chmo.ui.view.RefreshListView;
import com.android.chmo.utils.XUtilsImage;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 活动列表
 */
public class ActivitiesFragment extends BaseFragment implements RefreshListView.RefreshListener {
    @BindView(R.id.refreshList)
    RefreshListView refreshListView;
    @BindView(R.id.empty)
    EmptyView emptyView;
    /**
     * Taken from the inflated header in initView rather than bound by Butter Knife, so its data is
     * set by hand in loadActivities.
     */
    private BGABanner banner;//需要手动出入数据

    private ActivitiesAdapter activitiesAdapter;
    /**
     * Last page that loaded with data; onLoadMore asks for the page after it.
     */
    private int pageNo = 1;

    /**
     * Rows from all loaded pages; it is cleared only when page 1 succeeds, and the item click
     * listener indexes into it.
     */
    private List<ActivitiesInfo> mList= new ArrayList<>();
    /**
     * Banner items from the last successful top request; the banner delegate reads url and PK here
     * by the tapped position, matching the list passed to banner.setData.
     */
    private List<TopActivityRes.TopActivity> topActivities;//头部banner
    /**
     * Lets onVisible trigger the automatic refresh only on the first visible pass.
     */
    private boolean isInit = false;

    @Override
    public int getLayoutRes() {
        return R.layout.page_activities;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events arrive for the fragment's whole
        // lifetime, even while it is hidden.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so onRefresh can touch views; any string other than
     * "signChange" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if(event.equals("signChange")) {
            onRefresh();
        }
    }

    @Override
    public void initView() {
        refreshListView.setRefreshListener(this);
        // Inflated with the ListView as parent but not attached, so it gets list layout params
        // while addHeaderView does the attaching.
        View headerView=LayoutInflater.from(getActivity()).inflate(R.layout.header_activity,refreshListView.getListView(), false);
        banner=headerView.findViewById(R.id.banner);
        // Each banner page is an ImageView whose model's Pic path is turned into a full URL before
        // loading.
        banner.setAdapter((BGABanner.Adapter<ImageView, TopActivityRes.TopActivity>) (banner, itemView, model, position) -> {
            XUtilsImage.display(itemView, HttpApi.getImgUrl(model.Pic));
        });
        banner.setDelegate((BGABanner.Delegate<ImageView, TopActivityRes.TopActivity>) (banner, itemView, model, position) ->
                WebViewActivity.start(getActivity(),topActivities.get(position).url,topActivities.get(position).PK,""));
        // The header takes list position 0, which shifts every activity row down by one.
        refreshListView.getListView().addHeaderView(headerView);
        activitiesAdapter = new ActivitiesAdapter(getBaseActivity());
        refreshListView.setAdapter(activitiesAdapter);
        refreshListView.getListView().setOnItemClickListener((parent, view, position, id) -> {
            Intent intent=new Intent(getBaseActivity(), ActivitiesDetailActivity.class);
            // Subtracting one undoes the header offset: tapping the first activity gives position
            // 1 and reads mList.get(0).
            intent.putExtra("data",mList.get(position-1));
            getBaseActivity().openPage(intent);
        });
    }

    @Override
    public void onVisible() {
        if(!isInit){
            if(refreshListView != null){
                // If the views are not bound yet, no load starts, but isInit is still set, so a
                // later visible pass does not retry.
                refreshListView.autoRefresh();
            }
            isInit=true;
        }
    }

    @Override
    public void onRefresh() {
        // Always restarts at page 1, which reloads the banner and, on success, replaces mList.
        loadActivities(1);
    }

    @Override
    public void onLoadMore() {
        // Example: after pages 1 and 2 succeeded, pageNo is 2 and page 3 is requested.
        loadActivities(pageNo+1);
    }

    private void loadActivities(final int page) {
        //加载头部信息
        if(page==1){
            ActivitiesService.getTopActivities(new RequestCallback() {
                @Override
                public void onSuccess(String data) {
                    TopActivityRes res=new Gson().fromJson(data,TopActivityRes.class);
                    // The banner data is replaced only when msg equals "success"; otherwise the
                    // previous banner stays.
                    if("success".equals(res.msg)){
                        topActivities=res.data;
                        banner.setData(res.data,null);
                    }
                }

                @Override
                public void onFailure(String errorMessage) {

                }
            });
        }
        //加载活动列表信息
        ActivitiesService.getActivityList(page, new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                // Called first on both success and failure, so the refresh indicator stops
                // whatever the reply holds.
                refreshListView.finishRefresh();
                ActivitiesListRes res=new Gson().fromJson(data,ActivitiesListRes.class);
                // A reply without data leaves mList, pageNo and the load-more state unchanged.
                if(res.data != null){
                    if (page == 1) {
                        mList.clear();
                    }
                    mList.addAll(res.data);
                    pageNo = page;
                    activitiesAdapter.setList(mList);
                    // A full page of exactly Constants.PAGE_SIZE rows keeps load-more on; a
                    // shorter or empty page marks the end of the list.
                    if(res.data.size()==Constants.PAGE_SIZE){
                        refreshListView.setEnableLoadMore(true);
                    }else{
                        refreshListView.setNoMoreData();
                    }
                }
                // Based on all accumulated rows, so an empty later page does not bring back the
                // empty view.
                emptyView.setVisibility(mList.size() == 0?View.VISIBLE:View.GONE);
            }

            @Override
            public void onFailure(String errorMessage) {
                // Failure only ends the refresh; mList and pageNo stay as they were.
                refreshListView.finishRefresh();
            }
        });
    }
}
