package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Stand-in for Android-PickerView's TimePickerView: a bottom dialog with cancel, title and confirm
 * over one WheelView per field that options.type shows (year, month, day, hour, minute, second),
 * kept within startDate..endDate. Confirm hands the picked Date to the OnTimeSelectListener;
 * fields without a wheel keep the value of the date set.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private final PickerOptions options;
    private final int[] value = new int[6], min = new int[6];
    private final WheelView[] wheels = new WheelView[6];
    private Dialog dialog;

    public TimePickerView(PickerOptions options) {
        this.options = options;
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    public void setDate(Calendar date) {
        for (int i = 0; i < 6; i++) value[i] = date.get(FIELDS[i]);
        update();
    }

    public void show() {
        // The picker always opens as a Dialog at the bottom of the screen. The library's
        // TimePickerView by default places itself in the activity's decor view and uses a dialog
        // only when its options mark it as one.
        if (dialog == null) dialog = createDialog();
        update();
        dialog.show();
    }

    /** Clamps each field to the range its higher fields allow and refreshes the wheels. */
    private void update() {
        Calendar start = options.startDate, end = options.endDate;
        boolean atStart = start != null, atEnd = end != null;
        for (int i = 0; i < 6; i++) {
            int lo = atStart ? start.get(FIELDS[i]) : i == 0 ? 1900 : i == 2 ? 1 : 0;
            int hi = atEnd ? end.get(FIELDS[i]) : i == 0 ? 2100 : i == 1 ? 11 : i == 3 ? 23 : 59;
            if (i == 2 && !atEnd) hi = new GregorianCalendar(value[0], value[1], 1).getActualMaximum(Calendar.DAY_OF_MONTH);
            value[i] = Math.max(lo, Math.min(hi, value[i]));
            min[i] = lo;
            atStart &= value[i] == lo;
            atEnd &= value[i] == hi;
            if (wheels[i] != null) {
                wheels[i].setAdapter(new NumberAdapter(lo, hi, i));
                wheels[i].setCurrentItem(value[i] - lo);
            }
        }
    }

    private void readWheels() {
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) value[i] = min[i] + wheels[i].getCurrentItem();
        }
        update();
    }

    private Dialog createDialog() {
        Context context = options.context;
        final Dialog d = new Dialog(context);
        LinearLayout root = new LinearLayout(context), bar = new LinearLayout(context), row = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView cancel = text(options.textContentCancel, options.textColorCancel);
        TextView title = text(options.textContentTitle, Color.BLACK);
        final TextView confirm = text(options.textContentConfirm, options.textColorConfirm);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        for (int i = 0; i < 6; i++) {
            if (!options.type[i]) continue;
            WheelView wheel = new WheelView(context);
            wheel.setCyclic(false);
            wheel.setTextSize(options.textSizeContent);
            wheel.setOnItemSelectedListener(index -> readWheels());
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        root.addView(bar);
        root.addView(row);
        cancel.setOnClickListener(v -> d.dismiss());
        confirm.setOnClickListener(v -> {
            readWheels();
            if (options.timeSelectListener != null) {
                options.timeSelectListener.onTimeSelect(new GregorianCalendar(value[0], value[1], value[2],
                        value[3], value[4], value[5]).getTime(), v);
            }
            d.dismiss();
        });
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(root);
        d.getWindow().setGravity(Gravity.BOTTOM);
        d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return d;
    }

    private TextView text(String s, int color) {
        TextView view = new TextView(options.context);
        int pad = (int) (12 * options.context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        view.setTextColor(color);
        view.setText(s);
        return view;
    }

    /** Numbers lo..hi of one field with its label; months are shown from 1. */
    private static class NumberAdapter implements WheelAdapter<String> {
        private final int lo, hi, field;

        NumberAdapter(int lo, int hi, int field) {
            this.lo = lo;
            this.hi = hi;
            this.field = field;
        }

        @Override
        public int getItemsCount() {
            return hi - lo + 1;
        }

        @Override
        public String getItem(int index) {
            int v = lo + index + (field == 1 ? 1 : 0);
            return (field >= 3 ? String.format(Locale.US, "%02d", v) : String.valueOf(v)) + LABELS[field];
        }

        @Override
        public int indexOf(String o) {
            return Integer.parseInt(o.replaceAll("\\D", "")) - (field == 1 ? 1 : 0) - lo;
        }
    }
}
