/*
 * Shows one image, named by the "url" argument, in a banner image layout, with an optional click
 * listener. initView reads the arguments, uses CENTER_CROP unless "scaleType" is "center", and
 * loads the image with a placeholder. setClickListener works whether it is called before or after
 * the view exists.
 */
package com.android.chmo.ui.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.android.chmo.R;
import com.android.chmo.base.BaseFragment;
import com.android.chmo.http.HttpApi;
import com.android.chmo.utils.XUtilsImage;

public class ImageFragment extends BaseFragment {
    @BindView(R.id.ad_image)
    ImageView imageView;
    private String url;
    private View.OnClickListener clickListener;

    @Override
    public int getLayoutRes() {
        return R.layout.banner_image;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
        if (bundle != null) {
            url = bundle.getString("url");
            String scale = bundle.getString("scaleType");
            // isEmpty also covers a missing argument, so equals is never called on null; any value
            // other than "center" keeps CENTER_CROP.
            if (!TextUtils.isEmpty(scale) && scale.equals("center"))
                scaleType = ImageView.ScaleType.CENTER;
        }
        // With no "url" argument, nothing is loaded and the ImageView keeps whatever the layout
        // gives it.
        if (url != null) {
            XUtilsImage.display(imageView,
                    HttpApi.getImgUrl(url), scaleType, R.mipmap.def_img2);
        }
        // Applies a listener that was set before the view was bound.
        if(clickListener != null){
            imageView.setOnClickListener(clickListener);
        }
    }

    public void setClickListener(View.OnClickListener listener){
        this.clickListener = listener;
        // When the view already exists, the listener takes effect at once; otherwise initView
        // applies it later.
        if(imageView != null){
            imageView.setOnClickListener(clickListener);
        }
    }

}
