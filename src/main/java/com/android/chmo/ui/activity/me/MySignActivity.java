/*
 * Lists the activities the user has signed up for, page by page in a pull-to-refresh list, and
 * opens a detail screen on tap. Refresh loads page 1 and load-more loads the page after pageNo.
 * Both go through loadData, which replaces or extends mList, updates pageNo and tells the list
 * whether more pages may exist. After each successful reply, the empty view shows whether mList
 * has any rows.
 */
package com.android.chmo.ui.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.android.chmo.R;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.constant.Constants;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.ActivitiesListRes;
import com.android.chmo.http.service.ActivitiesService;
import com.android.chmo.model.ActivitiesInfo;
import com.android.chmo.ui.activity.activities.ActivitiesDetailActivity;
import com.android.chmo.ui.adpater.SignAdapter;
import com.android.chmo.ui.view.EmptyView;
import com.android.chmo.ui.view.RefreshListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MySignActivity extends BaseActivity implements RefreshListView.RefreshListener {

    @BindView(R.id.empty)
    EmptyView emptyView;
    @BindView(R.id.refreshList)
    RefreshListView refreshListView;

    private List<ActivitiesInfo> mList = new ArrayList<>();
    private SignAdapter signAdapter;
    /**
     * Number of the last page loaded successfully. It only advances when a reply with data
     * arrives, so a failed load-more asks for the same page again.
     */
    private int pageNo = 1;


    @Override
    protected int getContentResId() {
        return R.layout.activity_my_sign;
    }

    @Override
    public void initView() {
        refreshListView.setRefreshListener(this);
        signAdapter = new SignAdapter(this);
        refreshListView.getListView().setAdapter(signAdapter);
        refreshListView.autoRefresh();
        refreshListView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), ActivitiesDetailActivity.class);
                // The tapped row is looked up in mList by position, so the list view's rows must
                // line up one-to-one with mList.
                intent.putExtra("data", mList.get(position));
                openPage(intent);
            }
        });
    }

    @Override
    public void onRefresh() {
        loadData(1);
    }

    @Override
    public void onLoadMore() {
        refreshListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(pageNo + 1);
            }
        }, 500);
    }

    private void loadData(final int page) {
        ActivitiesService.getMyActivities(page, new RequestCallback() {
            @Override
            public void onSuccess(String res) {
                refreshListView.finishRefresh();
                Gson gson = new Gson();
                ActivitiesListRes result = gson.fromJson(res, ActivitiesListRes.class);
                if (result.data != null){
                    // Page 1 replaces the list and other pages append: after pages 1 and 2, a
                    // refresh clears both and pageNo goes back to 1.
                    if (page == 1){
                        mList.clear();
                    }
                    mList.addAll(result.data);
                    pageNo = page;
                    signAdapter.setList(mList);
                    // A full page means more may follow. With a page size of 10, a page of 10 rows
                    // keeps load-more on, while a page of 7 marks the end.
                    if (result.data.size() == Constants.PAGE_SIZE){
                        refreshListView.setEnableLoadMore(true);
                    }else {
                        refreshListView.setNoMoreData();
                    }
                }
                emptyView.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String err) {
                // On failure the list keeps its rows and the empty view stays as it was.
                refreshListView.finishRefresh();
            }
        });
    }
}
