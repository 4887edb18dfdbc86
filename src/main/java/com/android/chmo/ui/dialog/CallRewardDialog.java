package com.android.chmo.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chmo.R;
import com.android.chmo.utils.PixelUtils;

import org.xutils.common.util.DensityUtil;

/**
 * Bottom sheet of reward amounts (元) for a model. Tapping one marks it and hands it to the
 * listener; the dialog stays open until the listener dismisses it (e.g. after a balance check).
 */
public class CallRewardDialog extends Dialog {
    private static final int[] AMOUNTS = {5, 10, 20, 50, 100, 200};
    private static final int COLUMNS = 3;
    private RewardSelectListener selectListener;
    private View selectedView;

    public CallRewardDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    public CallRewardDialog setSelectListener(RewardSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_call_reward);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = PixelUtils.getWindowWidth();
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.DialogAnimation);
        LinearLayout container = findViewById(R.id.container);
        LinearLayout row = null;
        for (int i = 0; i < AMOUNTS.length; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                container.addView(row);
            }
            row.addView(getAmountView(AMOUNTS[i]));
        }
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private View getAmountView(final int amount) {
        TextView view = new TextView(getContext());
        int margin = DensityUtil.dip2px(6);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, DensityUtil.dip2px(44), 1);
        params.setMargins(margin, margin, margin, margin);
        view.setLayoutParams(params);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundResource(R.drawable.select_box);
        view.setTextColor(getContext().getResources().getColor(R.color.pink));
        view.setTextSize(16);
        view.setText(amount + "元");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedView != null) {
                    selectedView.setSelected(false);
                }
                v.setSelected(true);
                selectedView = v;
                if (selectListener != null) {
                    selectListener.onSelect(amount, CallRewardDialog.this);
                }
            }
        });
        return view;
    }

    public interface RewardSelectListener {
        void onSelect(int rewardAmount, Dialog dialog);
    }
}
