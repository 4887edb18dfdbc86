/*
 * Shows one merchandise item in a centred pop-up: a swipeable banner of its pictures sits above
 * its introduction text, with a close button. The constructor inflates the layout, binds the
 * views, sizes the window and installs the banner's image loader. The item itself is applied only
 * in onCreate, so setMerchandiseInfo has to be called before the dialog is first shown.
 */
package com.android.chmo.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.android.chmo.R;
import com.android.chmo.http.HttpApi;
import com.android.chmo.model.MerchandiseInfo;
import com.android.chmo.utils.XUtilsImage;

import java.util.Arrays;

public class MerchandiseDetailDialog extends Dialog {

    @BindView(R.id.banner)
    BGABanner banner;

    @BindView(R.id.tv_intro)
    TextView tvIntro;

    /**
     * This is read only in onCreate, which runs once per dialog, so changing it after the first
     * show does not refresh the views.
     */
    private MerchandiseInfo merchandiseInfo;

    public void setMerchandiseInfo(MerchandiseInfo merchandiseInfo) {
        this.merchandiseInfo = merchandiseInfo;
    }

    public MerchandiseDetailDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.dialog_merchandise_detail);
        // Binding must come after setContentView, because the views are looked up in the window's
        // content.
        ButterKnife.bind(this);


        // The window is centred and animated, and its width is the screen width in dp less 40 dp:
        // at 1080 px and density 3 that is 360 − 40 = 320 dp, or 960 px. Its height wraps the
        // content.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.DialogAnimation);
        //设置dialog宽度
        window.setLayout((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getContext().getResources().getDisplayMetrics().widthPixels / getContext().getResources().getDisplayMetrics().density - 40,
                getContext().getResources().getDisplayMetrics()), ViewGroup.LayoutParams.WRAP_CONTENT);

        // Each banner page receives one picture string, which HttpApi.getImgUrl turns into an
        // image address before XUtilsImage loads it into the page's ImageView.
        banner.setAdapter((BGABanner.Adapter<ImageView, String>) (banner, view, model, position) -> XUtilsImage.display(view, HttpApi.getImgUrl(model)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no item set, the banner and text keep whatever the layout defines.
        if (merchandiseInfo != null) {
            // Pictures are held as one ';'-separated string, so "a.jpg;b.jpg" gives two banner
            // pages.
            String[] links = merchandiseInfo.pics.split(";");
            banner.setData(Arrays.asList(links), null);
            tvIntro.setText(merchandiseInfo.intro);
        }
    }

    @OnClick(R.id.btn_close)
    void clickClose() {
        dismiss();
    }
}
