package com.mibelix.missyou.server.response;

import com.mibelix.missyou.server.entity.Version;

import java.util.ArrayList;

/**
 * body is a list and may be empty; it is null until setBody is called. In the sample every value
 * is a string, including uptag and upversionnum.
 */
public class CheckVersionUpdateResponse extends CommonResponse {

    /**
     * {
     * "code": "1",
     * "msg": "success",
     * "body": [{
     * "uptag": "0",
     * "updesc": "android",
     * "upversionnum": "1",
     * "uptype": "A",
     * "upaddress": "xxxxxxxxxxxx"
     * }]
     * }
     */
    private ArrayList<Version> body;

    public ArrayList<Version> getBody() {
        return body;
    }

    public void setBody(ArrayList<Version> body) {
        this.body = body;
    }
}
