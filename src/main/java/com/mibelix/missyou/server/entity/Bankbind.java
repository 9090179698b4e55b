/*
 * Read-only holder for one bank-card verification record, filled reflectively because nothing here
 * assigns its fields. submittime and audittime must be multiplied by 1000L before going to
 * millisecond APIs such as java.util.Date.
 */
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
    /**
     * bankCard is a String, so leading zeros survive exactly as sent, with no numeric conversion
     * here.
     */
    private String bankCard;
    private String start_card;
    private String icon;

    public int getId() {
        return id;
    }

    public long getSubmittime() {
        return submittime;
    }

    public long getAudittime() {
        return audittime;
    }

    public int getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }

    public String getBankPhone() {
        return bankPhone;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getStart_card() {
        return start_card;
    }

    public String getIcon() {
        return icon;
    }
}
