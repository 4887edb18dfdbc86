package com.android.chmo.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * 友好时间：刚刚、N分钟前、N小时前、昨天、N天前，再早显示日期
     *
     * @param seconds 时间戳（秒）
     */
    public static String friendlyTime(long seconds) {
        long diff = System.currentTimeMillis() / 1000 - seconds;
        if (diff < 60) return "刚刚";
        if (diff < 3600) return diff / 60 + "分钟前";
        if (diff < 86400) return diff / 3600 + "小时前";
        long days = diff / 86400;
        if (days == 1) return "昨天";
        if (days < 30) return days + "天前";
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(seconds * 1000));
    }

}
