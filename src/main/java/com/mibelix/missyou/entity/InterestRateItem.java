/*
 * A plain Serializable holder of four double values, three of them rates, with no validation or
 * computation. There is no explicit serialVersionUID, so the JVM derives one from the class shape.
 * Adding or changing members therefore makes previously serialized instances unreadable.
 */
package com.mibelix.missyou.entity;

import java.io.Serializable;

public class InterestRateItem implements Serializable{

    private double loanRate;
    private double manageRate;
    private double overdueRate;
    /**
     * Defaults to 0.0 like the other three fields, so an unset value reads as zero.
     */
    private double renewMoney;

    public double getRenewMoney() {
        return renewMoney;
    }

    public void setRenewMoney(double renewMoney) {
        this.renewMoney = renewMoney;
    }

    public double getLoanRate() {
        return loanRate;
    }

    public void setLoanRate(double loanRate) {
        this.loanRate = loanRate;
    }

    public double getManageRate() {
        return manageRate;
    }

    public void setManageRate(double manageRate) {
        this.manageRate = manageRate;
    }

    public double getOverdueRate() {
        return overdueRate;
    }

    public void setOverdueRate(double overdueRate) {
        this.overdueRate = overdueRate;
    }
}
