/*
 * Holds a list of OrderBean.BodyBean in a field named orderBean, not body like most responses
 * here.
 */
package com.mibelix.missyou.server.response;

import com.mibelix.missyou.entity.OrderBean;

import java.util.List;

public class OrderListResponse extends CommonResponse {

    private List<OrderBean.BodyBean> orderBean;

    public List<OrderBean.BodyBean> getOrderBean() { return orderBean; }

    public void setOrderBean(List<OrderBean.BodyBean> orderBean) { this.orderBean = orderBean; }
}
