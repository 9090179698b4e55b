/*
 * Serializable holder for a bank-card authentication record shown in the UI, with millisecond
 * creation and authentication dates, a status, and text fields for remark, telephone, bank name,
 * card number, validity and icon. Being Serializable, it passes through an Intent or Bundle as one
 * object. Only id, creation date and status have getters.
 */
package com.mibelix.missyou.entity;

import java.io.Serializable;

/**
 * 银行卡认证（界面用），日期为毫秒，code 为卡号。
 */
public class CardAuthentication implements Serializable {

    private int id;
    private long createDate;
    private long authenticationDate;
    private AuthenticationStatus status;
    private String remark;
    private String telephone;
    private String bankName;
    private String code;
    private String validity;
    private String icon;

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

    public void setAuthenticationDate(long authenticationDate) {
        this.authenticationDate = authenticationDate;
    }

    public AuthenticationStatus getStatus() {
        return status;
    }

    public void setStatus(AuthenticationStatus status) {
        this.status = status;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
