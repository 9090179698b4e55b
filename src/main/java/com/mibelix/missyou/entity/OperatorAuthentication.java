/*
 * Mutable UI model of the operator authentication state, filled through setters from a converted
 * server reply. It is Serializable so screens can pass it whole in an Intent extra.
 */
package com.mibelix.missyou.entity;

import java.io.Serializable;

/**
 * 运营商认证（界面用），日期为毫秒。
 */
public class OperatorAuthentication implements Serializable {

    private int id;
    /**
     * Both dates are epoch milliseconds; a source value in seconds must be multiplied by 1000
     * before it is stored, e.g. 1500000000 becomes 1500000000000.
     */
    private long createDate;
    private long authenticationDate;
    /**
     * Must be Serializable like every non-transient field here, or serializing this object throws.
     */
    private AuthenticationStatus status;
    private String remark;
    /**
     * validity, url, text and moxie_apikey are stored exactly as given, with no parsing or checks.
     */
    private String validity;
    private String url;
    private String text;
    private String moxie_apikey;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getAuthenticationDate() {
        return authenticationDate;
    }

    public void setAuthenticationDate(long authenticationDate) {
        this.authenticationDate = authenticationDate;
    }

    public AuthenticationStatus getStatus() {
        return status;
    }

    public void setStatus(AuthenticationStatus status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMoxie_apikey() {
        return moxie_apikey;
    }

    public void setMoxie_apikey(String moxie_apikey) {
        this.moxie_apikey = moxie_apikey;
    }
}
