/*
 * Formats amounts held in cents as two-decimal yuan strings and checks mainland mobile numbers
 * against a fixed pattern.
 */
package com.mibelix.missyou.tools;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * 金额格式化、手机号校验
 */
public class CodeUtil {

    /**
     * Requires exactly eleven digits, starting with 1 followed by 3 to 9. "13812345678" matches;
     * "12812345678" and a 10-digit number do not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 分转元，保留两位小数，如 123456 -> "1234.56"
     */
    public static String formatMoney(long money) {
        return new DecimalFormat("0.00").format(money / 100.0);
    }

    /**
     * 11位中国大陆手机号
     */
    public static boolean isMobileNumber(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }
}
