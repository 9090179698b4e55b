/*
 * Returns the current time in milliseconds and formats millisecond or second timestamps with
 * SimpleDateFormat, using the device's default time zone and locale.
 */
package com.mibelix.missyou.tools;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具
 */
public class DateUtil {

    /**
     * 当前时间戳（毫秒）
     */
    public static long timeStamp() {
        return System.currentTimeMillis();
    }

    /**
     * 毫秒时间戳按format格式化
     */
    public static String timeStamp2Date(long millis, String format) {
        return new SimpleDateFormat(format).format(new Date(millis));
    }

    /**
     * 订单时间：服务器给的秒级时间戳字符串，如 "1500000000" -> "2017-07-14 10:40"
     */
    public static String getIndentItemTime(String seconds) {
        // Seconds are multiplied by 1000 to get milliseconds; a null or non-numeric string throws
        // NumberFormatException.
        return timeStamp2Date(Long.parseLong(seconds) * 1000L, "yyyy-MM-dd HH:mm");
    }
}
