/*
 * Wraps the order-creation reply; its body holds the new order as an OrderBean.BodyBean, which can
 * be parceled onward.
 */
package com.mibelix.missyou.entity;

/**
 * 下单回复：body.order 为新建的订单。
 */
public class OrderSucceedBean extends BaseBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private OrderBean.BodyBean order;

        public OrderBean.BodyBean getOrder() {
            return order;
        }
    }
}
