/*
 * Read-only holder for the user profile, holding identity, credit and the four verification states
 * in one object. Nothing here assigns the fields, so they are filled reflectively and any missing
 * ones stay 0 or null.
 */
package com.mibelix.missyou.server.entity;

/**
 * 用户信息。日期为秒，额度以分为单位，各认证状态同 Aliauth 的 status。
 */
public class Custinfo {

    private long id;
    /**
     * regDate, activateDate and ceDate are all seconds. A missing one reads as 0, which maps to
     * the epoch start once multiplied by 1000L for java.util.Date.
     */
    private long regDate;
    private long activateDate;
    private long ceDate;
    /**
     * birthday and age stay Strings, so no number parsing happens here and their format is
     * whatever the source sent.
     */
    private String birthday;
    /**
     * Values are in fen: an authedCredit of 500000 reads as 5000.00 yuan, and subtracting
     * usedCredit stays exact in long arithmetic.
     */
    private long authedCredit;
    private long usedCredit;
    private String age;
    private int hasElinkman;
    private String headimgUrl;
    private String phone;
    private String id_no;
    private String sex;
    private String realname;
    /**
     * The four status fields share Aliauth's codes, so a value of 2 here means verification is in
     * progress.
     */
    private int certificationStatus;
    private int alipayStatus;
    private int cardBindStatus;
    private int mobileStatus;
    private String card_number;
    private String bankName;

    public long getId() {
        return id;
    }

    public long getRegDate() {
        return regDate;
    }

    public long getActivateDate() {
        return activateDate;
    }

    public long getCeDate() {
        return ceDate;
    }

    public String getBirthday() {
        return birthday;
    }

    public long getAuthedCredit() {
        return authedCredit;
    }

    public long getUsedCredit() {
        return usedCredit;
    }

    public String getAge() {
        return age;
    }

    public int getHasElinkman() {
        return hasElinkman;
    }

    public String getHeadimgUrl() {
        return headimgUrl;
    }

    public String getPhone() {
        return phone;
    }

    public String getId_no() {
        return id_no;
    }

    public String getSex() {
        return sex;
    }

    public String getRealname() {
        return realname;
    }

    public int getCertificationStatus() {
        return certificationStatus;
    }

    public int getAlipayStatus() {
        return alipayStatus;
    }

    public int getCardBindStatus() {
        return cardBindStatus;
    }

    public int getMobileStatus() {
        return mobileStatus;
    }

    public String getCard_number() {
        return card_number;
    }

    public String getBankName() {
        return bankName;
    }
}
