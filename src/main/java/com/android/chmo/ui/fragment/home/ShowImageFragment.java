/*
 * Shows one image in a zoomable PhotoView, taking its path from the "url" argument, and lets the
 * host attach a click listener either before or after the view exists.
 */
package com.android.chmo.ui.fragment.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.android.chmo.R;
import com.android.chmo.base.BaseFragment;
import com.android.chmo.http.HttpApi;
import com.android.chmo.utils.XUtilsImage;
import com.github.chrisbanes.photoview.PhotoView;

public class ShowImageFragment extends BaseFragment {
    @BindView(R.id.image)
    PhotoView imageView;

    private String url;
    private View.OnClickListener clickListener;

    @Override
    public int getLayoutRes() {
        return R.layout.page_show_image;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url");
        }
        // With no "url" argument the view stays empty; the path is passed through
        // HttpApi.getImgUrl before display.
        if (url != null) {
            XUtilsImage.display(imageView, HttpApi.getImgUrl(url), ImageView.ScaleType.CENTER, R.mipmap.def_img2);
        }
        if (clickListener != null) {
            imageView.setOnClickListener(clickListener);
        }
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
        // Before initView has bound the view, the listener is only stored, and initView applies it
        // later.
        if (imageView != null) {
            imageView.setOnClickListener(clickListener);
        }
    }
}
