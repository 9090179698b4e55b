/*
 * Read-only holder for one identity verification record, filled reflectively because no code here
 * assigns its fields. Its id is a long, while Aliauth and Carrier use int.
 */
package com.mibelix.missyou.server.entity;

/**
 * 实名认证记录。时间为秒，status 原样交给界面。
 */
public class Certify {

    private long id;
    private long submittime;
    private long audittime;
    /**
     * No table of values is attached to this status, so it must not be assumed to share Aliauth's
     * codes.
     */
    private int status;
    private String remark;
    private String custName;
    private String custCard;
    private String start_card;
    /**
     * img1 to img3 are three independent strings, and no order or presence among them is enforced
     * here.
     */
    private String img1;
    private String img2;
    private String img3;
    private String udun_pubkey;

    public long getId() {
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

    public String getCustName() {
        return custName;
    }

    public String getCustCard() {
        return custCard;
    }

    public String getStart_card() {
        return start_card;
    }

    public String getImg1() {
        return img1;
    }

    public String getImg2() {
        return img2;
    }

    public String getImg3() {
        return img3;
    }

    public String getUdun_pubkey() {
        return udun_pubkey;
    }
}
