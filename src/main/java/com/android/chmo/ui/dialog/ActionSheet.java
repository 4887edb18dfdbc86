/*
 * Builds a bottom-anchored dialog from the items and icons set before it is first shown. onCreate
 * sizes the window, inflates one row per item into the container and wires the cancel button. The
 * setters return this so calls can chain. They must run before the first show, because onCreate
 * reads items and icons only once. Each row's click passes its index and the dialog to the
 * listener.
 */
package com.android.chmo.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chmo.R;
import com.android.chmo.utils.PixelUtils;

/**
 * Bottom list of items, each with an optional icon (icons[i] goes with items[i]), and a cancel
 * button. Clicks go to the listener, which dismisses; without a listener a click just dismisses.
 */
public class ActionSheet extends Dialog {
    private String[] items;
    private int[] icons;
    private OnItemClickListener onItemClickListener;

    public ActionSheet(Context context) {
        super(context, R.style.DialogStyle);
    }

    public ActionSheet setItems(String[] items) {
        this.items = items;
        return this;
    }

    public ActionSheet setIcons(int[] icons) {
        this.icons = icons;
        return this;
    }

    public ActionSheet setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_action_sheet);
        Window window = getWindow();
        // Changes to lp take effect through the setAttributes call below.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = PixelUtils.getWindowWidth();
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.DialogAnimation);
        LinearLayout container = findViewById(R.id.container);
        // With no items set, only the cancel button appears.
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                container.addView(getItem(i));
            }
        }
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener present, dismissing is its job, and onCancelClick receives the
                // dialog for that.
                if (onItemClickListener != null) {
                    onItemClickListener.onCancelClick(ActionSheet.this);
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * position is final so the row's click listener can hand its index to onItemClick.
     */
    private View getItem(final int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_action_sheet_item, null);
        ((TextView) view.findViewById(R.id.item)).setText(items[position]);
        // Icons pair by index and may be fewer than items: with 3 items and 2 icons, the third row
        // gets no image and no visibility change.
        if (icons != null && position < icons.length) {
            ImageView iconView = view.findViewById(R.id.icon);
            iconView.setImageResource(icons[position]);
            iconView.setVisibility(View.VISIBLE);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, ActionSheet.this);
                } else {
                    dismiss();
                }
            }
        });
        return view;
    }

    /**
     * Both callbacks receive the dialog so the listener can dismiss it.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, ActionSheet dialog);

        void onCancelClick(ActionSheet dialog);
    }
}
