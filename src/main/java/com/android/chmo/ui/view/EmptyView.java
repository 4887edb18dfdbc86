/*
 * Shows an empty-state placeholder made of an icon and a hint. Both come from the EmptyView
 * styleable attributes in XML, and only the text can be changed later in code.
 */
package com.android.chmo.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chmo.R;

public class EmptyView extends LinearLayout {
    private ImageView imageView;
    private TextView emptyText;
    private int imgResId;
    private String emptyStr;

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The array is recycled after reading, as TypedArray requires.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyView);
        if (typedArray != null) {
            emptyStr = typedArray.getString(R.styleable.EmptyView_emptyHint);
            // Without an emptyIcon attribute, the icon falls back to R.mipmap.empty_follow.
            imgResId = typedArray.getResourceId(R.styleable.EmptyView_emptyIcon, R.mipmap.empty_follow);
            typedArray.recycle();
        }
        // init has to run after the attributes are read, because it uses imgResId and emptyStr.
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, this);
        imageView = (ImageView) findViewById(R.id.image);
        emptyText = (TextView) findViewById(R.id.text);
        imageView.setImageResource(imgResId);
        // An empty or missing hint leaves whatever text the layout sets.
        if (!TextUtils.isEmpty(emptyStr)) {
            emptyText.setText(emptyStr);
        }
    }

    public void setEmptyText(String text) {
        emptyText.setText(text);
    }
}
