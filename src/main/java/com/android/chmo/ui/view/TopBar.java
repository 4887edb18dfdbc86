/*
 * Builds a title bar from the top_bar layout, with a back button, a title, an optional right-hand
 * text button and an optional bottom border. Its title, back and border visibility, and a light or
 * white style, come from XML attributes. The back button calls a registered listener or else
 * finishes the hosting Activity.
 */
package com.android.chmo.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.chmo.R;
import com.android.chmo.utils.CommonUtils;

public class TopBar extends RelativeLayout {

    @BindView(R.id.back)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.right)
    TextView rightView;
    @BindView(R.id.border)
    View border;

    public interface OnBackClickListener {
        void onBackClick();
    }

    private OnBackClickListener onBackClickListener;
    private String title = "";
    private boolean showBack = true;
    private boolean showBorder = false;
    /**
     * Read from XML with a default of 1, and only 0 changes anything: it switches the back icon
     * and texts to white.
     */
    private int style;
    private int background;

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TopBar);
        if (ta != null) {
            // getString gives null when the attribute is absent, so title and getTitle can be
            // null.
            title = ta.getString(R.styleable.TopBar_titleText);
            showBack = ta.getBoolean(R.styleable.TopBar_showBack, true);
            showBorder = ta.getBoolean(R.styleable.TopBar_showBorder, false);
            style = ta.getInt(R.styleable.TopBar_style, 1);
            ta.recycle();
        }
        TypedArray background = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.background});
        if (background != null) {
            // The android:background value is read as a colour, defaulting to a light grey of
            // rgb(242, 244, 245), and is reapplied in init.
            this.background = background.getColor(0, Color.rgb(242, 244, 245));
            background.recycle();
        }
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.top_bar, this);
        // Binding must follow the inflate, because it looks up the views that the inflate has just
        // added.
        ButterKnife.bind(this);

        if (style == 0) {
            backBtn.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_back_white));
            titleView.setTextColor(Color.WHITE);
            rightView.setTextColor(Color.WHITE);
        }

        backBtn.setVisibility(showBack ? VISIBLE : GONE);
        titleView.setText(title);
        int statusBarHeight = CommonUtils.getStatusBarHeight(context);
        // Top padding equal to the status-bar height keeps the bar's content below the status bar
        // when the bar is drawn underneath it.
        setPadding(0, statusBarHeight, 0, 0);
        setBackgroundColor(background);
        border.setVisibility(showBorder?VISIBLE:GONE);
    }

    /**
     * Without a listener, the hosting context must be an Activity, or the cast fails.
     */
    @OnClick(R.id.back)
    void onClick() {
        if (onBackClickListener != null) {
            onBackClickListener.onBackClick();
        } else {
            ((Activity) getContext()).finish();
        }
    }

    public void setTitle(String text) {
        title = text;
        titleView.setText(text);
    }

    public String getTitle(){
        return title;
    }

    /**
     * The right button stays hidden until this call makes it visible.
     */
    public void setRightBtn(String text, OnClickListener listener) {
        rightView.setText(text);
        rightView.setVisibility(VISIBLE);
        rightView.setOnClickListener(listener);
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        onBackClickListener = listener;
    }
}
