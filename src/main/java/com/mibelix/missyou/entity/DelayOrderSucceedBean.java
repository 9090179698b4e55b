/*
 * Holds a response whose payload sits in a nested BodyBean of String and int fields. The outer
 * class passes its Parcel to BaseBean and keeps the body as a separate reference that only setBody
 * fills. Nothing here computes or checks values: every getter returns the stored field as is.
 * Unset Strings therefore come back null and unset ints come back 0. Money and fee amounts are
 * kept as Strings while the three time fields are ints, so callers parse amounts themselves.
 */
package com.mibelix.missyou.entity;

import android.os.Parcel;

public class DelayOrderSucceedBean extends BaseBean {


    private BodyBean body;

    /**
     * This is the only constructor. It is protected, so code outside this package can call it only
     * from a subclass. It hands the whole Parcel to BaseBean and reads nothing more, so body stays
     * null until setBody is called.
     */
    protected DelayOrderSucceedBean(Parcel in) {
        super(in);
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Static nested, so it needs no outer instance and can be built on its own through its
     * implicit no-argument constructor and the setters. It implements neither Parcelable nor
     * Serializable, unlike OrderItem's ListBean.
     */
    public static class BodyBean {

        /**
         * No constructor assigns any of these fields, so each String starts null and each int
         * (startTime, reqTime, endTime) starts 0. A 0 time cannot be told apart from one that was
         * never set.
         */
        private String no_order;
        private String valid_order;
        private String sign;
        private String name_goods;
        private String id_no;
        private String notify_url;
        private String pay_type;
        private String flag_modify;
        /**
         * Amount kept as text. For arithmetic, parse it: Double.parseDouble on "100.50" yields
         * 100.5, a null value makes it throw NullPointerException, and non-numeric text throws
         * NumberFormatException.
         */
        private String money_order;
        private String info_order;
        private String busi_partner;
        private String sign_type;
        private String oid_partner;
        private String card_no;
        /**
         * An int holds at most 2147483647, so a larger incoming value cannot be stored in this
         * field.
         */
        private int startTime;
        private String service_fee;
        private int reqTime;
        private String risk_item;
        private int endTime;
        private String dt_order;
        private String acct_name;
        /**
         * Kept as a String here, whereas OrderItem.ListBean holds acuMoney_reduce as an int, so
         * values copied between the two need converting.
         */
        private String acuMoney_reduce;
        private String bank_name;
        private String loadFee_reduce;
        /**
         * Also a String here but an int in OrderItem.ListBean, so the same conversion applies.
         */
        private String late_fee;

        /**
         * The accessors are listed in a different order from the fields. Each one reads or writes
         * a single field directly, with no parsing or checks.
         */
        public String getNo_order() {
            return no_order;
        }

        public void setNo_order(String no_order) {
            this.no_order = no_order;
        }

        public String getAcct_name() {
            return acct_name;
        }

        public void setAcct_name(String acct_name) {
            this.acct_name = acct_name;
        }

        public String getAcuMoney_reduce() {
            return acuMoney_reduce;
        }

        public void setAcuMoney_reduce(String acuMoney_reduce) {
            this.acuMoney_reduce = acuMoney_reduce;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getValid_order() {
            return valid_order;
        }

        public void setValid_order(String valid_order) {
            this.valid_order = valid_order;
        }

        public String getLoadFee_reduce() {
            return loadFee_reduce;
        }

        public void setLoadFee_reduce(String loadFee_reduce) {
            this.loadFee_reduce = loadFee_reduce;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getName_goods() {
            return name_goods;
        }

        public void setName_goods(String name_goods) {
            this.name_goods = name_goods;
        }

        public String getId_no() {
            return id_no;
        }

        public void setId_no(String id_no) {
            this.id_no = id_no;
        }

        public String getNotify_url() {
            return notify_url;
        }

        public void setNotify_url(String notify_url) {
            this.notify_url = notify_url;
        }

        public String getDt_order() {
            return dt_order;
        }

        public void setDt_order(String dt_order) {
            this.dt_order = dt_order;
        }

        public int getStartTime() {
            return startTime;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public String getService_fee() {
            return service_fee;
        }

        public void setService_fee(String service_fee) {
            this.service_fee = service_fee;
        }

        public int getReqTime() {
            return reqTime;
        }

        public void setReqTime(int reqTime) {
            this.reqTime = reqTime;
        }

        public String getRisk_item() {
            return risk_item;
        }

        public void setRisk_item(String risk_item) {
            this.risk_item = risk_item;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public int getEndTime() {
            return endTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public String getFlag_modify() {
            return flag_modify;
        }

        public void setFlag_modify(String flag_modify) {
            this.flag_modify = flag_modify;
        }

        public String getMoney_order() {
            return money_order;
        }

        public void setMoney_order(String money_order) {
            this.money_order = money_order;
        }

        public String getInfo_order() {
            return info_order;
        }

        public void setInfo_order(String info_order) {
            this.info_order = info_order;
        }

        public String getBusi_partner() {
            return busi_partner;
        }

        public void setBusi_partner(String busi_partner) {
            this.busi_partner = busi_partner;
        }

        public String getSign_type() {
            return sign_type;
        }

        public void setSign_type(String sign_type) {
            this.sign_type = sign_type;
        }

        public String getOid_partner() {
            return oid_partner;
        }

        public void setOid_partner(String oid_partner) {
            this.oid_partner = oid_partner;
        }

        public String getCard_no() {
            return card_no;
        }

        public void setCard_no(String card_no) {
            this.card_no = card_no;
        }

        /**
         * Returns the raw text, or null when it was never set.
         */
        public String getLate_fee() {
            return late_fee;
        }

        public void setLate_fee(String late_fee) {
            this.late_fee = late_fee;
        }
    }
}
