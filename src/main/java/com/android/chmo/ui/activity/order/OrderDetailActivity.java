/*
 * Loads one order by the "orderPk" intent extra and shows its details. initView starts the
 * request. On success the parsed order is stored in the order field and fillView copies its fields
 * into the bound text and image views. A missing data object or a failed request shows a failure
 * toast instead, and the loading indicator is hidden on both outcomes.
 */
package com.android.chmo.ui.activity.order;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.chmo.R;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.http.HttpApi;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.OrderRes;
import com.android.chmo.http.service.OrderService;
import com.android.chmo.model.OrderInfo;
import com.android.chmo.utils.XUtilsImage;
import com.google.gson.Gson;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.head)
    ImageView headView;
    @BindView(R.id.state)
    TextView stateView;
    @BindView(R.id.workName)
    TextView workNameView;
    @BindView(R.id.workAddress)
    TextView addressView;
    @BindView(R.id.modelName)
    TextView nameView;
    @BindView(R.id.price)
    TextView priceView;
    @BindView(R.id.time)
    TextView timeView;
    @BindView(R.id.totalPrice)
    TextView totalPriceView;
    @BindView(R.id.orderNum)
    TextView orderNumView;
    @BindView(R.id.createTime)
    TextView createTimeView;
    /**
     * Set only by a successful load, and fillView runs only after it is set.
     */
    private OrderInfo order;

    @Override
    protected int getContentResId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initView() {
        String pk = getIntent().getStringExtra("orderPk");
        getOrderInfo(pk);
    }

    private void fillView() {
        XUtilsImage.display(headView, HttpApi.getImgUrl(order.hphoto), R.mipmap.def_head);
        workNameView.setText("活动名称：" + order.sname);
        addressView.setText("地址：" + order.addr);
        nameView.setText(order.name);
        priceView.setText(order.skillname + "  单价：￥" + order.sprice + "元/h");
        totalPriceView.setText("￥" + order.coin + "元");
        // scount is parsed as a float and rounded to whole hours, e.g. "2.5" becomes 3h and "1.4"
        // becomes 1h.
        timeView.setText("时长：" + Math.round(Float.parseFloat(order.scount)) + "h");
        orderNumView.setText("订单号：" + order.ordernumber);
        createTimeView.setText("创建时间：" + order.odate);
        stateView.setText(getStateStr(order.orderstate));
    }

    /**
     * Maps an order state code to a display label; codes "0" through "6" each have a label, and
     * any other value shows as empty text.
     */
    private String getStateStr(String state) {
        if (state.equals("0")){
            return "待付款";
        }else if (state.equals("1")){
            return "已付款";
        }else if (state.equals("2")){
            return "取消订单";
        }else if (state.equals("3")){
            return "已接单";
        }else if (state.equals("4")){
            return "模特取消";
        }else if (state.equals("5")){
            return "已完成";
        }else if (state.equals("6")){
            return "订单超时";
        }else {
            return "";
        }
    }

    public void getOrderInfo(String id) {
        showLoading();
        OrderService.getOrder(id, new RequestCallback() {
            @Override
            public void onSuccess(String res) {
                hideLoading();
                // Parses the whole response body as OrderRes, and only its data field is read.
                OrderRes orderRes = new Gson().fromJson(res, OrderRes.class);
                if (orderRes.data != null) {
                    OrderDetailActivity.this.order = orderRes.data;
                    fillView();
                } else {
                    showToast("获取订单失败");
                }
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                showToast("获取订单失败");
            }
        });
    }
}
