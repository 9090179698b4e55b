package com.mibelix.missyou.server.response;

import com.mibelix.missyou.entity.LoginBean;

public class LoginResponse extends CommonResponse {

    /**
     * {
     * "code": "1",
     * "msg": "返回成功",
     * "body": {
     * "servptid": "",
     * "servsn": "0",
     * "idcard": "",
     * "servage": "",
     * "sessionid": "sdjfkjsdkfjsdkajf",
     * "resumobile": "",
     * "password": "",
     * "servname": "",
     * "servid": "4",
     * "peraddress": "",
     * "servstatus": "",
     * "servidentitynumber": "",
     * "servmobile": "",
     * "servorder": "0",
     * "servphone": ""
     * }
     * }
     */

    private LoginBean body;

    /**
     * Shares LoginBean with TokenLoginResponse. In this sample most fields are empty strings,
     * while servid and servorder carry digit strings.
     */
    public LoginBean getBody() {
        return body;
    }

    public void setBody(LoginBean body) {
        this.body = body;
    }
}
