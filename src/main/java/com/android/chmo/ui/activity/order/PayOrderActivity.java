/*
 * Shows an order waiting for payment and pays it from the user's balance. initView sizes the image
 * to a third of the window width and loads the order named by the "orderPk" extra; fillView then
 * shows it along with the logged-in user's balance. pay sends the stored order's pk. On success it
 * notifies the order's model member, returns RESULT_OK and finishes. A recharge opened from the
 * balance row reloads the order when it comes back with RESULT_OK, which also redraws the balance
 * text.
 */
package com.android.chmo.ui.activity.order;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.chmo.R;
import com.android.chmo.app.ChmoApplication;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.http.HttpApi;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.OrderRes;
import com.android.chmo.http.response.PayOrderRes;
import com.android.chmo.http.service.OrderService;
import com.android.chmo.model.OrderInfo;
import com.android.chmo.ui.activity.me.RechargeActivity;
import com.android.chmo.utils.PixelUtils;
import com.android.chmo.utils.XUtilsImage;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig;

public class PayOrderActivity extends BaseActivity {
    @BindView(R.id.workName)
    TextView workNameView;
    @BindView(R.id.workAddress)
    TextView workAddrView;
    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.orderNum)
    TextView orderNumView;
    @BindView(R.id.modelName)
    TextView modelNameView;
    @BindView(R.id.workTime)
    TextView workTimeView;
    @BindView(R.id.totalPrice)
    TextView totalPriceView;
    @BindView(R.id.balance)
    TextView balanceView;
    private OrderInfo order;
    /**
     * Kept so the same order can be fetched again after a recharge.
     */
    private String orderPk;

    @Override
    protected int getContentResId() {
        return R.layout.activity_pay_order;
    }

    @Override
    public void initView() {
        // E.g. a 1080-pixel-wide window gives a 360 by 360 image; the cast requires the image's
        // parent to be a LinearLayout.
        int imgSize = PixelUtils.getWindowWidth() / 3;
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        p.width = imgSize;
        p.height = imgSize;
        imageView.setLayoutParams(p);
        orderPk = getIntent().getStringExtra("orderPk");
        getOrderInfo(orderPk);
    }

    private void fillView() {
        XUtilsImage.display(imageView, HttpApi.getImgUrl(order.hphoto), R.mipmap.def_head);
        workNameView.setText(order.sname);
        workAddrView.setText(order.addr);
        orderNumView.setText("订单号：" + order.ordernumber);
        modelNameView.setText(order.name);
        totalPriceView.setText("￥" + order.coin);
        // Rounds the float hour count, so "2.5" shows as 3h.
        workTimeView.setText("时长" + Math.round(Float.parseFloat(order.scount)) + "h");
        // The balance comes from the cached login user, not from the order response.
        balanceView.setText("余额支付（剩余￥" +
                ChmoApplication.getApp().getLoginUser().coin_a + "）");
    }

    @OnClick(R.id.balanceClick)
    public void balanceClick() {
        Intent intent = new Intent(this, RechargeActivity.class);
        // Request code 1 is the one onActivityResult checks for.
        openPageForResult(intent, 1);
    }

    @OnClick(R.id.pay)
    public void pay() {
        // Without a loaded order there is nothing to pay.
        if (order == null) {
            showToast("获取订单失败");
            return;
        }
        showLoading();
        OrderService.payOrder(order.pk, new RequestCallback() {
            @Override
            public void onSuccess(String res) {
                hideLoading();
                PayOrderRes payOrderRes = new Gson().fromJson(res, PayOrderRes.class);
                // A msg of "fail" means the server refused, and desc is shown as the reason; any
                // other msg is treated as paid, while onFailure covers failed requests.
                if (payOrderRes.msg.equals("fail")) {
                    showToast(payOrderRes.desc);
                } else {
                    // Sent before finish while order is still set, since the notification reads
                    // the order's model member.
                    sendPaySucNotify();
                    showToast("支付成功");
                    // Tells the opening screen that payment went through.
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                showToast("支付失败");
            }
        });
    }

    public void getOrderInfo(String id) {
        showLoading();
        OrderService.getOrder(id, new RequestCallback() {
            @Override
            public void onSuccess(String res) {
                hideLoading();
                OrderRes orderRes = new Gson().fromJson(res, OrderRes.class);
                if (orderRes.data != null) {
                    PayOrderActivity.this.order = orderRes.data;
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a recharge that ended with RESULT_OK triggers a reload; a cancelled recharge leaves
        // the screen as it was.
        if (resultCode == RESULT_OK && requestCode == 1) {
            getOrderInfo(orderPk);
        }
    }

    /**
     * 发送支付成功通知
     */
    private void sendPaySucNotify() {
        CustomNotification customNotification = new CustomNotification();
        // The notice goes to this order's model member as a one-to-one session.
        customNotification.setSessionId(order.model_memberpk);
        customNotification.setSessionType(SessionTypeEnum.P2P);
        // With false, the notice is also meant for a recipient who is offline; push and the unread
        // count are enabled in the config below.
        customNotification.setSendToOnlineUserOnly(false);
        customNotification.setContent("恭喜，您有新的订单");
        customNotification.setApnsText("恭喜，您有新的订单");
        CustomNotificationConfig customNotificationConfig = new CustomNotificationConfig();
        customNotificationConfig.enablePush = true;
        customNotificationConfig.enableUnreadCount = true;
        customNotification.setConfig(customNotificationConfig);
        NIMClient.getService(MsgService.class).sendCustomNotification(customNotification);
    }
}
