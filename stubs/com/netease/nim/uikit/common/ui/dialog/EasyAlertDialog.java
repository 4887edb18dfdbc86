package com.netease.nim.uikit.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Stand-in for the NIM UIKit's alert dialog: a message over a row of buttons, built in code. */
public class EasyAlertDialog extends Dialog {
    /** Pass as color / size to keep the button's default. */
    public static final int NO_TEXT_COLOR = -99999999;
    public static final float NO_TEXT_SIZE = -1E08F;

    private final TextView messageView;
    private final LinearLayout buttons;

    public EasyAlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        messageView = new TextView(context);
        messageView.setTextSize(16);
        messageView.setPadding(0, 0, 0, pad);
        root.addView(messageView);
        buttons = new LinearLayout(context);
        root.addView(buttons);
        setContentView(root);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    /** A button at the left of the row. */
    public void addNegativeButton(CharSequence text, int color, float size, View.OnClickListener listener) {
        buttons.addView(button(text, color, size, listener), 0, new LinearLayout.LayoutParams(0, -2, 1));
    }

    /** A button at the right of the row. */
    public void addPositiveButton(CharSequence text, int color, float size, View.OnClickListener listener) {
        buttons.addView(button(text, color, size, listener), new LinearLayout.LayoutParams(0, -2, 1));
    }

    private Button button(CharSequence text, int color, float size, View.OnClickListener listener) {
        Button b = new Button(getContext());
        b.setText(text);
        if (color != NO_TEXT_COLOR) b.setTextColor(color);
        if (size != NO_TEXT_SIZE) b.setTextSize(size);
        b.setOnClickListener(listener);
        return b;
    }
}
