/*
 * The two payment routes; name() returns the lower-case constants exactly as written.
 */
package com.mibelix.missyou.server.entity;

public enum PayWay {
    lianlianpay, alipay
}
