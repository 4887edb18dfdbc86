package com.android.chmo.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.chmo.R;
import com.android.chmo.utils.PixelUtils;

/**
 * Message with an ok and a cancel button. The buttons only call the listener, which decides
 * whether to dismiss; without a listener they just dismiss.
 */
public class ConfirmDialog extends Dialog {
    private String msg;
    private String okText = "确定";
    private String cancelText = "取消";
    private DialogListener dialogListener;

    public ConfirmDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    public ConfirmDialog setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public ConfirmDialog setButton(String okText, String cancelText) {
        this.okText = okText;
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmDialog setOutTouchDismiss(boolean dismiss) {
        setCanceledOnTouchOutside(dismiss);
        return this;
    }

    public ConfirmDialog setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = PixelUtils.getWindowWidth() * 4 / 5;
        window.setAttributes(lp);
        ((TextView) findViewById(R.id.msg)).setText(msg);
        TextView okView = findViewById(R.id.ok);
        TextView cancelView = findViewById(R.id.cancel);
        okView.setText(okText);
        cancelView.setText(cancelText);
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogListener != null) {
                    dialogListener.onOk(ConfirmDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogListener != null) {
                    dialogListener.onCancel(ConfirmDialog.this);
                } else {
                    dismiss();
                }
            }
        });
    }

    public interface DialogListener {
        void onOk(Dialog dialog);

        void onCancel(Dialog dialog);
    }
}
