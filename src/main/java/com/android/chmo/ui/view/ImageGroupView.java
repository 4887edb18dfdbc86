/*
 * Lays out up to four images in a horizontal mosaic sized to the view's own bounds. The size is
 * known only after layout, so setImageList draws at once when the view already has a size, and
 * otherwise the one-time global layout listener draws when the first layout finishes. fillView
 * rebuilds every child view on each call.
 */
package com.android.chmo.ui.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.chmo.utils.XUtilsImage;

import java.util.ArrayList;
import java.util.List;

public class ImageGroupView extends LinearLayout {
    private List<String> imgList = new ArrayList<>();

    public ImageGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onGlobalLayout() {
                int height = getHeight();
                int width = getWidth();
                // The listener removes itself, so later layouts do not rebuild the images again.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                fillView(width, height);
            }
        });
    }

    public void setImageList(List<String> list) {
        imgList = list;
        int height = getHeight();
        int width = getWidth();
        // Before the first layout, width and height are 0, so drawing waits for the listener.
        if (height != 0 && width != 0) {
            fillView(width, height);
        }
    }

    private void fillView(int width, int height) {
        removeAllViews();
        if (imgList.isEmpty()) {
            return;
        }
        if (imgList.size() == 1) {
            addView(getImage(0, width, height));
        } else if (imgList.size() == 2) {
            int w = width / 2;
            addView(getImage(0, w, height));
            addView(getImage(1, w, height));
        } else if (imgList.size() == 3) {
            int w = width / 2;
            addView(getImage(0, w, height));

            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(VERTICAL);
            addView(layout);

            int h = height / 2;
            layout.addView(getImage(1, w, h));
            layout.addView(getImage(2, w, h));
        } else {
            LinearLayout layout1 = new LinearLayout(getContext());
            layout1.setOrientation(VERTICAL);
            addView(layout1);

            LinearLayout layout2 = new LinearLayout(getContext());
            layout2.setOrientation(VERTICAL);
            addView(layout2);

            int w = width / 2;
            int h = height / 2;
            layout1.addView(getImage(0, w, h));
            layout1.addView(getImage(1, w, h));
            layout2.addView(getImage(2, w, h));
            layout2.addView(getImage(3, w, h));
        }
    }

    private ImageView getImage(int position, int w, int h) {
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new LayoutParams(w, h));
        XUtilsImage.displayWithSize(imageView, imgList.get(position), w, h);
        return imageView;
    }
}
