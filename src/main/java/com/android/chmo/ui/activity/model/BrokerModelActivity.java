/*
 * Lists the models of one broker, passed as the "broker" extra, in a paged pull-to-refresh list.
 * The list is topped by a header showing the broker's logo, introduction and model count. Tapping
 * the header opens BrokerInfoActivity with the same broker. onRefresh and onLoadMore both go
 * through loadModel, which on a successful reply replaces or extends mList, records the page
 * number and decides whether more pages may load. The empty view follows the list after each
 * successful reply.
 */
package com.android.chmo.ui.activity.model;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.chmo.R;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.constant.Constants;
import com.android.chmo.http.HttpApi;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.ModelListRes;
import com.android.chmo.http.service.ModelService;
import com.android.chmo.model.BrokerInfo;
import com.android.chmo.model.ModelInfo;
import com.android.chmo.ui.adpater.ModelAdapter;
import com.android.chmo.ui.view.EmptyView;
import com.android.chmo.ui.view.RefreshListView;
import com.android.chmo.ui.view.TopBar;
import com.android.chmo.utils.XUtilsImage;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class BrokerModelActivity extends BaseActivity implements RefreshListView.RefreshListener {

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.empty)
    EmptyView emptyView;
    @BindView(R.id.refreshList)
    RefreshListView refreshListView;
    private BrokerInfo broker;
    private ImageView headView;
    private TextView descView;
    private TextView modelCountView;
    private ModelAdapter modelAdapter;
    /**
     * Last page loaded with data; load-more asks for the one after it.
     */
    private int pageNo=1;
    private List<ModelInfo> mList = new ArrayList<>();

    @Override
    public void initView() {
        broker= (BrokerInfo) getIntent().getSerializableExtra("broker");
        topBar.setTitle(broker.name);
        refreshListView.setRefreshListener(this);
        refreshListView.getListView().addHeaderView(initHeaderView());
        modelAdapter = new ModelAdapter(this);
        modelAdapter.setType(2);
        refreshListView.setAdapter(modelAdapter);
        refreshListView.autoRefresh();
    }

    private View initHeaderView(){
        View view= LayoutInflater.from(this).inflate(R.layout.broker_info_layout,null);
        headView=(ImageView) view.findViewById(R.id.head);
        descView=(TextView) view.findViewById(R.id.desc);
        modelCountView=(TextView) view.findViewById(R.id.model_count);
        descView.setText(broker.intro);
        modelCountView.setText("模特"+broker.modelcount+"人");
        XUtilsImage.display(headView,HttpApi.getImgUrl(broker.logo),R.mipmap.def_img3);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(),BrokerInfoActivity.class);
                intent.putExtra("broker",broker);
                openPage(intent);
            }
        });
        return view;
    }

    @Override
    public void onRefresh() {
        loadModel(1);
    }

    @Override
    public void onLoadMore() {
        refreshListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadModel(pageNo+1);
            }
        },500);
    }

    /**
     * The parameter shadows the pageNo field, which changes only on a successful reply carrying
     * data, so a failed or null reply makes the next load-more ask for the same page again.
     */
    private void loadModel(final int pageNo) {
        ModelService.getBrokerModels(broker.brokepk, pageNo, new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                refreshListView.finishRefresh();
                ModelListRes res = new Gson().fromJson(response, ModelListRes.class);
                if(res.data != null){
                    if(pageNo == 1){
                        // Page 1 replaces the list, so a refresh does not duplicate models already
                        // shown.
                        mList.clear();
                    }
                    mList.addAll(res.data);
                    BrokerModelActivity.this.pageNo = pageNo;
                    modelAdapter.setList(mList);
                    // A full page means more may follow: for example, with a page size of 20, a
                    // page of 20 keeps load-more on while a page of 7 marks the end.
                    if(res.data.size() == Constants.PAGE_SIZE){
                        refreshListView.setEnableLoadMore(true);
                    } else {
                        refreshListView.setNoMoreData();
                    }
                }
                // Runs even when data is null, so the empty view shows whenever no models are
                // held.
                emptyView.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
            }
            @Override
            public void onFailure(String message) {
                // Only the refresh indicator is stopped; list, page number and empty view stay as
                // they were.
                refreshListView.finishRefresh();
            }
        });
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_broker_model;
    }
}
