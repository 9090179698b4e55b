package com.mibelix.missyou.server.entity;

/**
 * 银行卡认证记录。时间为秒，status 同 Aliauth。
 */
public class Bankbind {

    private int id;
    private long submittime;
    private long audittime;
    private int status;
    private String remark;
    private String bankPhone;
    private String bankName;
    private String bankCard;
    private String start_card;
    private String icon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getSubmittime() {
        return submittime;
    }

    public void setSubmittime(long submittime) {
        this.submittime = submittime;
    }

    public long getAudittime() {
        return audittime;
    }

    public void setAudittime(long audittime) {
        this.audittime = audittime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBankPhone() {
        return bankPhone;
    }

    public void setBankPhone(String bankPhone) {
        this.bankPhone = bankPhone;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getStart_card() {
        return start_card;
    }

    public void setStart_card(String start_card) {
        this.start_card = start_card;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
