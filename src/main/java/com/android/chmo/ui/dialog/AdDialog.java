/*
 * Shows a top activity's picture as a dialog. setModel must be called before the dialog is shown,
 * since onCreate reads model.Pic at once. A tap on the picture dismisses the dialog and then opens
 * the activity's page in WebViewActivity.
 */
package com.android.chmo.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.android.chmo.R;
import com.android.chmo.http.HttpApi;
import com.android.chmo.http.response.TopActivityRes;
import com.android.chmo.ui.activity.WebViewActivity;
import com.android.chmo.utils.XUtilsImage;

/**
 * Start-up advert for a current top activity: its picture; a tap opens the activity's page, as
 * the activities banner does, and the close button just dismisses.
 */
public class AdDialog extends Dialog {
    private TopActivityRes.TopActivity model;

    public AdDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    public AdDialog setModel(TopActivityRes.TopActivity model) {
        this.model = model;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ad);
        ImageView picView = findViewById(R.id.ad_pic);
        XUtilsImage.display(picView, HttpApi.getImgUrl(model.Pic), R.mipmap.def_img2);
        picView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing comes first, so the dialog closes whether or not a page is opened.
                dismiss();
                // An activity without a page address has nothing to open.
                if (!TextUtils.isEmpty(model.url)) {
                    // The activity's PK goes along with its url; the last argument is left empty.
                    WebViewActivity.start(getContext(), model.url, model.PK, "");
                }
            }
        });
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
