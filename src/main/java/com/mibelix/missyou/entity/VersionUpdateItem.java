/*
 * Mutable, Serializable record of the newest release, so it can travel whole in an Intent extra.
 */
package com.mibelix.missyou.entity;

import java.io.Serializable;

/**
 * 最新版本：code 版本名，address 安装包地址，isForce 是否强制更新。
 */
public class VersionUpdateItem implements Serializable {

    private String code;
    private String address;
    /**
     * The accessors are named isForce() and setIsForce(), which matters to any code that finds
     * properties by getter and setter names.
     */
    private boolean isForce;
    private String detail;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isForce() {
        return isForce;
    }

    public void setIsForce(boolean isForce) {
        this.isForce = isForce;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
