/*
 * Read-only name/value pair. VersionName lists the Android update keys, and every value,
 * android_updatenecessary included, arrives as a String.
 */
package com.mibelix.missyou.server.entity;

/**
 * 版本与公司信息，按 name/value 成对下发。
 */
public class Version {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public enum VersionName {
        android_version, android_url, android_updatenecessary, android_updatedetail
    }
}
