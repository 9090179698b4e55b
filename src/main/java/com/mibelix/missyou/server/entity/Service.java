/*
 * Read-only name/value pair. VersionName lists the known names, and a value missing from the
 * source reads as null.
 */
package com.mibelix.missyou.server.entity;

/**
 * 客服信息，按 name/value 成对下发。
 */
public class Service {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public enum VersionName {
        phone, service_time, meiqiakey, meiqiasecret
    }
}
