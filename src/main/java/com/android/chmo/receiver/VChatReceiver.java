/*
 * Turns three custom broadcast actions into calls on the VChatManager singleton. For an incoming
 * call it first fetches the caller's video price through ModelService, then shows a prompt dialog
 * on the activity that ActivityManager reports as current. A begin request fetches the same price
 * record, but only to pass its modelpk to requestBegin. An end request calls requestEnd directly.
 */
package com.android.chmo.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.chmo.app.VChatManager;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.VideoPriceRes;
import com.android.chmo.http.service.ModelService;
import com.google.gson.Gson;
import com.netease.nim.avchatkit.common.activity.ActivityManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

/**
 * 视频通话广播接收器
 */

public class VChatReceiver extends BroadcastReceiver {

    /**
     * Dispatches on the exact action string, and any other action is logged and ignored. Each
     * action reads its own extras: data and name for incoming, account for begin.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d("VChatReceiver", action);
        if (action.equals("android.chmo.action.INCOMING")) {
            inComing((AVChatData) intent.getSerializableExtra("data"), intent.getStringExtra("name"));
        } else if (action.equals("android.chmo.action.BEGIN_VIDEO")) {
            beginVideo(intent.getStringExtra("account"));
        } else if (action.equals("android.chmo.action.END_VIDEO")) {
            endVideo();
        }
    }

    /**
     * The price is looked up by the account carried in the AVChatData. Both callbacks end in the
     * same prompt dialog and differ only in the price they pass.
     */
    private void inComing(AVChatData data, String name) {
        ModelService.getModelVideoPrice(data.getAccount(), new RequestCallback() {
            @Override
            public void onSuccess(String resp) {
                VideoPriceRes res = new Gson().fromJson(resp, VideoPriceRes.class);
                // This default is used whenever the server does not answer with msg "success"; for
                // example, msg "fail" leaves the dialog at 6.0.
                float videoPrice = 6.0f;
                if(res.msg.equals("success")) {
                    videoPrice = res.vprice;
                }
                // The dialog attaches to whichever activity is on top when the response arrives,
                // not the one on top when the broadcast was received.
                final Activity activity = ActivityManager.getInstance().currentActivity();
                VChatManager.getInstance().showPromptDialog(activity, videoPrice, new VChatManager.VChatCallback() {
                    @Override
                    public void startVChat() {
                    }
                });
            }

            @Override
            public void onFailure(String response) {
                final Activity activity = ActivityManager.getInstance().currentActivity();
                VChatManager.getInstance().showPromptDialog(activity, 6.0f, new VChatManager.VChatCallback() {
                    @Override
                    public void startVChat() {
                    }
                });
            }
        });
    }

    private void beginVideo(String account) {
        ModelService.getModelVideoPrice(account, new RequestCallback() {
            @Override
            public void onSuccess(String resp) {
                VideoPriceRes res = new Gson().fromJson(resp, VideoPriceRes.class);
                // Only a successful response starts the chat; any other msg, or a failed request,
                // does nothing.
                if (res.msg.equals("success")) {
                    VChatManager.getInstance().requestBegin(res.modelpk);
                }
            }

            @Override
            public void onFailure(String response) {

            }
        });
    }

    private void endVideo() {
        VChatManager.getInstance().requestEnd();
    }


}
