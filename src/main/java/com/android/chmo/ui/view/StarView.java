/*
 * Shows a horizontal row of star images whose count is the rating passed to setStar.
 */
package com.android.chmo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.chmo.R;

public class StarView extends LinearLayout {
    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Each call clears the previous stars first, and a value of zero or less leaves the row empty.
     */
    public void setStar(int star) {
        removeAllViews();
        for (int i = 0; i < star; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.mipmap.star);
            addView(imageView);
        }
    }

}
