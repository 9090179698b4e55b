/*
 * Serializable holder for an authentication record shown in the UI, with two millisecond
 * timestamps, a status and text fields for score, validity, remark and account. Being
 * Serializable, it passes through an Intent or Bundle as one object, together with every field
 * including status. Only id, authentication date and status have getters.
 */
package com.mibelix.missyou.entity;

import java.io.Serializable;

/**
 * 支付宝认证（界面用），日期为毫秒。
 */
public class AlipayAuthentication implements Serializable {

    private int id;
    private long createDate;
    private long authenticationDate;
    private AuthenticationStatus status;
    private String score;
    private String validity;
    private String remark;
    private String account;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public void setScore(String score) {
        this.score = score;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
