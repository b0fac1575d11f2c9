package com.elnoro.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Chat times (epoch seconds, as IM messages carry them) written the way chat lists show them.
 */
public class DateTimeUtil {
    /**
     * Today "HH:mm", yesterday "昨天 HH:mm", earlier this year "MM-dd HH:mm", before that
     * "yyyy-MM-dd".
     */
    public static String getTimeFormatText(long timestamp) {
        // Seconds are turned into milliseconds. Formatting uses the device time zone.
        Date date = new Date(timestamp * 1000);
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // "Not before" includes midnight itself. A future time also lands here and shows as
        // "HH:mm".
        if (!then.before(today)) {
            return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        }
        // From here on, today holds yesterday's midnight, so the year check below compares with
        // yesterday's year.
        today.add(Calendar.DAY_OF_MONTH, -1);
        if (!then.before(today)) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        }
        if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }
}
