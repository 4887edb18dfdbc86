/*
 * Lists models matching either a search text or a label passed in the launching Intent, page by
 * page in a pull-to-refresh list. A refresh requests page 1 and replaces the list, while load-more
 * requests the page after the last one loaded. Each successful response with data appends to the
 * list, records pageNo and decides whether more pages may exist. The empty view is shown whenever
 * a success leaves the list with no items.
 */
package com.android.chmo.ui.activity.model;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.android.chmo.R;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.constant.Constants;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.ModelListRes;
import com.android.chmo.http.service.ModelService;
import com.android.chmo.model.LabelInfo;
import com.android.chmo.model.ModelInfo;
import com.android.chmo.ui.adpater.ModelAdapter;
import com.android.chmo.ui.view.EmptyView;
import com.android.chmo.ui.view.RefreshListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity implements RefreshListView.RefreshListener {

    @BindView(R.id.refreshList)
    RefreshListView refreshListView;
    @BindView(R.id.empty)
    EmptyView emptyView;

    private ModelAdapter modelAdapter;

    private List<ModelInfo> mList = new ArrayList<>();
    /**
     * Number of the last page loaded with data; it changes only on such a success, so a failed
     * load-more asks for the same next page again.
     */
    private int pageNo = 1;

    private String searchText;
    private LabelInfo label;

    @Override
    public void initView() {
        // Text takes precedence: when both extras are present, the label is never read.
        if(getIntent().hasExtra("search")) {
            searchText = getIntent().getStringExtra("search");
        } else if(getIntent().hasExtra("label")) {
            label = (LabelInfo) getIntent().getSerializableExtra("label");
        }

        refreshListView.setRefreshListener(this);
        modelAdapter = new ModelAdapter(this);
        refreshListView.setAdapter(modelAdapter);

        refreshListView.autoRefresh();
    }

    @Override
    public void onRefresh() {
        search(1);
    }

    @Override
    public void onLoadMore() {
        // The next page is requested half a second after load-more fires.
        refreshListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                search(pageNo+1);
            }
        }, 500);
    }

    private void search(final int page) {
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String jsonMsg) {
                refreshListView.finishRefresh();
                ModelListRes result = new Gson().fromJson(jsonMsg, ModelListRes.class);
                if(result.data != null) {
                    if(page == 1) {
                        mList.clear();
                    }
                    mList.addAll(result.data);
                    pageNo = page;
                    modelAdapter.setList(mList);

                    // A full page suggests more may follow: if PAGE_SIZE were 10, a page of 10
                    // keeps load-more enabled, while a page of 7 marks the end.
                    if(result.data.size() == Constants.PAGE_SIZE) {
                        refreshListView.setEnableLoadMore(true);
                    } else {
                        refreshListView.setNoMoreData();
                    }
                }
                emptyView.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String errJson) {
                refreshListView.finishRefresh();
            }
        };

        // With neither a non-empty text nor a label, no request is sent for this page.
        if(!TextUtils.isEmpty(searchText)) {
            ModelService.getModelList(searchText, page, callback);
        } else if(label != null) {
            ModelService.getModelByLabel(label.pk, page, callback);
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_search_result;
    }
}
