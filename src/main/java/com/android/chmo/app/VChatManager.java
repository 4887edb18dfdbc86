/*
 * Runs paid video calls. It checks the balance against the price per minute, asks the user to
 * confirm, starts the call, records the start with the server, schedules an automatic hang-up when
 * the balance runs out, and on end reports the billed minutes. Call state is held in the one
 * shared instance, so the steps must come in order: showPromptDialog sets vPrice, requestBegin
 * stores videoPk and starts the timer, requestEnd computes the duration, and check reports it and
 * then resets everything. Hanging up is done only by broadcasting a stop action.
 */
package com.android.chmo.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.android.chmo.base.BaseActivity;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.VChatRes;
import com.android.chmo.http.response.VideoPriceRes;
import com.android.chmo.http.service.ModelService;
import com.android.chmo.http.service.OrderService;
import com.android.chmo.ui.activity.me.RechargeActivity;
import com.android.chmo.ui.dialog.ConfirmDialog;
import com.android.chmo.utils.LoginUtils;
import com.google.gson.Gson;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nim.avchatkit.common.activity.ActivityManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 用户视频通话管理类,实现个人用户进行视频通话的起止功能
 */

public class VChatManager {

    /**
     * 视频单价，默认为10
     */
    private float vPrice = 10;
    /**
     * Video id returned by the begin request; check sends it back with the duration, and reset
     * clears it.
     */
    private String videoPk;
    /**
     * Billed whole minutes, set in requestEnd just before check reads it.
     */
    private int duration;
    /**
     * Start and end times in milliseconds, compared in requestEnd to get the call length.
     */
    private long beginTime;
    private long endTime;

    private Timer timer;

    /**
     * One shared instance holds the state of the current call.
     */
    private static VChatManager vcManager;

    private VChatManager() {

    }

    public static VChatManager getInstance() {
        if (vcManager == null) {
            vcManager = new VChatManager();
        }
        return vcManager;
    }


    /**
     * Stores the price first, because startTimer later reads vPrice to compute the cut-off. With a
     * balance below the price the recharge dialog appears instead. Confirming calls the callback
     * to place the call, and cancelling broadcasts the stop action.
     */
    public void showPromptDialog(Context context, float price, VChatCallback cb) {
        vPrice = price;
        if (!checkBalance(vPrice)) {
            showBalanceOutDialog(context);
            return;
        }
        // The minutes come from getLimitVideoTime; for example, a balance of 25 at a price of 10
        // shows 3 minutes.
        String str = "您的余额只够通话" + getLimitVideoTime(price) + "分钟，请尽快充值吧";
        new ConfirmDialog(context).setOutTouchDismiss(false).setMsg("视频通话将产生费用\n\n" + str).setDialogListener(new ConfirmDialog.DialogListener() {
            @Override
            public void onOk(Dialog dialog) {
                dialog.dismiss();
                cb.startVChat();
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
                handUpVChat();
            }
        }).show();
    }

