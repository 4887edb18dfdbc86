/*
 * Bottom sheet for sending one of six priced gifts to the target identified by modelpk and
 * activitypk. On creation it fetches the current user, saves the refreshed login data and shows
 * the coin balance. The user then selects a gift view and presses send. Sending compares the
 * balance with the gift's price: when short it offers the recharge screen through ConfirmDialog,
 * otherwise it calls PayService.sendGift behind a LoadingDialog. The gift index comes from the
 * selected view's tag, which must match positions in giftNames and giftCoins.
 */
package com.android.chmo.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.chmo.R;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.LoginRes;
import com.android.chmo.http.response.Res;
import com.android.chmo.http.service.PayService;
import com.android.chmo.http.service.UserService;
import com.android.chmo.model.LoginUser;
import com.android.chmo.ui.activity.me.RechargeActivity;
import com.android.chmo.utils.LoginUtils;
import com.google.gson.Gson;

public class SendGiftDialog extends Dialog {
    /**
     * Parallel arrays: giftNames[i] names a gift and giftCoins[i] is its price, so index 2 costs
     * 98.
     */
    private static String[] giftNames = {"玫瑰", "蓝色妖姬", "比基尼", "婚纱", "钻戒", "豪华游艇"};
    private static double[] giftCoins = {8, 48, 98, 298, 698, 1798};

    @BindView(R.id.tv_balance)
    TextView tvBalance;
    /**
     * Stays 0 until getData succeeds. Because every price is positive, sending before then, or
     * after a failed fetch, always takes the insufficient-balance path.
     */
    private double balance = 0;
    private View selectedView;//当前选择的礼物
    private String modelpk;
    private String activitypk;

    private SendGiftDialog(@NonNull Context context, String modelpk, String activitypk) {
        super(context, R.style.DialogStyle);
        this.modelpk = modelpk;
        this.activitypk = activitypk;
    }

    /**
     * The constructor is private, so this is the only way to build the dialog; it creates and
     * shows it in one step.
     */
    public static void present(Context context, String modelpk, String activitypk) {
        new SendGiftDialog(context, modelpk, activitypk).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_send_gift);
        // Binding runs right after the content view is set, so tvBalance exists before getData's
        // callback writes to it.
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.DialogAnimation);
        // The window spans the full screen width, and its height fits the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getData();
    }

    private void getData() {
        UserService.getUser(new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                LoginRes loginRes = new Gson().fromJson(result, LoginRes.class);
                // A response without data leaves both balance and the label unchanged.
                if (loginRes.data != null) {
                    LoginUser loginUser = new LoginUser();
                    loginUser.setUser(loginRes.data);
                    LoginUtils.saveLoginUser(loginUser);
                    // coin_a must be numeric text, because it is parsed into the balance that
                    // sendGift checks prices against.
                    balance = Double.parseDouble(loginUser.getCoin_a());
                    tvBalance.setText("余额：" + loginUser.getCoin_a() + "M币");
                }
            }

            // A failed fetch leaves balance at 0 and the label untouched.
            @Override
            public void onFailure(String data) {

            }
        });
    }

    @OnClick({R.id.gift0, R.id.gift1, R.id.gift2, R.id.gift3, R.id.gift4, R.id.gift5})
    void onClickGift(View view) {
        // Only one gift stays selected: the previous view is cleared before the new one is marked.
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        view.setSelected(true);
        selectedView = view;
    }

    @OnClick(R.id.btn_recharge)
    void recharge() {
        goRecharge();
    }

    @OnClick(R.id.btn_send_gift)
    void sendGift(View view) {
        // Pressing send does nothing until a gift has been chosen.
        if (selectedView == null) {
            return;
        }
        // The gift dialog closes before either outcome, so the confirm or loading dialog appears
        // on its own.
        dismiss();
        // The tag is read as text and parsed, so a tag of "3" selects price 298 and the fourth
        // name.
        int position = Integer.valueOf(String.valueOf(selectedView.getTag()));
        // Compared against the balance from the last successful fetch, not a fresh one.
        if (balance < giftCoins[position]) {
            new ConfirmDialog(getContext())
                    .setMsg("余额不足，请充值")
                    .setButton("立即充值", "取消")
                    .setOutTouchDismiss(true)
                    .setDialogListener(new ConfirmDialog.DialogListener() {
                        @Override
                        public void onOk(Dialog dialog) {
                            dialog.dismiss();
                            goRecharge();
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            LoadingDialog loadingDialog = new LoadingDialog(getContext());
            loadingDialog.show();
            // The price is sent as the string form of the double, so index 1 sends "48.0".
            PayService.sendGift(modelpk, activitypk, giftCoins[position] + "", giftNames[position], new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    loadingDialog.dismiss();
                    Res res = new Gson().fromJson(result, Res.class);
                    // Only a msg equal to "success" counts as success. Any other msg is shown to
                    // the user unchanged.
                    if ("success".equals(res.msg)) {
                        Toast.makeText(getContext(), "赠送成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), res.msg, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(String data) {
                    loadingDialog.dismiss();
                    Toast.makeText(getContext(), "赠送失败，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Shared by the recharge button and the OK action of the insufficient-balance prompt.
     */
    private void goRecharge() {
        Intent intent = new Intent(getContext(), RechargeActivity.class);
        getContext().startActivity(intent);
    }
}
