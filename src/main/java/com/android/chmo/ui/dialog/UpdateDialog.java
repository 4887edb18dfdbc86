/*
 * Non-cancelable, centered dialog that shows a new version and its description. The update button
 * downloads the package at url into the external cache as update.apk. A horizontal ProgressDialog
 * tracks the download through FileDownloader callbacks. On completion the file goes to
 * AppUtils.installApp with the file provider authority; on error, an alert offers a retry that
 * calls update again.
 */
package com.android.chmo.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.chmo.R;
import com.blankj.utilcode.util.AppUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

public class UpdateDialog extends Dialog {
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    private String version;
    private String desc;
    private String url;

    /**
     * Private, so present is the only entry point; the three strings are kept until onCreate fills
     * the views.
     */
    private UpdateDialog(@NonNull Context context, String version, String desc, String url) {
        super(context, R.style.DialogStyle);
        this.version = version;
        this.desc = desc;
        this.url = url;
    }

    public static void present(Context context, String version, String desc, String url) {
        new UpdateDialog(context, version, desc, url).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.DialogAnimation);
        // Width is fixed at 280dp converted to pixels for the screen density, so density 3.0 gives
        // 840 px, and the height fits the content.
        window.setLayout((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280, getContext().getResources().getDisplayMetrics()), ViewGroup.LayoutParams.WRAP_CONTENT);
        // The back key and outside touches cannot close the dialog.
        setCancelable(false);

        tvVersion.setText(version);
        tvDesc.setText(desc);
    }

    @OnClick(R.id.btn_update)
    void update() {
        // Uses the same path on every attempt, so a retry downloads to the same file.
        File apkFile = new File(getContext().getExternalCacheDir(), "update.apk");
        ProgressDialog dialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setTitle("正在下载");
        dialog.setProgress(0);
        // The user cannot cancel the progress dialog while the download runs.
        dialog.setCancelable(false);
        dialog.show();

        FileDownloader.getImpl().create(url)
                .setPath(apkFile.getPath())
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void connected(BaseDownloadTask baseDownloadTask, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        dialog.show();
                    }

                    @Override
                    protected void progress(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
                        // Multiplies in long arithmetic so large byte counts do not overflow:
                        // 5,000,000 of 20,000,000 bytes gives 25.
                        dialog.setProgress((int) (soFarBytes * 100L / totalBytes));
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask baseDownloadTask) {

                    }

                    @Override
                    protected void retry(BaseDownloadTask baseDownloadTask, Throwable throwable, int retryingTimes, int soFarBytes) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask baseDownloadTask) {
                        // Installation starts before the progress dialog closes. The second
                        // argument is the authority of the file provider used to hand the file to
                        // the installer.
                        AppUtils.installApp(apkFile, "com.android.chmo.fileProvider");
                        dialog.dismiss();
                    }

                    @Override
                    protected void paused(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void error(BaseDownloadTask baseDownloadTask, Throwable throwable) {
                        // Closes the progress dialog, then shows an alert whose only button is
                        // retry and which cannot be cancelled.
                        dialog.dismiss();
                        new AlertDialog.Builder(getContext(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                                .setPositiveButton("重试", (dialog, which) -> {
                                    // Each retry builds a fresh progress dialog and download task
                                    // for the same url and file.
                                    update();
                                })
                                .setTitle("下载失败")
                                .setCancelable(false)
                                .show();
                    }

                    @Override
                    protected void warn(BaseDownloadTask baseDownloadTask) {

                    }
                }).start();
    }

}
