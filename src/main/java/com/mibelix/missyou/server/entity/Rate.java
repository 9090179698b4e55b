/*
 * Read-only name/value pair. No field links a Rate to VersionName, so match them by comparing
 * getName() with a constant's name(), and parse value before doing arithmetic.
 */
package com.mibelix.missyou.server.entity;

/**
 * 费率，按 name/value 成对下发，value 为数字字符串。
 */
public class Rate {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public enum VersionName {
        load_rate, manage_rate, late_fee, renew_money
    }
}
