/*
 * Reply envelope whose body is a PingPlusOrder; code and msg come from BaseBean.
 */
package com.mibelix.missyou.entity;

import com.mibelix.missyou.server.entity.PingPlusOrder;

/**
 * 延期订单以支付宝（Ping++）支付时的下单回复：body.ch 为支付凭据。
 */
public class AlipayDelayOrderBean extends BaseBean {

    private PingPlusOrder body;

    public PingPlusOrder getBody() {
        return body;
    }
}