    public void showBalanceOutDialog(final Context activity) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        // Both buttons broadcast the stop action; "去充值" also opens RechargeActivity from the given
        // context.
        dialog.setOutTouchDismiss(false).setMsg("您的余额不足，请先充值").setButton("去充值", "取消").setDialogListener(new ConfirmDialog.DialogListener() {
            @Override
            public void onOk(Dialog dia) {
                handUpVChat();
                dia.dismiss();
                Intent intent = new Intent(activity, RechargeActivity.class);
                activity.startActivity(intent);
            }

            @Override
            public void onCancel(Dialog dia) {
                dia.dismiss();
                handUpVChat();
            }
        }).show();
    }

    public static void call(final String account, final String name, final int type) {
        // The current activity is taken before the async request, so toasts and the prompt dialog
        // use the screen that started the call.
        final Activity activity = ActivityManager.getInstance().currentActivity();
        ModelService.getModelVideoPrice(account, new RequestCallback() {
            @Override
            public void onSuccess(String json) {
                VideoPriceRes res = new Gson().fromJson(json, VideoPriceRes.class);
                // Only msg "success" continues; is_a 0 means the model is offline and 2 means
                // busy, and any other value goes on to the price prompt.
                if (res.msg.equals("success")) {
                    if (res.is_a == 0){
                        Toast.makeText(activity,"模特当前离线",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (res.is_a == 2){
                        Toast.makeText(activity,"模特正在通话中，请稍后再试",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    VChatManager.getInstance().showPromptDialog(activity, res.vprice, new VChatCallback() {
                        @Override
                        public void startVChat() {
                            // Uses the server's price for the prompt, then places the call from
                            // the call kit's context once the user confirms.
                            AVChatActivity.outgoingCall(AVChatKit.getContext(), account, name, type, 1);
                        }
                    });
                } else {
                    Toast.makeText(activity, "请求失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String err) {
                Toast.makeText(activity, "请求失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Unlike call, this skips the server price and status check and uses the price passed in for a
     * video call.
     */
    public void startVChat(final BaseActivity activity, final String account, final String name, float price) {
        showPromptDialog(activity, price, new VChatCallback() {
            @Override
            public void startVChat() {
                AVChatKit.outgoingCall(activity, account, name, AVChatType.VIDEO.getValue(), 1);
            }
        });
    }

    public void requestBegin(String modelPk) {
        // The start time is taken before the request, so the billed time includes the request's
        // delay.
        beginTime = System.currentTimeMillis();
        OrderService.beginVChat(modelPk, new RequestCallback() {
            @Override
            public void onSuccess(String json) {
                Log.d("VChat", "requestBegin===================" + json);
                VChatRes res = new Gson().fromJson(json, VChatRes.class);
                // The auto hang-up timer starts only after a successful begin, when a videoPk
                // exists for check to report.
                if (res.msg.equals("success")) {

                    videoPk = res.videopk;
                    //开始计时,余额可通话时间将用完时断开视频
                    startTimer();
                }
            }

            @Override
            public void onFailure(String err) {

            }
        });
    }

    public void requestEnd() {
        // The timer is cancelled first, so its hang-up cannot fire while the call is being billed.
        endTimer();
        endTime = System.currentTimeMillis();
        // Both times are cut to whole seconds before subtracting; any call under 60 seconds bills
        // 1 minute, and longer calls round up, for example 61 seconds gives ceil(61 / 60) = 2.
        double diff = endTime / 1000 - beginTime / 1000;
        if (diff < 60) {
            duration = 1;
        } else {
            duration = (int) Math.ceil(diff / 60);
        }
        check();
    }

    private void check() {
        OrderService.checkVChat(videoPk, duration, new RequestCallback() {
            @Override
            public void onSuccess(String json) {
                Log.d("VChat", "check ================" + json);
                final VChatRes res = new Gson().fromJson(json, VChatRes.class);
                // Only a successful check resets the state; after a failure, videoPk and duration
                // stay as they were.
                if (res.msg.equals("success")) {
                    reset();
                    // 提示本次扣费及当前余额
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String str = "视频总花费：" + res.coin + "元 ，当前余额：" + res.coinfee + "元";
                            Toast.makeText(ActivityManager.getInstance().currentActivity(), str, Toast.LENGTH_SHORT).show();
                            LoginUtils.refreshUser();
                        }
                    }, 1000);
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    public void handUpVChat() {
        // Sent through the application context, so any receiver registered for this action can
        // react without a reference to the call screen.
        ChmoApplication.getApp().sendBroadcast(new Intent("android.chmo.action.STOP"));
    }

    //视频通话开始后调用，在余额可通话时间结束前一秒挂断
    public void startTimer() {
        // Any earlier timer is cancelled, so only one hang-up is ever pending.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // For example, 3 allowed minutes give 3 × 60 × 1000 − 1000 = 179000 ms.
        int delay = getLimitVideoTime(vPrice) * 60 * 1000 - 1000;//可通话时长减一秒后执行
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own background thread, not the UI thread.
                handUpVChat();
            }
        }, delay);
    }

    //正常结束定时器
    public void endTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void reset() {
        videoPk = null;
        beginTime = 0;
        endTime = 0;
        duration = 0;
        // The price goes back to its default of 10 until the next prompt sets it.
        vPrice = 10;
    }

    /**
     * 查看余额是否可以拨打视频通话
     *
     * @return true 可以拨打，false不可拨打
     */
    private static boolean checkBalance(float vPrice) {
        boolean flag;
        // The balance is the login user's coin_a string, parsed as a float.
        float balance = Float.parseFloat(ChmoApplication.getApp().getLoginUser().coin_a);//用户当前余额
        // A balance exactly equal to the price still allows a call.
        if (balance < vPrice) {
            flag = false;
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * 根据余额计算当前余额可以进行的最大通话时间，单位分钟
     *
     * @return 时间，单位分钟
     */
    private static int getLimitVideoTime(float vPrice) {
        int minute;
        String str = ChmoApplication.getApp().getLoginUser().coin_a;
        float money = Float.parseFloat(str);
        // Math.round rounds half up, so a balance of 25 at a price of 10 gives 2.5, which becomes
        // 3 minutes, and a balance of 14 gives 1.4, which becomes 1.
        minute = Math.round(money / vPrice);//转成分钟，四舍五入
        return minute;
    }

    /**
     * Lets each caller decide how the call is placed once the user confirms the price prompt.
     */
    public interface VChatCallback {
        void startVChat();
    }

}
