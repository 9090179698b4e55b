package com.mibelix.missyou.server.response;

import com.mibelix.missyou.server.entity.Service;

import java.util.ArrayList;

public class GetServiceTelephoneResponse extends CommonResponse {

    /**
     * {
     * "code": "1",
     * "msg": "返回成功",
     * "body": [
     * {
     * "servtelname": "开户行",
     * "servtelphone": "0578-8888888888",
     * "servtelid": "A",
     * "servtelordid": 1
     * },
     * {
     * "servtelname": "本行",
     * "servtelphone": "",
     * "servtelid": "B",
     * "servtelordid": 2
     * },
     * {
     * "servtelname": "11111",
     * "servtelphone": "2224222222",
     * "servtelid": "C",
     * "servtelordid": 3
     * }
     * ]
     * }
     */

    private ArrayList<Service> body;

    /**
     * The list keeps reply order. servtelphone may be an empty string, as in the second sample
     * entry, so check it before use.
     */
    public ArrayList<Service> getBody() {
        return body;
    }

    public void setBody(ArrayList<Service> body) {
        this.body = body;
    }
}
