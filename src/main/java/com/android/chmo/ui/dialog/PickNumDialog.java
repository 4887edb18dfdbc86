/*
 * Bottom-anchored dialog that lets the user pick one integer from a consecutive range on a wheel
 * and reports it through PickCallback. Callers configure it with the chained setters before
 * show(), because onCreate reads title and numList only once, while it builds the views.
 * NumAdapter shows numList on the wheel. On OK, the wheel's current index is mapped back through
 * the same numList to the picked value.
 */
package com.android.chmo.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.chmo.R;
import com.android.chmo.utils.PixelUtils;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class PickNumDialog extends Dialog {
    private TextView titleView;
    private WheelView wheelView;
    /**
     * Backing values for the wheel: wheel index i shows numList.get(i). NumAdapter and ok() both
     * rely on this shared ordering.
     */
    private List<Integer> numList = new ArrayList<>();
    private PickCallback pickCallback;
    private String title;

    public PickNumDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    public PickNumDialog setPickCallback(PickCallback pickCallback) {
        this.pickCallback = pickCallback;
        return this;
    }

    public PickNumDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Replaces earlier values with every integer from start to end inclusive, so setNum(1, 3)
     * yields [1, 2, 3]. It must run before the dialog is first shown to affect the wheel.
     */
    public PickNumDialog setNum(int start, int end) {
        numList.clear();
        for (int i = start; i <= end; i++) {
            numList.add(i);
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pick_num);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = PixelUtils.getWindowWidth();
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        titleView = findViewById(R.id.title);
        wheelView = findViewById(R.id.wheel);
        // With no title set, the title view keeps the layout's own text.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        wheelView.setAdapter(new NumAdapter());
        // Starts on the first value, so pressing OK without scrolling picks the start of the
        // range.
        wheelView.setCurrentItem(0);
        wheelView.setCyclic(false);

        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ok();
                dismiss();
            }
        });
    }

    private void ok() {
        if (pickCallback != null) {
            // The wheel index is turned back into the number through numList, which works because
            // the adapter lists values in list order.
            int i = wheelView.getCurrentItem();
            pickCallback.onPick(numList.get(i));
        }
    }

    private class NumAdapter implements WheelAdapter<String> {
        @Override
        public int getItemsCount() {
            return numList.size();
        }

        @Override
        public String getItem(int index) {
            // Out-of-range indexes render as an empty label instead of reading past the list.
            if (index < 0 || index >= numList.size()) {
                return "";
            }
            // Each value is shown with the 小时 suffix, so 5 is displayed as "5小时".
            return numList.get(index) + "小时";
        }

        @Override
        public int indexOf(String text) {
            // Reverses getItem by stripping the suffix and looking up the parsed number. It
            // returns -1 when that number is not in numList.
            text = text.replace("小时", "");
            return numList.indexOf(Integer.parseInt(text));
        }
    }

    public interface PickCallback {
        void onPick(int num);
    }
}
