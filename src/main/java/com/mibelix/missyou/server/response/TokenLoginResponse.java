package com.mibelix.missyou.server.response;

import com.mibelix.missyou.entity.LoginBean;

public class TokenLoginResponse extends CommonResponse {

    /**
     * {
     * "code" => "1",
     * "msg" => "返回成功",
     * "body" => {
     * "sessionid" => "testsession111",
     * "servid" => "null",
     * "servsn" => "a1d51526108e549dbe04ae1af96a6415",
     * "servstatus" => "null",
     * "servreason" => "null"
     * }
     * }
     */

    private LoginBean body;

    /**
     * Same LoginBean as LoginResponse, but this reply fills only a few fields and sends the text
     * "null" rather than JSON null.
     */
    public LoginBean getBody() {
        return body;
    }

    public void setBody(LoginBean body) {
        this.body = body;
    }
}
