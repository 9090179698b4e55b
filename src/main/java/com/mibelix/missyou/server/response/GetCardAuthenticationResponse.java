package com.mibelix.missyou.server.response;

import com.mibelix.missyou.server.entity.Bankbind;

public class GetCardAuthenticationResponse extends CommonResponse {

    /**
     * {
     * "body": {
     * "bcreason": "请求失败，请检查请求数据或联系客服。",
     * "bcinnervalidate": 1,
     * "bcvalidate": 0,
     * "bcaddtime": "2016-03-25 15:54:15",
     * "bcacc": "621279*********983",
     * "lastday": 581,
     * "cardid": "49A10C1094034A" ,
     * "bctel": "13011111111",
     * "bcstatus": "1",
     * "bcbank": "工商银行"
     * },
     * "code": 1,
     * "msg": "成功"
     * }
     * <p/>
     * "bcreason" => "null",
     * "bcstatus": "0",
     * "bcid": "1",
     * "cardid": "49A10C1094034A",
     * "bctel": "13011111111",
     * "bcaddtime": "2016-03-25 15:54:15",
     * "bcmoditime": null,
     * "bcacc": "621279*********983",
     * "bcbank": " 工商银行 ",
     * "lastday": 581,
     * "bcinnervalidate": "1",
     * "bcvalidate": "0",
     */

    private Bankbind body;

    /**
     * The two samples disagree on types: bcinnervalidate and bcvalidate appear both as numbers and
     * as strings, and bcbank has padding spaces in one. Do not assume a single form.
     */
    public Bankbind getBody() {
        return body;
    }

    public void setBody(Bankbind body) {
        this.body = body;
    }
}
