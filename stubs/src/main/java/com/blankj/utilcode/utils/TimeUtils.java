// Small working replacement for the utility library's TimeUtils (library not served here):
// formats millisecond times and gives "how long ago" texts.
package com.blankj.utilcode.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static String millis2String(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static long getNowTimeMills() {
        return System.currentTimeMillis();
    }

    /** 刚刚 / N秒前 / N分钟前 / 今天HH:mm / 昨天HH:mm / yyyy-MM-dd */
    public static String getFriendlyTimeSpanByNow(long millis) {
        long now = System.currentTimeMillis();
        long span = now - millis;
        if (span < 0) {
            return millis2String(millis, "yyyy-MM-dd HH:mm");
        }
        if (span < 1000) {
            return "刚刚";
        }
        if (span < 60 * 1000) {
            return span / 1000 + "秒前";
        }
        if (span < 60 * 60 * 1000) {
            return span / 60000 + "分钟前";
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long today = c.getTimeInMillis();
        if (millis >= today) {
            return millis2String(millis, "今天HH:mm");
        }
        if (millis >= today - 24 * 60 * 60 * 1000L) {
            return millis2String(millis, "昨天HH:mm");
        }
        return millis2String(millis, "yyyy-MM-dd");
    }
}
