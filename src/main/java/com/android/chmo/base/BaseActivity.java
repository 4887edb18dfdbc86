/*
 * Base screen that registers itself with a shared activity stack on creation and removes itself on
 * finish or destroy. It applies the status bar style and optional fullscreen flags chosen by
 * subclass hooks, then inflates the subclass layout, binds views and calls initView, in that
 * order. It also gives subclasses one reused toast, one lazily created loading dialog,
 * page-opening helpers, and resources whose font scale is pinned to 1.
 */
package com.android.chmo.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.chmo.ui.dialog.LoadingDialog;
import com.netease.nim.avchatkit.common.activity.ActivityManager;
import com.netease.nim.uikit.common.util.StatusBarUtil;

public abstract class BaseActivity extends AppCompatActivity {

    private LoadingDialog loadingDialog;
    private Toast toast;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().pushActivity(this);
        // Only the two declared style values are handled; any other value returned by
        // getStatusBarStyle leaves the status bar as it is.
        switch (getStatusBarStyle()) {
            case STATUS_BAR_STYLE_DEFAULT:
                StatusBarUtil.setTransparentStatusBar(this, false);
                break;
            case STATUS_BAR_STYLE_LIGHT_CONTENT:
                StatusBarUtil.setTransparentStatusBar(this, true);
                break;
        }
        // 隐藏状态栏和导航栏
        if (hideNavigationBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        // Views must be inflated before ButterKnife binds them, and initView runs last so
        // subclasses can rely on the bound fields.
        setContentView(getContentResId());
        ButterKnife.bind(this);
        initView();
    }

    public static final int STATUS_BAR_STYLE_DEFAULT = 2;
    public static final int STATUS_BAR_STYLE_LIGHT_CONTENT = 4;

    public Context getContext() {
        return this;
    }

    protected abstract int getContentResId();

    public abstract void initView();

    @Override
    public void finish() {
        super.finish();
        ActivityManager.getInstance().popActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also when the system destroys the screen without finish().
        ActivityManager.getInstance().popActivity(this);
    }

    protected int getStatusBarStyle() {
        return STATUS_BAR_STYLE_DEFAULT;
    }

    protected boolean hideNavigationBar() {
        return false;
    }

    public void openPage(Class cls) {
        openPage(new Intent(this, cls));
    }

    public void openPage(Intent intent) {
        startActivity(intent);
    }

    public void openPageForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public void close() {
        this.finish();
    }

    public void showToast(String text) {
        if (!isFinishing()) {
            // One Toast is created and then reused, so a new message updates the same toast
            // instead of creating another; nothing is shown once the screen is finishing.
            if (toast == null) {
                toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
            } else {
                toast.setText(text);
            }
            toast.show();
        }
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(String text) {
        // The dialog is created on first use and kept for the life of the screen; showLoading()
        // passes a null text through to setLoading.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setLoading(text);
        // Repeated calls only update the text of an open dialog rather than showing it again.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics displayMetrics = res.getDisplayMetrics();
        // Brings font scale back to 1 so text ignores the system font setting; for example, a
        // scale of 1.3 would otherwise draw a 14sp text 1.3 times larger.
        if (res != null && config.fontScale != 1) {//非默认值
            config.fontScale = 1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Context configurationContext = createConfigurationContext(config);
                res = configurationContext.getResources();
                // With fontScale now 1, scaledDensity equals density, so sp units convert exactly
                // like dp.
                displayMetrics.scaledDensity = displayMetrics.density * config.fontScale;
            }
        }
        return res;
    }

}
