/*
 * Payment record holding a pay_id, the pay_number, money and body strings, and an integer status.
 */
package com.elnoro.entity.basis;

import java.io.Serializable;

public class PayInfo implements Serializable {
    public int pay_id;
    public String pay_number;
    public String money;
    public String body;
    public int status;
}
