package com.mibelix.missyou.server.response;

import com.mibelix.missyou.server.entity.Certify;

public class GetRealNameAuthenticationResponse extends CommonResponse {

    /**
     * {
     * "body": {
     * "file": null,
     * "cerid": 2568,
     * "certname": null,
     * "certcardless": "***",
     * "certvalidate": "0",
     * "certidcard": "******************",
     * "certreason": "计算失败,编码:10016",
     * "certcardno": "",
     * "certcardphone": "",
     * "lastday": 0,
     * "certinnvalidate": "0",
     * "applyno": ""
     * },
     * "code": "1",
     * "msg": "返回成功"
     * }
     * <p/>
     * "applyno" => "",
     * "certvalidate" => "0",
     * "certcardless" => "***",
     * "servsn" => "0",
     * "certcardno" => "",
     * "certreason" => "计算失败,编码:10016",
     * "certid" => 6,
     * "certinnvalidate" => "1",
     * "certmodtime" => "2016-03-29 18:02:26",
     * "certidcard" => "******************",
     * "certfailcount" => "0",
     * "file" => null,
     * "certaddtime" => "2016-03-28 18:03:09",
     * "lastday" => 0,
     * "certname" => null,
     * "certcardphone" => ""
     */

    private Certify body;

    /**
     * The two samples disagree on the id key (cerid against certid) and on certinnvalidate.
     * certname and file can be null, and certcardno, certcardphone and applyno can be empty
     * strings.
     */
    public Certify getBody() {
        return body;
    }

    public void setBody(Certify body) {
        this.body = body;
    }
}
