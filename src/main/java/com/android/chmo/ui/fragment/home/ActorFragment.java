/*
 * Shows a paged list of models under a looping BannerView header. Loading starts on the first
 * visible pass, on pull-to-refresh, or whenever a "modelChange" string arrives on the EventBus. A
 * refresh fetches page 1 and reloads the banner. Load-more waits 500 ms and then fetches pageNo +
 * 1. Replies are merged into mList and handed to the adapter, and pageNo moves only on a reply
 * with data. The banner loop is started and stopped as the page becomes visible, hidden, paused or
 * resumed.
 */
package com.android.chmo.ui.fragment.home;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.android.chmo.R;
import com.android.chmo.base.BaseFragment;
import com.android.chmo.constant.Constants;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.ModelListRes;
import com.android.chmo.http.service.ModelService;
import com.android.chmo.model.ModelInfo;
import com.android.chmo.ui.adpater.ModelAdapter;
import com.android.chmo.ui.view.BannerView;
import com.android.chmo.ui.view.EmptyView;
import com.android.chmo.ui.view.RefreshListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 模特页面
 */
public class ActorFragment extends BaseFragment implements RefreshListView.RefreshListener {
    @BindView(R.id.refreshList)
    RefreshListView refreshListView;
    @BindView(R.id.empty)
    EmptyView emptyView;
    /**
     * Built in code and added as a list header, so it is not bound from the layout.
     */
    private BannerView bannerView;//需要手动出入数据

    private ModelAdapter modelAdapter;
    private List<ModelInfo> mList = new ArrayList<>();
    private int pageNo = 1;
    /**
     * Lets onVisible trigger the automatic refresh only on the first visible pass.
     */
    private boolean isInit = false;

    @Override
    public int getLayoutRes() {
        return R.layout.page_actor;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        // Only this exact string triggers a reload; other strings posted on the bus are ignored.
        if(event.equals("modelChange")) {
            onRefresh();
        }
    }

    @Override
    public void initView() {
        refreshListView.setRefreshListener(this);
        refreshListView.getListView().addHeaderView(initHeaderView());
        modelAdapter = new ModelAdapter(getBaseActivity());
        refreshListView.setAdapter(modelAdapter);
    }

    private View initHeaderView() {
        // Created once and reused, so a later initView call adds the same instance instead of a
        // new banner.
        if (bannerView == null) {
            bannerView = new BannerView(getActivity());
            bannerView.setFragmentManager(getChildFragmentManager());
            bannerView.startLoop();
        }
        return bannerView;
    }

    @Override
    public void onVisible() {
        if(!isInit){
            if(refreshListView != null){
                refreshListView.autoRefresh();
            }
            isInit=true;
        }
        // Runs on every visible pass, not only the first, to resume the loop after onInvisible
        // stopped it.
        if(bannerView != null){
            bannerView.startLoop();
        }
    }

    @Override
    public void onInvisible() {
        if(bannerView != null) {
            bannerView.stopLoop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerView != null) {
            bannerView.stopLoop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible keeps the loop stopped when the fragment resumes while it is not the shown
        // page.
        if (bannerView != null && isVisible) {
            bannerView.startLoop();
        }
    }

    @Override
    public void onRefresh() {
        loadModelList(1);
        // bannerView must already exist, which initView guarantees before any refresh can fire.
        bannerView.loadBanner();
    }

    @Override
    public void onLoadMore() {
        // pageNo is read when the delayed task runs, not when it is posted, so a refresh finishing
        // in the meantime changes which page is asked for.
        refreshListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadModelList(pageNo + 1);
            }
        },500);
    }

    private void loadModelList(final int page) {
        ModelService.getModelList(null, page, new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                refreshListView.finishRefresh();
                ModelListRes res = new Gson().fromJson(data, ModelListRes.class);
                // A reply without data leaves the list, pageNo and the load-more state untouched.
                if (res.data != null) {
                    if (page == 1) {
                        mList.clear();
                    }
                    mList.addAll(res.data);
                    pageNo = page;
                    modelAdapter.setList(mList);
                    // A full page of exactly Constants.PAGE_SIZE rows keeps load-more on; a
                    // shorter page ends it.
                    if (res.data.size() == Constants.PAGE_SIZE) {
                        refreshListView.setEnableLoadMore(true);
                    } else {
                        refreshListView.setNoMoreData();
                    }
                }
                // Uses the accumulated list, so the empty view shows only when no page has
                // produced rows.
                emptyView.setVisibility(mList.size() == 0?View.VISIBLE:View.GONE);
            }

            @Override
            public void onFailure(String errorMessage) {
                // Failure only stops the refresh indicator, so the next load-more retries the same
                // page.
                refreshListView.finishRefresh();
            }
        });
    }
}
