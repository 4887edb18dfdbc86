/*
 * Shows the user's coin balance and a paged list of wallet records for one year and month, fetched
 * through UserService.myWallet. initView builds the refresh layout, the list and the year-month
 * picker, selects the current month and loads page 1. Pull-to-refresh resets the page to 1,
 * load-more increments it, and picking a month triggers an automatic refresh. The getData callback
 * shares page, data and the adapter with these handlers. Page 1 replaces the list, later pages
 * append to it, and the list length is compared with the server's total to stop further load-more.
 */
package com.android.chmo.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.chmo.R;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.MyWalletResponse;
import com.android.chmo.http.service.UserService;
import com.android.chmo.model.WalletRecord;
import com.android.chmo.ui.activity.me.RechargeActivity;
import com.android.chmo.ui.adpater.MyWalletAdapter;
import com.android.chmo.ui.dialog.PickMonthDialog;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyWalletActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener,
        PickMonthDialog.OnPickYearMonthListener, OnTimeSelectListener {

    @BindView(R.id.tv_coin)
    TextView tvCoin;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * 1-based page number sent with each request; only refresh, load-more and the failure rollback
     * change it.
     */
    private int page = 1;
    /**
     * Calendar month converted to 1-based (January is 1) before it is sent.
     */
    private int month;
    private int year;
    /**
     * Backing list shared with the adapter; it is changed in place and the adapter notified, never
     * replaced.
     */
    private List<WalletRecord> data;
    private MyWalletAdapter adapter;
    private TimePickerView timePicker;

    @Override
    public void initView() {
        refreshLayout.setRefreshHeader(new WaterDropHeader(getContext()));
        refreshLayout.setPrimaryColorsId(R.color.pink);
        ClassicsFooter footer = new ClassicsFooter(getContext());
        footer.setTextSizeTitle(12);
        refreshLayout.setRefreshFooter(footer);
        // Starts cleared so load-more is allowed until a response shows that every record is
        // present.
        refreshLayout.setNoMoreData(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        data = new ArrayList<>();
        adapter = new MyWalletAdapter(data, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so for March it returns 2 and month becomes 3.
        month = calendar.get(Calendar.MONTH) + 1;

        PickerOptions pickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_TIME);
        pickerOptions.context = this;
        pickerOptions.textContentConfirm = "确定";
        pickerOptions.textContentCancel = "取消";
        pickerOptions.textColorConfirm = getResources().getColor(R.color.pink);
        pickerOptions.textColorCancel = getResources().getColor(R.color.gray);
        // Shows only the year and month wheels; the other four time fields are hidden.
        pickerOptions.type = new boolean[]{true, true, false, false, false, false};
        Calendar startDate = Calendar.getInstance();
        // The picker range runs from January of five years before the current year up to now; if
        // the current year is Y, the earliest choice is January of Y-5.
        startDate.set(Calendar.YEAR, startDate.get(Calendar.YEAR) - 5);
        startDate.set(Calendar.MONTH, 0);
        pickerOptions.startDate = startDate;
        pickerOptions.endDate = Calendar.getInstance();
        pickerOptions.textSizeContent = 16;
        pickerOptions.timeSelectListener = this;
        timePicker = new TimePickerView(pickerOptions);
        // Preselects the current month, matching the month the list first loads.
        timePicker.setDate(Calendar.getInstance());

        getData();
    }

    void getData() {
        UserService.myWallet(year, month, page, new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                // Both finish calls run whichever gesture started the request, so neither the
                // header nor the footer spinner is left running.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                MyWalletResponse walletResponse = new Gson().fromJson(response, MyWalletResponse.class);
                if ("success".equals(walletResponse.getMsg())) {
                    tvCoin.setText(String.valueOf(walletResponse.getAllcoin()));
                    // Page 1 comes from a refresh or a new month, so the old records are dropped;
                    // later pages append.
                    if (page == 1) {
                        data.clear();
                    }
                    data.addAll(walletResponse.getData().getData());
                    adapter.notifyDataSetChanged();
                    // count is the server's total. For example, with count 25 and 10-record pages,
                    // load-more stops once the third page brings data.size() to 25, and a count of
                    // 0 stops it at once for an empty month.
                    if (walletResponse.getData().getCount() == data.size() || walletResponse.getData().getCount() == 0) {
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailure(String response) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A failed load-more asks for the same page next time.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    @OnClick({R.id.iv_calendar, R.id.btn_recharge})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_calendar:
                // The chosen date comes back through onTimeSelect.
                timePicker.show();
                break;
            case R.id.btn_recharge:
                openPage(RechargeActivity.class);
                break;
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected int getStatusBarStyle() {
        return STATUS_BAR_STYLE_LIGHT_CONTENT;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Restarting at page 1 makes getData clear the list before adding the response.
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Incremented before the request; onFailure undoes it so that a retry asks for the same
        // page.
        page++;
        getData();
    }

    @Override
    public void onPickYearMonth(int y, int m) {
        year = y;
        month = m;
        // autoRefresh plays the refresh animation and calls onRefresh, which resets the page and
        // reloads for the new month.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        year = calendar.get(Calendar.YEAR);
        // Converts the picked date to the same 1-based month used in initView before reloading.
        month = calendar.get(Calendar.MONTH) + 1;
        refreshLayout.autoRefresh();
    }
}
