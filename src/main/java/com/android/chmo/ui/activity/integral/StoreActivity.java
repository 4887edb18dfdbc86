/*
 * Shows the points store: a vertical list of merchandise under a header that holds the user's
 * point balance and a link to exchange history. initView builds the header and adapter once.
 * onResume fetches the merchandise list again each time the screen returns to the foreground, and
 * fetches the balance too when a user is logged in. The adapter gets the same list object that the
 * fetch callback clears and refills, so notifyDataSetChanged is enough to show new data.
 */
package com.android.chmo.ui.activity.integral;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.chmo.R;
import com.android.chmo.app.ChmoApplication;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.LoginRes;
import com.android.chmo.http.response.MerchandiseRes;
import com.android.chmo.http.service.IntegralService;
import com.android.chmo.http.service.UserService;
import com.android.chmo.model.MerchandiseInfo;
import com.android.chmo.ui.adpater.MerchandiseAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class StoreActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private MerchandiseAdapter adapter;
    private List<MerchandiseInfo> data;
    private View headerView;
    private TextView tvIntegral;

    @Override
    protected int getContentResId() {
        return R.layout.activity_store;
    }

    @Override
    public void initView() {
        // Shared with the adapter: it must exist before the adapter is built and is only mutated,
        // never replaced, or the adapter would keep showing the old list.
        data = new ArrayList<>();
        adapter = new MerchandiseAdapter(this, data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Inflated without a parent, so its layout params are set by hand below.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_store_list, null, false);
        // Fixed header height of 145 dp converted to pixels for the screen density, e.g. 145 px at
        // density 1.0 and 435 px at density 3.0.
        headerView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 145, getResources().getDisplayMetrics())));
        tvIntegral = (TextView) headerView.findViewById(R.id.tv_integral);
        // Exchange history needs a logged-in user; otherwise the login dialog is shown instead.
        headerView.findViewById(R.id.ll_history).setOnClickListener(view -> {
            if (!ChmoApplication.isLogin()) {
                ChmoApplication.showLoginDialog(this);
            } else {
                startActivity(new Intent(this, ExchangeHistoryActivity.class));
            }
        });

        // Added before setAdapter, so the first layout already places the header at position 0 and
        // merchandise from position 1.
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getStatusBarStyle() {
        return STATUS_BAR_STYLE_LIGHT_CONTENT;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; a response whose success flag is false leaves the current list as
        // it is, and failures are ignored.
        IntegralService.getAllMerchandises(new RequestCallback() {
            @Override
            public void onSuccess(String content) {
                MerchandiseRes res = new Gson().fromJson(content, MerchandiseRes.class);
                if (res.success) {
                    data.clear();
                    data.addAll(res.data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });

        // The balance is only requested for a logged-in user; otherwise the header keeps whatever
        // text it already had.
        if (ChmoApplication.isLogin()) {
            UserService.getUser(new RequestCallback() {
                @Override
                public void onSuccess(String content) {
                    LoginRes res = new Gson().fromJson(content, LoginRes.class);
                    // A response with no data leaves the shown balance unchanged.
                    if (res.data != null) tvIntegral.setText(res.data.integral);
                }

                @Override
                public void onFailure(String errorMsg) {
                }
            });
        }
    }

    @OnClick(R.id.btn_back)
    void back() {
        finish();
    }
}
