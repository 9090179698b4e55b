/*
 * Extends CommonResponse with one AliPayAuth body, read and written through plain accessors.
 */
package com.mibelix.missyou.server.response;

import com.mibelix.missyou.server.entity.AliPayAuth;

public class AliPayAuthResponse extends CommonResponse {

    private AliPayAuth body;

    public AliPayAuth getBody() {
        return body;
    }

    public void setBody(AliPayAuth body) {
        this.body = body;
    }
}
