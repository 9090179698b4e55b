/*
 * Read-only holder for one loan record, covering the request, disbursement, term and overdue
 * figures. Fields are filled reflectively; times are in seconds, and every money field, late_fee
 * included, is a long in fen.
 */
package com.mibelix.missyou.server.entity;

/**
 * 借款记录。时间为秒，金额以分为单位。
 */
public class Load {

    private long id;
    /**
     * submitTime, startTime, endTime and badTime are seconds, so multiply by 1000L before building
     * a java.util.Date.
     */
    private long submitTime;
    private long startTime;
    private long endTime;
    /**
     * A reqMoney of 150000 is 1500.00 yuan. Divide by 100 only for display, so that sums stay
     * exact in long.
     */
    private long reqMoney;
    private long acuMoney;
    private int loadStatus;
    private int acuWay;
    private String mask;
    private String acuorderid;
    private int is_cont;
    private int late_flag;
    private int last_day;
    private int late_day;
    private long late_fee;
    private long badTime;
    /**
     * uid is a long, the same type as Custinfo's id.
     */
    private long uid;

    public long getId() {
        return id;
    }

    public long getSubmitTime() {
        return submitTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getReqMoney() {
        return reqMoney;
    }

    public long getAcuMoney() {
        return acuMoney;
    }

    public int getLoadStatus() {
        return loadStatus;
    }

    public int getAcuWay() {
        return acuWay;
    }

    public String getMask() {
        return mask;
    }

    public String getAcuorderid() {
        return acuorderid;
    }

    public int getIs_cont() {
        return is_cont;
    }

    public int getLate_flag() {
        return late_flag;
    }

    public int getLast_day() {
        return last_day;
    }

    public int getLate_day() {
        return late_day;
    }

    public long getLate_fee() {
        return late_fee;
    }

    public long getBadTime() {
        return badTime;
    }

    public long getUid() {
        return uid;
    }
}
