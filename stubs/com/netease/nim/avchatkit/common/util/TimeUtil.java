package com.netease.nim.avchatkit.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Stand-in for the kit's time formatter. */
public class TimeUtil {
    /**
     * Today "HH:mm", yesterday "昨天 HH:mm", this year "M月d日 HH:mm", earlier "yyyy年M月d日 HH:mm";
     * abbreviate drops the clock time for days before today.
     */
    public static String getTimeShowString(long millis, boolean abbreviate) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar today = (Calendar) now.clone();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        String clock = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(millis));
        if (!then.before(today)) return clock;
        String day;
        if (millis >= today.getTimeInMillis() - 24L * 3600 * 1000) {
            day = "昨天";
        } else if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            day = new SimpleDateFormat("M月d日", Locale.getDefault()).format(new Date(millis));
        } else {
            day = new SimpleDateFormat("yyyy年M月d日", Locale.getDefault()).format(new Date(millis));
        }
        return abbreviate ? day : day + " " + clock;
    }
}
