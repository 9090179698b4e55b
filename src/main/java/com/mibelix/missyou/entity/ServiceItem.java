/*
 * Serializable holder for four strings (a key, a secret, a telephone number and a service time),
 * each read and replaced directly with no validation.
 */
package com.mibelix.missyou.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and changing the
 * fields breaks reading of earlier serialized copies.
 */
public class ServiceItem implements Serializable {

    private String meiqiaKey;
    private String meiqiaSecret;
    private String telephone;
    private String serviceTime;

    public String getMeiqiaKey() {
        return meiqiaKey;
    }

    public void setMeiqiaKey(String meiqiaKey) {
        this.meiqiaKey = meiqiaKey;
    }

    public String getMeiqiaSecret() {
        return meiqiaSecret;
    }

    public void setMeiqiaSecret(String meiqiaSecret) {
        this.meiqiaSecret = meiqiaSecret;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }
}
