/*
 * Bottom sheet offering two share targets and a cancel view. Taps are reported through
 * OnShareListener, and every choice closes the dialog. The listener is read at click time, so it
 * can be set before or after the dialog is shown.
 */
package com.android.chmo.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.chmo.R;

public class ShareDialog extends Dialog {
    private OnShareListener onShareListener;

    public ShareDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        // Binds right after the content view is set, so the click targets exist when their
        // listeners are attached.
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.DialogAnimation);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * One handler serves all three bound views, branching on the clicked view's id.
     */
    @OnClick({R.id.ll_wechat_session, R.id.ll_wechat_timeline, R.id.tv_cancel})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_wechat_session:
                // With no listener set, either share row just closes the dialog.
                if (onShareListener != null) {
                    // The listener runs before dismiss, while this dialog is still showing.
                    onShareListener.onShareWechatSession();
                }
                dismiss();
                break;
            case R.id.ll_wechat_timeline:
                if (onShareListener != null) {
                    onShareListener.onShareWechatTimeline();
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    public interface OnShareListener {
        void onShareWechatSession();

        void onShareWechatTimeline();
    }
}
