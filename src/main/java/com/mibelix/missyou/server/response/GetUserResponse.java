package com.mibelix.missyou.server.response;

import com.mibelix.missyou.server.entity.Custinfo;

public class GetUserResponse extends CommonResponse {

    /**
     * {
     * "code" => "1",
     * "msg" => "返回成功",
     * "body" => {
     * "servsn" => "1",
     * "faminum" => "0",
     * "servage" => "23",
     * "servreason" => "0",
     * "faidphone2" => "",
     * "salary" => "0",
     * "resumobile" => "",
     * "servappno" => "",
     * "regionadd" => "",
     * "servname" => "",
     * "servid" => "75",
     * "relacontact2" => "",
     * "relacontact1" => "",
     * "peraddress" => "",
     * "faidphone1" => "",
     * "resumobile2" => "",
     * "centersn" => "",
     * "servedu" => "",
     * "servinstitutions" => "",
     * "servbrave" => "",
     * "creditloansum" => "20",
     * "servinorout" => "",
     * "restime" => "",
     * "servcontact1" => "",
     * "servcontact2" => "",
     * "servphone" => "",
     * "servcreateip" => "",
     * "creditloanperiod" => "30",
     * "servaddtime" => "1451193700",
     * "servstatus" => "2",
     * "creditloanrepayway" => "0",
     * "marnum" => "0",
     * "servorder" => "0",
     * "servfailcount" => "0",
     * "servmoditime" => "1469494072",
     * "servnickName" => "uY8DXRe064"
     * }
     * }
     */

    private Custinfo body;

    /**
     * In the sample every value is a string, including numeric ones such as servage "23" and
     * servaddtime "1451193700", so readers must parse them. Many fields arrive as empty strings
     * rather than null.
     */
    public Custinfo getBody() {
        return body;
    }

    public void setBody(Custinfo body) {
        this.body = body;
    }
}
