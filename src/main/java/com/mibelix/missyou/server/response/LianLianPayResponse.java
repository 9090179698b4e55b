/*
 * Carries a PayOrder.BodyBean as its body, reusing the nested type from the lianlianpay utils
 * package instead of a server entity.
 */
package com.mibelix.missyou.server.response;

import com.mibelix.missyou.lianlianpay.utils.PayOrder;

public class LianLianPayResponse extends CommonResponse {

    /**
     * "code":1,
     * "msg":"提现成功",
     * "body":{
     * "no_order":"1470260724353"
     * }
     */
    private PayOrder.BodyBean body;

    public PayOrder.BodyBean getBody() {
        return body;
    }

    public void setBody(PayOrder.BodyBean body) {
        this.body = body;
    }
}
