/*
 * Wraps one product in body, reusing GoodBean.BodyBean so the list and detail replies share one
 * model.
 */
package com.mibelix.missyou.entity;

/**
 * 商品详情回复：body 为单个商品。
 */
public class GoodDetailsBean extends BaseBean {

    private GoodBean.BodyBean body;

    public GoodBean.BodyBean getBody() {
        return body;
    }
}
