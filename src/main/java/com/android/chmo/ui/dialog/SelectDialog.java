/*
 * Bottom sheet that lists the strings given to setItems as tappable rows and reports the tapped
 * row's index through ItemListener. Items are read only when onCreate builds the rows, so they
 * must be set before the dialog is shown. The listener is read at tap time. A separate cancel view
 * only dismisses the dialog.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chmo.R;
import com.android.chmo.utils.PixelUtils;

public class SelectDialog extends Dialog {
    private LinearLayout container;
    private String[] items;
    private ItemListener itemListener;

    public SelectDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    public SelectDialog setItems(String[] items) {
        this.items = items;
        return this;
    }

    public SelectDialog setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = PixelUtils.getWindowWidth();
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // Applies the shared dialog animation, unlike PickNumDialog, which keeps the default.
        window.setWindowAnimations(R.style.DialogAnimation);
        container = findViewById(R.id.container);
        // A null array leaves the container empty, so only the cancel view is shown.
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                container.addView(getItem(items[i], i));
            }
        }
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Inflates one row without a parent, and the container applies its own layout when the row is
     * added. The position is captured for the click handler.
     */
    private View getItem(String title, int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.select_item, null);
        TextView textView = view.findViewById(R.id.item);
        textView.setText(title);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first and then reports the index, so tapping the third row sends 2.
                // With no listener set, the tap only closes the dialog.
                dismiss();
                if (itemListener != null) {
                    itemListener.onSelect(position);
                }
            }
        });
        return view;
    }

    public interface ItemListener {
        void onSelect(int position);
    }

}
