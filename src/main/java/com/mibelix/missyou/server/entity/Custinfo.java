package com.mibelix.missyou.server.entity;

/**
 * 用户信息。日期为秒，额度以分为单位，各认证状态同 Aliauth 的 status。
 */
public class Custinfo {

    private long id;
    private long regDate;
    private long activateDate;
    private long ceDate;
    private String birthday;
    private long authedCredit;
    private long usedCredit;
    private String age;
    private int hasElinkman;
    private String headimgUrl;
    private String phone;
    private String id_no;
    private String sex;
    private String realname;
    private int certificationStatus;
    private int alipayStatus;
    private int cardBindStatus;
    private int mobileStatus;
    private String card_number;
    private String bankName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getRegDate() {
        return regDate;
    }

    public void setRegDate(long regDate) {
        this.regDate = regDate;
    }

    public long getActivateDate() {
        return activateDate;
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

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public long getAuthedCredit() {
        return authedCredit;
    }

    public void setAuthedCredit(long authedCredit) {
        this.authedCredit = authedCredit;
    }

    public long getUsedCredit() {
        return usedCredit;
    }

    public void setUsedCredit(long usedCredit) {
        this.usedCredit = usedCredit;
    }

    public String getAge() {
        return age;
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

    public String getSex() {
        return sex;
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

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
