package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's PickerOptions: the settings a TimePickerView is built from.
 * Only the time picker is stood in for.
 */
public class PickerOptions {
    public static final int TYPE_PICKER_TIME = 2;

    public Context context;
    public OnTimeSelectListener timeSelectListener;
    /** Which of year, month, day, hour, minute, second get a wheel. */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date, startDate, endDate;
    public String textContentConfirm = "确定", textContentCancel = "取消", textContentTitle = "";
    public int textColorConfirm = Color.BLUE, textColorCancel = Color.BLUE;
    public int textSizeContent = 18;

    public PickerOptions(int buildType) {
        // Other build types throw here, unlike Android-PickerView, which also accepts its options
        // type.
        if (buildType != TYPE_PICKER_TIME) throw new IllegalArgumentException("only TYPE_PICKER_TIME is supported");
    }
}
