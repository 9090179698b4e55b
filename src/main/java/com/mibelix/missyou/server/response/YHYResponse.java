/*
 * Holds the parsed JSON result of identity verification. All fields are Strings except risk_tag,
 * which is nested as a RiskTag object. Only ret_code, id_name and id_no have setters, so those
 * three can be overwritten after parsing while everything else stays as parsed. RiskTag turns
 * itself back into JSON text through toString, which lets it travel as a single form value.
 */
package com.mibelix.missyou.server.response;

import com.google.gson.Gson;

/**
 * 实名认证（人脸与身份证核验）的结果 JSON：ret_code 为 CodeConstant.YHY_SUCCEED 时成功，
 * YHY_CANCEL 为用户取消。成功后各项经 getYHYSucceedCall 提交给服务器。
 */
public class YHYResponse {

    private String ret_code;
    private String be_idcard;
    private String result_auth;
    private String id_name;
    private String id_no;
    private String state_id;
    private String flag_sex;
    private String date_birthday;
    private String start_card;
    private String addr_card;
    private String branch_issued;
    private String url_frontcard;
    private String url_backcard;
    private String url_photoget;
    private String url_photoliving;
    /**
     * This is null when the JSON has no risk_tag. In that case, calling toString on getRisk_tag()
     * throws a NullPointerException, while String.valueOf returns the text null.
     */
    private RiskTag risk_tag;

    public String getRet_code() {
        return ret_code;
    }

    public void setRet_code(String ret_code) {
        this.ret_code = ret_code;
    }

    public String getBe_idcard() {
        return be_idcard;
    }

    public String getResult_auth() {
        return result_auth;
    }

    public String getId_name() {
        return id_name;
    }

    public void setId_name(String id_name) {
        this.id_name = id_name;
    }

    public String getId_no() {
        return id_no;
    }

    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    public String getState_id() {
        return state_id;
    }

    public String getFlag_sex() {
        return flag_sex;
    }

    public String getDate_birthday() {
        return date_birthday;
    }

    public String getStart_card() {
        return start_card;
    }

    public String getAddr_card() {
        return addr_card;
    }

    public String getBranch_issued() {
        return branch_issued;
    }

    public String getUrl_frontcard() {
        return url_frontcard;
    }

    public String getUrl_backcard() {
        return url_backcard;
    }

    public String getUrl_photoget() {
        return url_photoget;
    }

    public String getUrl_photoliving() {
        return url_photoliving;
    }

    public RiskTag getRisk_tag() {
        return risk_tag;
    }

    /**
     * 风险标签，作为表单字段提交时以 JSON 文本发送。
     */
    public static class RiskTag {

        private String living_attack;

        /**
         * Serializes with a new Gson on every call. Gson skips null fields by default, so a
         * RiskTag with no living_attack prints {} rather than a key with a null value.
         */
        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }
}
