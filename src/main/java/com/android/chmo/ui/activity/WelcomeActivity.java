/*
 * Splash screen that waits four seconds, or until the skip area is tapped, and then runs start().
 * start() marks the application as initialised, logs into IM when the appStarted preference is
 * true, opens MainActivity and finishes. skip() cancels the pending timer before starting, and its
 * flag ignores repeated taps.
 */
package com.android.chmo.ui.activity;

import android.os.Handler;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.chmo.R;
import com.android.chmo.app.ChmoApplication;
import com.android.chmo.app.SpManager;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.im.IMManager;

public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.image)
    ImageView imageView;

    private Handler handler;
    private Runnable runnable;

    @Override
    protected int getContentResId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initView() {
        handler = new Handler();
        runnable = () -> start();
        handler.postDelayed(runnable, 4000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving with back before the four seconds pass starts nothing afterwards.
        handler.removeCallbacks(runnable);
    }

    @OnClick(R.id.fl_skip)
    void skip() {
        // The flag is set only here; the timed path relies on finish() instead.
        if (!start) {
            handler.removeCallbacks(runnable);
            start();
            start = true;
        }
    }

    private boolean start;

    private void start() {
        ChmoApplication.isInit = true;
        // Both branches open MainActivity. The only difference is the IM login, which runs before
        // the page opens when appStarted has been stored as true.
        boolean appStarted = SpManager.getInstance().getBoolean("appStarted");
        if (appStarted) {
            IMManager.login();
            openPage(MainActivity.class);
        } else {
            openPage(MainActivity.class);
        }
        finish();
    }

    @Override
    protected boolean hideNavigationBar() {
        return false;
    }
}
