/*
 * Holds the user-information reply and the user record inside it. Gson fills both objects from
 * JSON. For passing between screens, both classes write to a Parcel: UserItem writes BaseBean's
 * part first through super, then the body, and reads them back in the same order. The body's
 * setters let a screen adjust its own copy, and its Parcel read and write methods must list the
 * same fields in the same order.
 */
package com.mibelix.missyou.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 用户信息回复（/user/getCustinfo），Gson 直接解析：body 的键与 Custinfo 相同，另有 is_black、
 * bankName、bankCard。经 Intent 的 "item" 传递；Serializable 供 getSerializableExtra 取回，body 只能经 Parcel 传。
 */
public class UserItem extends BaseBean implements Serializable {

    /**
     * May be null when a reply has no body; writeParcelable and readParcelable carry that null
     * through.
     */
    private BodyBean body;

    public UserItem() {
    }

    /**
     * super(in) must run first, because BaseBean's fields come before the body in the Parcel that
     * writeToParcel produces.
     */
    protected UserItem(Parcel in) {
        super(in);
        body = in.readParcelable(BodyBean.class.getClassLoader());
    }

    /**
     * Android looks up this exact public static field name when it rebuilds a UserItem from a
     * Parcel.
     */
    public static final Creator<UserItem> CREATOR = new Creator<UserItem>() {
        @Override
        public UserItem createFromParcel(Parcel in) {
            return new UserItem(in);
        }

        @Override
        public UserItem[] newArray(int size) {
            return new UserItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(body, flags);
    }

    public BodyBean getBody() {
        return body;
    }

    /**
     * 日期为秒，额度以分为单位；各认证状态 0 未认证 1 已认证 2 认证中 3 认证不合格。
     */
    public static class BodyBean implements Parcelable, Serializable {

        private int id;
        /**
         * regDate, activateDate and ceDate are seconds, unlike the milliseconds in
         * OperatorAuthentication; 1500000000 seconds becomes 1500000000000 ms once multiplied by
         * 1000L.
         */
        private long regDate;
        private long activateDate;
        private long ceDate;
        private String birthday;
        /**
         * Credit amounts are in cents: authedCredit 500000 is 5000.00 and usedCredit 120000 is
         * 1200.00.
         */
        private int authedCredit;
        private int usedCredit;
        /**
         * age and birthday stay strings exactly as sent; nothing here parses them.
         */
        private String age;
        /**
         * hasElinkman is an int flag, parceled with writeInt like the status fields; this class
         * passes it on without interpreting it.
         */
        private int hasElinkman;
        private String headimgUrl;
        private String phone;
        private String id_no;
        private String sex;
        private String realname;
        /**
         * The four status fields share the 0 to 3 codes above; a value outside that range is
         * stored unchanged.
         */
        private int certificationStatus;
        private int alipayStatus;
        private int cardBindStatus;
        private int mobileStatus;
        /**
         * is_black, bankName and bankCard have getters only, so their values come from Gson or a
         * Parcel and never from a setter.
         */
        private int is_black;
        private String bankName;
        private String bankCard;

        /**
         * Empty body for setters to fill.
         */
        public BodyBean() {
        }

        /**
         * Reads every field in writeToParcel's order, longs with readLong and ints with readInt;
         * reading a long as an int would throw every later field out of step.
         */
        protected BodyBean(Parcel in) {
            id = in.readInt();
            regDate = in.readLong();
            activateDate = in.readLong();
            ceDate = in.readLong();
            birthday = in.readString();
            authedCredit = in.readInt();
            usedCredit = in.readInt();
            age = in.readString();
            hasElinkman = in.readInt();
            headimgUrl = in.readString();
            phone = in.readString();
            id_no = in.readString();
            sex = in.readString();
            realname = in.readString();
            certificationStatus = in.readInt();
            alipayStatus = in.readInt();
            cardBindStatus = in.readInt();
            mobileStatus = in.readInt();
            is_black = in.readInt();
            bankName = in.readString();
            bankCard = in.readString();
        }

        public static final Creator<BodyBean> CREATOR = new Creator<BodyBean>() {
            @Override
            public BodyBean createFromParcel(Parcel in) {
                return new BodyBean(in);
            }

            @Override
            public BodyBean[] newArray(int size) {
                return new BodyBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the contract with the Parcel constructor: 21 fields, from id to
            // bankCard. A new field must be added at matching positions in both methods.
            dest.writeInt(id);
            dest.writeLong(regDate);
            dest.writeLong(activateDate);
            dest.writeLong(ceDate);
            dest.writeString(birthday);
            dest.writeInt(authedCredit);
            dest.writeInt(usedCredit);
            dest.writeString(age);
            dest.writeInt(hasElinkman);
            dest.writeString(headimgUrl);
            dest.writeString(phone);
            dest.writeString(id_no);
            dest.writeString(sex);
            dest.writeString(realname);
            dest.writeInt(certificationStatus);
            dest.writeInt(alipayStatus);
            dest.writeInt(cardBindStatus);
            dest.writeInt(mobileStatus);
            dest.writeInt(is_black);
            dest.writeString(bankName);
            dest.writeString(bankCard);
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getRegDate() {
            return regDate;
        }

        public void setRegDate(long regDate) {
            this.regDate = regDate;
        }

        public void setActivateDate(long activateDate) {
            this.activateDate = activateDate;
        }

        public long getCeDate() {
            return ceDate;
        }

        public void setCeDate(long ceDate) {
            this.ceDate = ceDate;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public int getAuthedCredit() {
            return authedCredit;
        }

        public void setAuthedCredit(int authedCredit) {
            this.authedCredit = authedCredit;
        }

        public int getUsedCredit() {
            return usedCredit;
        }

        public void setUsedCredit(int usedCredit) {
            this.usedCredit = usedCredit;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public int getHasElinkman() {
            return hasElinkman;
        }

        public void setHasElinkman(int hasElinkman) {
            this.hasElinkman = hasElinkman;
        }

        public String getHeadimgUrl() {
            return headimgUrl;
        }

        public void setHeadimgUrl(String headimgUrl) {
            this.headimgUrl = headimgUrl;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getId_no() {
            return id_no;
        }

        public void setId_no(String id_no) {
            this.id_no = id_no;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public int getCertificationStatus() {
            return certificationStatus;
        }

        public void setCertificationStatus(int certificationStatus) {
            this.certificationStatus = certificationStatus;
        }

        public int getAlipayStatus() {
            return alipayStatus;
        }

        public void setAlipayStatus(int alipayStatus) {
            this.alipayStatus = alipayStatus;
        }

        public int getCardBindStatus() {
            return cardBindStatus;
        }

        public void setCardBindStatus(int cardBindStatus) {
            this.cardBindStatus = cardBindStatus;
        }

        public int getMobileStatus() {
            return mobileStatus;
        }

        public void setMobileStatus(int mobileStatus) {
            this.mobileStatus = mobileStatus;
        }

        public int getIs_black() {
            return is_black;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankCard() {
            return bankCard;
        }
    }
}
