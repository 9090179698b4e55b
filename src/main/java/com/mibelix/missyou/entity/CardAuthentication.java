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

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
