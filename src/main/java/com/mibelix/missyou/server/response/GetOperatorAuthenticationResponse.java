package com.mibelix.missyou.server.response;

import com.mibelix.missyou.server.entity.Carrier;

public class GetOperatorAuthenticationResponse extends CommonResponse {

    /**
     * {
     * "code": 1,
     * "msg": "success",
     * "body": {
     * "celcardinfo": "和校园3G版（IRIS系统）",
     * "celaddress": "北京市",
     * "celidcard": "******************",
     * "celvalidate": "0",
     * "celphone": "13011111111",
     * "celaddtime": "2016-03-26 15:59:58",
     * "celinnervalidate": "1",
     * "celauther": "免密码直连",
     * "celid": 2,
     * "cruitime": "2016-06-06",
     * "celcardnum": "13011111111",
     * "celcardid": "30",
     * "celreason": "用户信息获取成功！",
     * "lastday": 578
     * }
     * }
     */

    private Carrier body;

    /**
     * Null until setBody is called. In the sample, flags such as celvalidate and celinnervalidate
     * are strings, while celid and lastday are numbers.
     */
    public Carrier getBody() {
        return body;
    }

    public void setBody(Carrier body) {
        this.body = body;
    }
}
