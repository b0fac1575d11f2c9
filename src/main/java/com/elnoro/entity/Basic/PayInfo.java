/*
 * Plain holder for one payment order, with getters and setters and no logic; it is Serializable,
 * so it can be passed between screens in an Intent.
 */
package com.elnoro.entity.Basic;

import java.io.Serializable;

/**
 * Payment order; status 1 means paid.
 */
public class PayInfo implements Serializable {
    int pay_id;
    String pay_number;
    /**
     * The amount is text and is not parsed here.
     */
    String money;
    String body;
    /**
     * An unset status reads as 0, which counts as not paid.
     */
    int status;

    public int getPay_id() {
        return pay_id;
    }

    public void setPay_id(int pay_id) {
        this.pay_id = pay_id;
    }

    public String getPay_number() {
        return pay_number;
    }

    public void setPay_number(String pay_number) {
        this.pay_number = pay_number;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
