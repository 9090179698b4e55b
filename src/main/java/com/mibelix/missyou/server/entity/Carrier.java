/*
 * Read-only holder for one carrier verification record, filled reflectively. Fields missing from
 * the source stay 0 or null, so a missing status reads as 0, the not-verified state.
 */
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
    /**
     * Returned exactly as stored; the class neither checks nor transforms it.
     */
    private String moxie_apikey;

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

    public String getStart_card() {
        return start_card;
    }

    public String getUrl() {
        return url;
    }

    public String getText() {
        return text;
    }

    public String getMoxie_apikey() {
        return moxie_apikey;
    }
}
