package com.mibelix.missyou.server.entity;

/**
 * 借款记录。时间为秒，金额以分为单位。
 */
public class Load {

    private long id;
    private long submitTime;
    private long startTime;
    private long endTime;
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
    private long uid;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(long submitTime) {
        this.submitTime = submitTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getReqMoney() {
        return reqMoney;
    }

    public void setReqMoney(long reqMoney) {
        this.reqMoney = reqMoney;
    }

    public long getAcuMoney() {
        return acuMoney;
    }

    public void setAcuMoney(long acuMoney) {
        this.acuMoney = acuMoney;
    }

    public int getLoadStatus() {
        return loadStatus;
    }

    public void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
    }

    public int getAcuWay() {
        return acuWay;
    }

    public void setAcuWay(int acuWay) {
        this.acuWay = acuWay;
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public String getAcuorderid() {
        return acuorderid;
    }

    public void setAcuorderid(String acuorderid) {
        this.acuorderid = acuorderid;
    }

    public int getIs_cont() {
        return is_cont;
    }

    public void setIs_cont(int is_cont) {
        this.is_cont = is_cont;
    }

    public int getLate_flag() {
        return late_flag;
    }

    public void setLate_flag(int late_flag) {
        this.late_flag = late_flag;
    }

    public int getLast_day() {
        return last_day;
    }

    public void setLast_day(int last_day) {
        this.last_day = last_day;
    }

    public int getLate_day() {
        return late_day;
    }

    public void setLate_day(int late_day) {
        this.late_day = late_day;
    }

    public long getLate_fee() {
        return late_fee;
    }

    public void setLate_fee(long late_fee) {
        this.late_fee = late_fee;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
