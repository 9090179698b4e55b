/*
 * Holds a logged-in user's profile, flags and session values as 31 plain fields with a setter and
 * getter for each, and no validation or derived values. Ints default to 0 and Strings to null, so
 * an unset flag or date cannot be told apart from an explicit 0. toString is the only method that
 * reads every field at once. It lists all 31 in declaration order, so a new field needs a matching
 * line there or it stays out of the printed form.
 */
package com.mibelix.missyou.entity;

/**
 * Implements neither Serializable nor Parcelable, unlike the other beans in this package, so it
 * cannot be put into an Intent or Bundle as an object without conversion.
 */
public class LoginBean {

    private String meiqia_key;
    /**
     * This and the other int status fields hold whatever number was set. Nothing here limits them
     * to 0 and 1 or names their values.
     */
    private int is_black;
    private int authedCredit;
    /**
     * Dates here (regDate, activateDate, ceDate) are ints rather than Date objects, so any
     * formatting happens elsewhere and values above 2147483647 cannot be stored.
     */
    private int regDate;
    private String sex;
    private String id_no;
    private int id;
    private int addrbookStatus;
    private String city;
    /**
     * An int here, while AuthenticationStatus is an enum, and no code in this class maps one to
     * the other. Converting with AuthenticationStatus.values()[n] would throw
     * ArrayIndexOutOfBoundsException for n outside 0 to 3.
     */
    private int certificationStatus;
    private String addr;
    private int alipayStatus;
    private int activateDate;
    private int usedCredit;
    private int mobileStatus;
    private String registrationID;
    private String realname;
    private int ceDate;
    private int hasElinkman;
    private String carrierAddr;
    private String id_state;
    private String birthday;
    /**
     * Score and age are kept as text. Integer.parseInt on "25" gives 25, and on null or
     * non-numeric text it throws NumberFormatException.
     */
    private String score;
    private String headimgUrl;
    private String phone;
    private String age;
    /**
     * Stored and returned exactly as given, with no format or expiry check in this class.
     */
    private String token;
    private String certAddr;
    private int cardBindStatus;
    private String meiqia_secret;
    private String card_number;


    /**
     * Each setter comes before its getter. Both assign or return the field directly, with no
     * copying or trimming.
     */
    public void setMeiqia_key(String meiqia_key) {
        this.meiqia_key = meiqia_key;
    }

    public String getMeiqia_key() {
        return meiqia_key;
    }

    public void setIs_black(int is_black) {
        this.is_black = is_black;
    }

    public int getIs_black() {
        return is_black;
    }

    public void setAuthedCredit(int authedCredit) {
        this.authedCredit = authedCredit;
    }

    public int getAuthedCredit() {
        return authedCredit;
    }

    public void setRegDate(int regDate) {
        this.regDate = regDate;
    }

    public int getRegDate() {
        return regDate;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSex() {
        return sex;
    }

    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    public String getId_no() {
        return id_no;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setAddrbookStatus(int addrbookStatus) {
        this.addrbookStatus = addrbookStatus;
    }

    public int getAddrbookStatus() {
        return addrbookStatus;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setCertificationStatus(int certificationStatus) {
        this.certificationStatus = certificationStatus;
    }

    public int getCertificationStatus() {
        return certificationStatus;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getAddr() {
        return addr;
    }

    public void setAlipayStatus(int alipayStatus) {
        this.alipayStatus = alipayStatus;
    }

    public int getAlipayStatus() {
        return alipayStatus;
    }

    public void setActivateDate(int activateDate) {
        this.activateDate = activateDate;
    }

    public int getActivateDate() {
        return activateDate;
    }

    public void setUsedCredit(int usedCredit) {
        this.usedCredit = usedCredit;
    }

    public int getUsedCredit() {
        return usedCredit;
    }

    public void setMobileStatus(int mobileStatus) {
        this.mobileStatus = mobileStatus;
    }

    public int getMobileStatus() {
        return mobileStatus;
    }

    public void setRegistrationID(String registrationID) {
        this.registrationID = registrationID;
    }

    public String getRegistrationID() {
        return registrationID;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getRealname() {
        return realname;
    }

    public void setCeDate(int ceDate) {
        this.ceDate = ceDate;
    }

    public int getCeDate() {
        return ceDate;
    }

    public void setHasElinkman(int hasElinkman) {
        this.hasElinkman = hasElinkman;
    }

    public int getHasElinkman() {
        return hasElinkman;
    }

    public void setCarrierAddr(String carrierAddr) {
        this.carrierAddr = carrierAddr;
    }

    public String getCarrierAddr() {
        return carrierAddr;
    }

    public void setId_state(String id_state) {
        this.id_state = id_state;
    }

    public String getId_state() {
        return id_state;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScore() {
        return score;
    }

    public void setHeadimgUrl(String headimgUrl) {
        this.headimgUrl = headimgUrl;
    }

    public String getHeadimgUrl() {
        return headimgUrl;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAge() {
        return age;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setCertAddr(String certAddr) {
        this.certAddr = certAddr;
    }

    public String getCertAddr() {
        return certAddr;
    }

    public void setCardBindStatus(int cardBindStatus) {
        this.cardBindStatus = cardBindStatus;
    }

    public int getCardBindStatus() {
        return cardBindStatus;
    }

    public void setMeiqia_secret(String meiqia_secret) {
        this.meiqia_secret = meiqia_secret;
    }

    public String getMeiqia_secret() {
        return meiqia_secret;
    }

    /**
     * The last field's accessors. Any field added after this needs its own pair and a matching
     * toString entry.
     */
    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public String getCard_number() {
        return card_number;
    }

    /**
     * Builds one string by concatenation: String fields appear quoted and int fields bare. A null
     * String prints as 'null' inside quotes, so a bean with only id set to 7 prints
     * meiqia_key='null', is_black=0 and so on, with id=7 in seventh place.
     */
    @Override
    public String toString() {
        return "LoginBean{" +
                "meiqia_key='" + meiqia_key + '\'' +
                ", is_black=" + is_black +
                ", authedCredit=" + authedCredit +
                ", regDate=" + regDate +
                ", sex='" + sex + '\'' +
                ", id_no='" + id_no + '\'' +
                ", id=" + id +
                ", addrbookStatus=" + addrbookStatus +
                ", city='" + city + '\'' +
                ", certificationStatus=" + certificationStatus +
                ", addr='" + addr + '\'' +
                ", alipayStatus=" + alipayStatus +
                ", activateDate=" + activateDate +
                ", usedCredit=" + usedCredit +
                ", mobileStatus=" + mobileStatus +
                ", registrationID='" + registrationID + '\'' +
                ", realname='" + realname + '\'' +
                ", ceDate=" + ceDate +
                ", hasElinkman=" + hasElinkman +
                ", carrierAddr='" + carrierAddr + '\'' +
                ", id_state='" + id_state + '\'' +
                ", birthday='" + birthday + '\'' +
                ", score='" + score + '\'' +
                ", headimgUrl='" + headimgUrl + '\'' +
                ", phone='" + phone + '\'' +
                ", age='" + age + '\'' +
                ", token='" + token + '\'' +
                ", certAddr='" + certAddr + '\'' +
                ", cardBindStatus=" + cardBindStatus +
                ", meiqia_secret='" + meiqia_secret + '\'' +
                ", card_number='" + card_number + '\'' +
                '}';
    }
}
