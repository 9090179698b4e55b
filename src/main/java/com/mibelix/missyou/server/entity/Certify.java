package com.mibelix.missyou.server.entity;

/**
 * 实名认证记录。时间为秒，status 原样交给界面。
 */
public class Certify {

    private long id;
    private long submittime;
    private long audittime;
    private int status;
    private String remark;
    private String custName;
    private String custCard;
    private String start_card;
    private String img1;
    private String img2;
    private String img3;
    private String udun_pubkey;

    public long getId() {
        return id;
    }

    public void setId(long id) {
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

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustCard() {
        return custCard;
    }

    public void setCustCard(String custCard) {
        this.custCard = custCard;
    }

    public String getStart_card() {
        return start_card;
    }

    public void setStart_card(String start_card) {
        this.start_card = start_card;
    }

    public String getImg1() {
        return img1;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public String getImg2() {
        return img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public String getImg3() {
        return img3;
    }

    public void setImg3(String img3) {
        this.img3 = img3;
    }

    public String getUdun_pubkey() {
        return udun_pubkey;
    }

    public void setUdun_pubkey(String udun_pubkey) {
        this.udun_pubkey = udun_pubkey;
    }
}
