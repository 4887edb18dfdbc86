package com.netease.nim.avchatkit.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.common.activity.ActivityManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

import java.util.Locale;

/**
 * Stand-in for AVChatKit's call screen (views built in code, no camera or media). An outgoing call
 * connects as soon as the screen starts; an incoming one when "接听" is tapped. The app's broadcasts
 * (to its own package): android.chmo.action.INCOMING with "data" (AVChatData) and "name" when an
 * incoming call opens, BEGIN_VIDEO with "account" on connect, END_VIDEO when a connected call ends
 * (hang-up button, back, finish). android.chmo.action.STOP hangs up while the screen runs.
 */
public class AVChatActivity extends Activity {
    public static final String ACTION_INCOMING = "android.chmo.action.INCOMING";
    public static final String ACTION_BEGIN_VIDEO = "android.chmo.action.BEGIN_VIDEO";
    public static final String ACTION_END_VIDEO = "android.chmo.action.END_VIDEO";
    public static final String ACTION_STOP = "android.chmo.action.STOP";

    private String account;
    private String callType;
    private boolean connected;
    private boolean ended;
    private long beginTime;
    private TextView statusView;
    private Button acceptButton;
    private final Handler handler = new Handler();

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            long s = (System.currentTimeMillis() - beginTime) / 1000;
            statusView.setText(String.format(Locale.US, "%s中 %02d:%02d", callType, s / 60, s % 60));
            handler.postDelayed(this, 1000);
        }
    };

    private final BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    public static void outgoingCall(Context context, String account, String name, int type, int source) {
        Intent intent = intent(context, account, name, type);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    /** A call from account to this one. */
    public static void incomingCall(Context context, String account, String name, AVChatType type) {
        Intent intent = intent(context, account, name, type.getValue());
        intent.putExtra("data", new AVChatData(System.currentTimeMillis(), account, type));
        context.startActivity(intent);
    }

    private static Intent intent(Context context, String account, String name, int type) {
        Intent intent = new Intent(context, AVChatActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("name", name);
        intent.putExtra("type", type);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().pushActivity(this);
        account = getIntent().getStringExtra("account");
        callType = AVChatType.typeOfValue(getIntent().getIntExtra("type", AVChatType.VIDEO.getValue())) == AVChatType.VIDEO ? "视频通话" : "语音通话";
        String name = getIntent().getStringExtra("name");
        if (name == null && AVChatKit.getUserInfoProvider() != null) name = AVChatKit.getUserInfoProvider().getUserDisplayName(account);
        final AVChatData data = (AVChatData) getIntent().getSerializableExtra("data");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.rgb(34, 34, 34));
        TextView nameView = new TextView(this);
        nameView.setTextColor(Color.WHITE);
        nameView.setTextSize(22);
        nameView.setText(name != null ? name : account);
        root.addView(nameView);
        statusView = new TextView(this);
        statusView.setTextColor(Color.LTGRAY);
        statusView.setText(data != null ? "邀请你" + callType : "正在呼叫…");
        root.addView(statusView);
        LinearLayout buttons = new LinearLayout(this);
        acceptButton = new Button(this);
        acceptButton.setText("接听");
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connect();
            }
        });
        buttons.addView(acceptButton);
        Button hangUp = new Button(this);
        hangUp.setText("挂断");
        hangUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        buttons.addView(hangUp);
        root.addView(buttons);
        setContentView(root);
        registerReceiver(stopReceiver, new IntentFilter(ACTION_STOP));

        if (NIMClient.getAccount() == null) {
            Toast.makeText(this, "未登录，无法通话", Toast.LENGTH_SHORT).show();
            if (AVChatKit.getAvChatOptions() != null) AVChatKit.getAvChatOptions().logout(this);
            finish();
        } else if (data != null) {
            sendBroadcast(new Intent(ACTION_INCOMING).setPackage(getPackageName()).putExtra("data", data).putExtra("name", name));
        } else {
            // An outgoing call counts as connected as soon as the screen opens, with no ringing.
            // In the real kit a call connects only once the peer accepts it.
            connect();
        }
    }

    private void connect() {
        if (connected || ended) return;
        connected = true;
        beginTime = System.currentTimeMillis();
        acceptButton.setVisibility(View.GONE);
        handler.post(ticker);
        sendBroadcast(new Intent(ACTION_BEGIN_VIDEO).setPackage(getPackageName()).putExtra("account", account));
    }

    /** Ends the call once: a connected call reports END_VIDEO. */
    private void endCall() {
        if (ended) return;
        ended = true;
        handler.removeCallbacks(ticker);
        if (connected) sendBroadcast(new Intent(ACTION_END_VIDEO).setPackage(getPackageName()));
    }

    @Override
    public void finish() {
        endCall();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        endCall();
        unregisterReceiver(stopReceiver);
        ActivityManager.getInstance().popActivity(this);
        super.onDestroy();
    }
}
