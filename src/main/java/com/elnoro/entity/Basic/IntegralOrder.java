/*
 * Holds one integral order's price, status and creation time, all as strings, with getters and
 * setters and no logic. Any check on the status is therefore a string comparison.
 */
package com.elnoro.entity.Basic;

public class IntegralOrder {
    String price;
    String status;
    String create_time;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
