/*
 * Lets the user pick a recharge amount, pay it through Alipay, report the outcome to the server
 * and see the new balance. pay checks that an amount is chosen, and alipay asks the server to
 * create an order. alipayRequest runs the Alipay payment on a worker thread and hands the result
 * back through a Handler, and payResultCallback posts the final status. The chosen amount and its
 * view are shared between the selection handler and the result handler, which clears them after a
 * success.
 */
package com.android.chmo.ui.activity.me;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.android.chmo.R;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.AlipayRes;
import com.android.chmo.http.response.PayRes;
import com.android.chmo.http.service.OrderService;
import com.android.chmo.model.AliPayResult;
import com.android.chmo.utils.LoginUtils;
import com.google.gson.Gson;

public class RechargeActivity extends BaseActivity {

    @BindView(R.id.balance)
    TextView balanceView;

    @BindView(R.id.alipay_check)
    RadioButton alipayRadio;

    private View checkView;
    /**
     * Zero means no amount is chosen, and pay refuses to go on while it is zero.
     */
    private float rechareValue = 0;

    @Override
    protected int getContentResId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoginUtils.refreshUser();
    }

    @OnClick({R.id.value_50, R.id.value_100, R.id.value_200, R.id.value_500, R.id.value_1000, R.id.value_2000, R.id.value_3000, R.id.value_5000, R.id.value_10000})
    public void valueSelect(View v) {
        if (checkView != null) {
            checkView.setSelected(false);
        }
        v.setSelected(true);
        checkView = v;
        // Each amount view carries its value as a string tag, so a tag of "100" gives 100.0.
        // Deselecting the previous view keeps only one selected at a time.
        rechareValue = Float.valueOf((String) v.getTag());
    }

    @OnClick(R.id.pay)
    public void pay() {
        if (rechareValue == 0) {
            showToast("请选择充值金额");
            return;
        }
        alipay();
    }

    private void alipay() {
        showLoading();
        OrderService.alipay(rechareValue, new RequestCallback() {
            @Override
            public void onSuccess(String res) {
                hideLoading();
                Gson gson = new Gson();
                AlipayRes r = gson.fromJson(res, AlipayRes.class);
                if (r.msg.equals("success")) {
                    alipayRequest(r);
                } else {
                    showToast("订单提交失败");
                }
            }

            @Override
            public void onFailure(String err) {
                hideLoading();
                showToast("订单提交失败");
            }
        });
    }

    private void alipayRequest(final AlipayRes r) {
        // The Handler is bound to the looper of the thread that calls alipayRequest, so the result
        // is processed there rather than on the payment thread.
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                AliPayResult result = new AliPayResult((String) msg.obj);
                String resultStatus = result.getResultStatus();
                int status = 0;
                // 判断resultStatus 为9000则代表支付成功
                if (resultStatus.equals("9000")) {
                    showToast("支付成功");
                    status = 1;
                    rechareValue = 0;
                    if(checkView != null){
                        checkView.setSelected(false);
                        checkView = null;
                    }
                } else {
                    // "8000"代表支付结果还在等待确认，此时不回传支付结果
                    if (resultStatus.equals("8000")) {
                        showToast("支付结果确认中");
                        return;
                    } else {
                        // 其他值就可以判断为支付失败
                        showToast("支付失败");
                    }
                }
                // Reports status 1 for success or 0 for failure; the pending case returns earlier
                // and never reaches this call.
                payResultCallback(r,status);
            }
        };

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until the payment flow ends, which is why it runs on its own
                // thread.
                PayTask alipay = new PayTask(RechargeActivity.this);
                String result = alipay.pay(r.data, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void payResultCallback(AlipayRes r,int paystatus) {
        OrderService.alipayResult(r.paypk, r.outtradeno, paystatus, new RequestCallback() {
            @Override
            public void onSuccess(String res) {
                Gson gson = new Gson();
                PayRes result = gson.fromJson(res, PayRes.class);
                if(result.msg.equals("success")){
                    // Only a success reply updates the balance and sets RESULT_OK; a failed report
                    // is ignored and the balance stays as shown.
                    balanceView.setText( result.coin_a+ "元");
                    setResult(RESULT_OK);
                }
            }

            @Override
            public void onFailure(String err) {

            }
        });
    }
}
