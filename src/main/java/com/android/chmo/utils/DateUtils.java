package com.android.chmo.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与解析（服务器时间格式 yyyy-MM-dd HH:mm:ss）
 */
public class DateUtils {

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String str, String... patterns) {
        if (str == null) return null;
        for (String p : patterns) {
            SimpleDateFormat sdf = new SimpleDateFormat(p, Locale.CHINA);
            sdf.setLenient(false);
            try {
                return sdf.parse(str.trim());
            } catch (ParseException ignored) {
                // 尝试下一个格式
            }
        }
        return null;
    }

    /** 显示用：2020-01-02 10:00 */
    public static String formatDateStr(Date date) {
        return format("yyyy-MM-dd HH:mm", date);
    }

    /** 精确到小时：2020-01-02 10:00:00 */
    public static String formatHourDate(Date date) {
        return format("yyyy-MM-dd HH:00:00", date);
    }

    public static String formatDateTime(Date date) {
        return format(DATE_TIME, date);
    }

    public static String formatDate(Date date) {
        return format(DATE, date);
    }

    /** 解析日期，带时间的字符串保留时间；无法解析时返回null */
    public static Date parseDate(String str) {
        return parse(str, DATE_TIME, DATE);
    }

    /** 解析日期时间，只有日期时取当天0点；无法解析时返回null */
    public static Date parseDateTime(String str) {
        return parse(str, DATE_TIME, "yyyy-MM-dd HH:mm", DATE);
    }

    public static Date addHourTime(Date date, int hours) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.HOUR_OF_DAY, hours);
        return c.getTime();
    }

}
