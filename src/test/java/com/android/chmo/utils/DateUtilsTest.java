/*
 * Round-trips strings through DateUtils' parsers and formatters and adds hours across a year end.
 * It also checks TimeUtils.friendlyTime against times counted in seconds back from now. It runs as
 * plain JUnit, without the Robolectric runner.
 */
package com.android.chmo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** DateUtils (server times, "yyyy-MM-dd HH:mm:ss") and TimeUtils.friendlyTime, which the feed and comments show. */
public class DateUtilsTest {

    @Test
    public void parsesServerTimesAndDatesAndRefusesTheRest() {
        assertEquals("2020-01-02 10:20:30", DateUtils.formatDateTime(DateUtils.parseDate("2020-01-02 10:20:30")));
        // parseDate also takes a bare date, which gives midnight.
        assertEquals("2020-01-02 00:00:00", DateUtils.formatDateTime(DateUtils.parseDate("2020-01-02")));
        // parseDateTime fills missing seconds with zero, and the next line shows that it trims
        // surrounding spaces.
        assertEquals("2020-01-02 10:20:00", DateUtils.formatDateTime(DateUtils.parseDateTime("2020-01-02 10:20")));
        assertEquals("2020-01-02 10:20:30", DateUtils.formatDateTime(DateUtils.parseDateTime(" 2020-01-02 10:20:30 ")));
        assertEquals("2020-01-02 00:00:00", DateUtils.formatDateTime(DateUtils.parseDateTime("2020-01-02")));
        assertNull(DateUtils.parseDate(null));
        // Month 13 gives null, so parsing has to be strict instead of rolling over into the next
        // year.
        assertNull(DateUtils.parseDate("2020-13-01"));
        assertNull(DateUtils.parseDateTime("昨天"));
    }

    @Test
    public void formatsForShowingForOrdersAndForDays() {
        Date d = DateUtils.parseDate("2020-01-02 09:05:07");
        assertEquals("2020-01-02 09:05", DateUtils.formatDateStr(d));
        // formatHourDate cuts to the hour: 09:05:07 becomes 09:00:00.
        assertEquals("2020-01-02 09:00:00", DateUtils.formatHourDate(d));
        assertEquals("2020-01-02", DateUtils.formatDate(d));
    }

    @Test
    public void addsHoursAcrossDaysAndYears() {
        Date d = DateUtils.parseDate("2020-12-31 23:00:00");
        // 23:00 on 31 Dec plus 2 hours is 01:00 on 1 Jan 2021; minus 10 hours is 13:00 the same
        // day.
        assertEquals("2021-01-01 01:00:00", DateUtils.formatDateTime(DateUtils.addHourTime(d, 2)));
        assertEquals("2020-12-31 13:00:00", DateUtils.formatDateTime(DateUtils.addHourTime(d, -10)));
        assertEquals("2020-12-31 23:00:00", DateUtils.formatDateTime(d)); // the given date is left as it was
    }

    @Test
    public void friendlyTimeSaysHowLongAgo() {
        // friendlyTime takes epoch seconds; day is 86400 seconds.
        long now = System.currentTimeMillis() / 1000, day = 86400;
        assertEquals("刚刚", TimeUtils.friendlyTime(now));
        assertEquals("刚刚", TimeUtils.friendlyTime(now + 3600)); // a server clock ahead of the phone
        assertEquals("1分钟前", TimeUtils.friendlyTime(now - 60));
        assertEquals("59分钟前", TimeUtils.friendlyTime(now - 3540));
        assertEquals("1小时前", TimeUtils.friendlyTime(now - 3600));
        // 23.5 hours ago still counts in hours; "昨天" starts at exactly 24 hours.
        assertEquals("23小时前", TimeUtils.friendlyTime(now - day + 1800));
        assertEquals("昨天", TimeUtils.friendlyTime(now - day));
        // Anything from 24 hours up to just under 48 hours, such as 1.5 days, reads "昨天".
        assertEquals("昨天", TimeUtils.friendlyTime(now - 2 * day + 1800));
        assertEquals("2天前", TimeUtils.friendlyTime(now - 2 * day));
        // Day counts go up to 29; from 30 days on, the plain date is shown.
        assertEquals("29天前", TimeUtils.friendlyTime(now - 29 * day));
        long old = now - 30 * day;
        // The expected date uses the JVM's default time zone, so it matches whatever zone the run
        // uses.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(old * 1000)), TimeUtils.friendlyTime(old));
    }
}
