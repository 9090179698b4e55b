/*
 * Extends CommonResponse with a PingPlusOrder body, whose fees and nested Ch details are reached
 * through getBody().
 */
package com.mibelix.missyou.server.response;

import com.mibelix.missyou.server.entity.PingPlusOrder;

public class PingPlusPayResponse extends CommonResponse {

    private PingPlusOrder body;

    public PingPlusOrder getBody() {
        return body;
    }

    public void setBody(PingPlusOrder body) {
        this.body = body;
    }
}
