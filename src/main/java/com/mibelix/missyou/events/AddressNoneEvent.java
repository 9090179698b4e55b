/*
 * Event carrying one boolean, set in the constructor and changeable afterwards through
 * setAddressNone, so receivers read the latest value.
 */
package com.mibelix.missyou.events;

public class AddressNoneEvent {
    private boolean isAddressNone;

    public AddressNoneEvent(boolean isAddressNone) {
        this.isAddressNone = isAddressNone;
    }

    public boolean isAddressNone() {
        return isAddressNone;
    }

    public void setAddressNone(boolean addressNone) {
        isAddressNone = addressNone;
    }
}
