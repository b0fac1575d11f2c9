// Stand-in for XUtil's DateUtils (not served): current time and date formatting.
package com.xuexiang.xutil.data;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    /** "yyyy-MM-dd", one format per thread. */
    public static final ThreadLocal<DateFormat> yyyyMMdd = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }
}
