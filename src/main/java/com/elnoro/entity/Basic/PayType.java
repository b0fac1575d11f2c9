package com.elnoro.entity.Basic;

/**
 * Payment method: type is the key sent to pay/submitPay (alipay, wxpay, ...).
 */
public class PayType {
    /**
     * Must match a key the payment endpoint accepts. name is only a label.
     */
    String type;
    String name;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
