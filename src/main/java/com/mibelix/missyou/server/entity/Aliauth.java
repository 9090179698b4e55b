/*
 * Read-only holder for one verification record. Nothing here assigns the fields, so they are
 * filled reflectively, and any field missing from the source keeps its Java default; a missing
 * status therefore reads as 0, the not-verified state.
 */
package com.mibelix.missyou.server.entity;

/**
 * 支付宝认证记录。时间为秒，status 0 未认证 1 已认证 2 认证中 3 认证不合格。
 */
public class Aliauth {

    private int id;
    private long submittime;
    private long audittime;
    private int status;
    private String score;
    private String start_card;
    private String remark;
    private String loginname;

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

    public String getScore() {
        return score;
    }

    public String getStart_card() {
        return start_card;
    }

    public String getRemark() {
        return remark;
    }

    public String getLoginname() {
        return loginname;
    }
}
