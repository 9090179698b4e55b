/*
 * Event that carries one AddressBean.BodyBean, fixed at construction with no setter; null is
 * accepted and returned as given.
 */
package com.mibelix.missyou.events;

import com.mibelix.missyou.entity.AddressBean;

public class AddressBeanEvent {
    private AddressBean.BodyBean addressBean;

    public AddressBeanEvent(AddressBean.BodyBean addressBean) {
        this.addressBean = addressBean;
    }

    public AddressBean.BodyBean getAddressBean() {
        return addressBean;
    }
}
