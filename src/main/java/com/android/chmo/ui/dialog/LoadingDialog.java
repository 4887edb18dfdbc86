package com.android.chmo.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.android.chmo.R;

/**
 * Spinner shown while a request runs. A tap outside does not close it; back still does.
 */
public class LoadingDialog extends Dialog {
    private static final String DEFAULT_TEXT = "加载中...";
    private TextView textView;
    private String text = DEFAULT_TEXT;

    public LoadingDialog(Context context) {
        super(context, R.style.DialogStyle);
        setCanceledOnTouchOutside(false);
    }

    /**
     * null or empty shows the default text. Takes effect at once when the dialog is already shown.
     */
    public LoadingDialog setLoading(String text) {
        this.text = TextUtils.isEmpty(text) ? DEFAULT_TEXT : text;
        if (textView != null) {
            textView.setText(this.text);
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        textView = findViewById(R.id.loading_text);
        textView.setText(text);
    }
}
