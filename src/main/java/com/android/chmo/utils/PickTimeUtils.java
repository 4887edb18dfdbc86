package com.android.chmo.utils;

import android.content.Context;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickTimeUtils {

    /**
     * 选择从现在起一年内的日期和时间
     *
     * @param showHour   是否选择小时
     * @param showMinute 是否选择分钟
     */
    public static void showPickTime(Context context, String title, boolean showHour, boolean showMinute,
                                    OnTimeSelectListener listener) {
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 1);
        new TimePickerBuilder(context, listener)
                .setTitleText(title)
                .setType(new boolean[]{true, true, true, showHour, showMinute, false})
                .setRangDate(start, end)
                .setDate(Calendar.getInstance())
                .build()
                .show();
    }

}
