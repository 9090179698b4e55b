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

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
