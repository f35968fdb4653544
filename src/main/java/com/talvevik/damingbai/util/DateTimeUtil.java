/*
 * Formats a millisecond timestamp as a Chinese relative label: just now, minutes ago, today or
 * yesterday with HH:mm, or a full date-time. The case is chosen by elapsed milliseconds rather
 * than calendar days.
 */
package com.talvevik.damingbai.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {
    private static SimpleDateFormat isoFormat = new SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ssZ", Locale.CHINA);
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private static SimpleDateFormat timeFormat = new SimpleDateFormat(
            "HH:mm", Locale.CHINA);

    public static String getDateTimeLabel(long timestamp) {
        Date date = new Date(timestamp);
        String res = "";
        long elapsed = System.currentTimeMillis() - timestamp;
        // A timestamp in the future gives a negative elapsed time and so also lands here.
        if (elapsed < 60 * 1000) {
            res = "刚刚";
        } else if (elapsed < 60 * 60 * 1000) {
            // Integer division truncates, so 119 seconds shows "1分钟前".
            res = elapsed / (60 * 1000) + "分钟前";
        } else if (elapsed < 24 * 60 * 60 * 1000) {
            // This uses a 24-hour window, not the calendar day: a time 5 hours back labelled "今天"
            // can fall on the previous date.
            res = "今天 " + timeFormat.format(date);
        } else if (elapsed < 2 * 24 * 60 * 60 * 1000) {
            res = "昨天 " + timeFormat.format(date);
        } else {
            res = dateTimeFormat.format(date);
        }

        return res;
    }

    /**
     * Returns the same instant as date.getTime(), taken through a Calendar.
     */
    public static long getMillis(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.getTimeInMillis();
    }

}
