/*
 * Stores a record made of a BaseBean part plus a body field that holds one BodyBean of customer,
 * card, image, score, status and timing values. Neither class computes anything: each getter
 * returns its field and each setter overwrites it, with no checks, copies or conversions, so the
 * object holds whatever a caller or deserializer puts in. Only the outer class touches a Parcel,
 * and it does so solely through BaseBean; BodyBean has no parcel code of its own.
 */
package com.mibelix.missyou.entity;

import android.os.Parcel;

public class RealNameAuthentication extends BaseBean {
    /**
     * Null after the Parcel constructor and until setBody is called, so code reading getBody must
     * allow for null.
     */
    private BodyBean body;

    /**
     * Hands the parcel to BaseBean and reads nothing more from it, which is why body stays at its
     * default here.
     */
    protected RealNameAuthentication(Parcel in) {
        super(in);
    }

    /**
     * Returns the stored reference, so edits made to the returned BodyBean show up through this
     * object too.
     */
    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Static, so instances can be made without an outer object and hold no reference to one. It
     * implements neither Serializable nor Parcelable, so it cannot be put directly into an Intent
     * extra.
     */
    public static class BodyBean {
        private String udun_pubkey;
        private int uid;
        private String sex;
        private String custName;
        /**
         * The four image fields are independent strings; their order of declaration has no effect
         * on behaviour.
         */
        private String img3;
        private String img2;
        private String img1;
        private int id;
        private String img4;
        private String start_card;
        /**
         * Typed as Object, so it takes a value of any type; callers must check the runtime type
         * before casting.
         */
        private Object userImg;
        private String udun_securitykey;
        private String certifyData;
        /**
         * Held as a primitive, so an absent value reads as 0, never null. The same holds for uid, id,
         * status and audittime.
         */
        private long submittime;
        /**
         * Any int is accepted; this class defines no allowed values for it.
         */
        private int status;
        /**
         * Kept as text, so any numeric use means parsing, which fails on null or non-numeric
         * content.
         */
        private String udunScore;
        private long audittime;
        private String custCard;
        private String remark;
        private String regCity;
        private String risk_tag;
        /**
         * A plain string; no date format is checked or enforced when it is set.
         */
        private String date_birthday;
        private String state_id;
        private String regAddress;

        public String getUdun_pubkey() {
            return udun_pubkey;
        }

        public void setUdun_pubkey(String udun_pubkey) {
            this.udun_pubkey = udun_pubkey;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getCustName() {
            return custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public String getImg3() {
            return img3;
        }

        public void setImg3(String img3) {
            this.img3 = img3;
        }

        public String getImg2() {
            return img2;
        }

        public void setImg2(String img2) {
            this.img2 = img2;
        }

        public String getImg1() {
            return img1;
        }

        public void setImg1(String img1) {
            this.img1 = img1;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImg4() {
            return img4;
        }

        public void setImg4(String img4) {
            this.img4 = img4;
        }

        public String getStart_card() {
            return start_card;
        }

        public void setStart_card(String start_card) {
            this.start_card = start_card;
        }

        public Object getUserImg() {
            return userImg;
        }

        public void setUserImg(Object userImg) {
            this.userImg = userImg;
        }

        public String getUdun_securitykey() {
            return udun_securitykey;
        }

        public void setUdun_securitykey(String udun_securitykey) {
            this.udun_securitykey = udun_securitykey;
        }

        public String getCertifyData() {
            return certifyData;
        }

        public void setCertifyData(String certifyData) {
            this.certifyData = certifyData;
        }

        public long getSubmittime() {
            return submittime;
        }

        public void setSubmittime(long submittime) {
            this.submittime = submittime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getUdunScore() {
            return udunScore;
        }

        public void setUdunScore(String udunScore) {
            this.udunScore = udunScore;
        }

        public long getAudittime() {
            return audittime;
        }

        public void setAudittime(long audittime) {
            this.audittime = audittime;
        }

        public String getCustCard() {
            return custCard;
        }

        public void setCustCard(String custCard) {
            this.custCard = custCard;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRegCity() {
            return regCity;
        }

        public void setRegCity(String regCity) {
            this.regCity = regCity;
        }

        public String getRisk_tag() {
            return risk_tag;
        }

        public void setRisk_tag(String risk_tag) {
            this.risk_tag = risk_tag;
        }

        public String getDate_birthday() {
            return date_birthday;
        }

        public void setDate_birthday(String date_birthday) {
            this.date_birthday = date_birthday;
        }

        public String getState_id() {
            return state_id;
        }

        public void setState_id(String state_id) {
            this.state_id = state_id;
        }

        public String getRegAddress() {
            return regAddress;
        }

        public void setRegAddress(String regAddress) {
            this.regAddress = regAddress;
        }
    }
}
