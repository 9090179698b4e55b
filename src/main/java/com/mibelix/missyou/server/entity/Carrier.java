package com.mibelix.missyou.server.entity;

/**
 * 运营商认证记录。时间为秒，status 同 Aliauth。
 */
public class Carrier {

    private int id;
    private long submittime;
    private long audittime;
    private int status;
    private String remark;
    private String start_card;
    private String url;
    private String text;
    private String moxie_apikey;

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

    public String getStart_card() {
        return start_card;
    }

    public void setStart_card(String start_card) {
        this.start_card = start_card;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getText() {
        return text;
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
